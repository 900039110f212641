/*
 * Triggers a back press and then hides the popup by setting its state to false.
 */
package com.zoho.ma.viewpresenter.sms.ui

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState

suspend fun dismissPopup(onBackPressedDispatcher: OnBackPressedDispatcher?, showPopup: MutableState<Any?>) {
    // Lets other waiting coroutines run before the back press.
    kotlinx.coroutines.yield()
    // With a null dispatcher, the back press is skipped, but the popup is still hidden.
    onBackPressedDispatcher?.onBackPressed()
    showPopup.value = false
}
