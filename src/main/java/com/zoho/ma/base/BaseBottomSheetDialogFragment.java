/*
 * Bottom sheet fragment base whose getTheme override applies the app's bottom-sheet dialog theme
 * unless a subclass overrides it.
 */
package com.zoho.ma.base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.ma.R;

public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public static final int $stable = 8;

    @Override
    public int getTheme() {
        return R.style.MABottomSheetDialogTheme;
    }
}
