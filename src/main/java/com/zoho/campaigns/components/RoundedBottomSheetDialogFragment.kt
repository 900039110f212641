/*
 * Opens a BottomSheetDialog with the Widget_AppTheme_BottomSheet style. getTheme returns that
 * style and onCreateDialog passes theme to the dialog, so subclasses keep the style unless they
 * override getTheme.
 */
package com.zoho.campaigns.components

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.campaigns.R

open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun getTheme() = R.style.Widget_AppTheme_BottomSheet
}
