package com.zoho.campaigns.base

import android.content.DialogInterface

/**
 * A dialog fragment that leaves by popping its back stack entry when the user touches outside it.
 */
open class PopBackStackOnTouchDialogFragment : BaseDialogFragment() {

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!parentFragmentManager.isStateSaved) {
            parentFragmentManager.popBackStack()
        }
    }
}
