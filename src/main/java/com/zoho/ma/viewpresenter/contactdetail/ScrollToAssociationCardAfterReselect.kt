/*
 * Smoothly scrolls to 16 dp above the association card's top edge, then waits 600 ms before
 * setting disableScroll back to false.
 */
package com.zoho.ma.viewpresenter.contactdetail

import com.zoho.ma.util.ViewUtils
import kotlinx.coroutines.delay

suspend fun ContactDetailV3Fragment.scrollToAssociationCardAfterReselect() {
    val targetY = binding.associationCardView.top - ViewUtils.dpToPx(16)
    smoothScrollWithInterpolator(binding.scrollView, targetY)
    delay(600)
    disableScroll = false
}
