package com.zoho.ma.viewpresenter.sms.ui

import androidx.activity.OnBackPressedDispatcher
import t0.w0_2

/**
 * A null dispatcher skips the back press, but the popup flag still clears.
 */
suspend fun dismissPopup(onBackPressedDispatcher: OnBackPressedDispatcher?, showPopup: w0_2) {
    waitBeforeDismiss()
    onBackPressedDispatcher?.onBackPressed()
    showPopup.setValue(false)
}
