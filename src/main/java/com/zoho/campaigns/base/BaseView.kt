package com.zoho.campaigns.base

/**
 * Interface of methods that is used even before a particular View_holder is implemented
 * @suppress
 */
interface BaseView {
    /**
     * Overrides inherit this default false and cannot declare their own.
     */
    fun signOut(isManuallySignedOut: Boolean = false)
    fun showTimeoutSnackBar()
    fun showNoNetworkSnackBar()
}
