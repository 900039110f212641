/*
 * Implements a click listener that holds no captured state and routes the clicked view to one of
 * seven static handlers, chosen by an integer code. The handlers sit in the customizer, the main
 * activity, the left and right swipe customizer fragments, and a bottom sheet.
 */
package com.zoho.displayfields;

import android.view.View;

import com.zoho.ma.viewpresenter.MainActivity;
import com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments.AKSLeftCustomizerFragment;
import com.zoho.mobile.components.akswipelibrary.customization.customizer.fragments.AKSRightCustomizerFragment;
import com.zoho.mobile.components.akswipelibrary.more.AKSMoreBottomSheetDialog;

/**
 * Forwards a click to one of several static handlers. {@code kind} selects the handler.
 */
public final class ViewClickRouter implements View.OnClickListener {

    /**
     * Codes 0 through 5 each select one branch, and 6 or any other value, negatives included, goes
     * to the bottom sheet handler.
     */
    public final int kind;

    public ViewClickRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> DFCustomizer.noOpViewClick(view);
            case 1 -> MainActivity.installFlexibleUpdate(view);
            case 2 -> AKSLeftCustomizerFragment.onDisabledListAreaClick(view);
            case 3 -> AKSLeftCustomizerFragment.onDisabledPreviewAreaClick(view);
            case 4 -> AKSRightCustomizerFragment.onDisabledListAreaClicked(view);
            case 5 -> AKSRightCustomizerFragment.onDisabledPreviewAreaClicked(view);
            default -> AKSMoreBottomSheetDialog.consumeClick(view);
        }
    }
}
