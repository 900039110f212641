package com.zoho.campaigns.base

/**
 * A TabletDialogFragment that can be cancelled by touching outside of the dialog.
 *
 * @suppress
 */
open class CancelableTabletDialogFragment : TabletDialogFragment() {

    /**
     * Touch-outside cancelling is forced on whatever TabletDialogFragment returns.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }
}
