package com.zoho.ma.viewpresenter.subscription

import androidx.compose.runtime.MutableState

/**
 * Click action that flips [showBottomSheet] to true.
 */
class ShowBottomSheetAction(
    private val showBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    /**
     * This never sets the state back to false, so repeat clicks leave it true.
     */
    override fun invoke() {
        showBottomSheet.value = true
    }
}
