/*
 * Smoothly scrolls the scroll view to 16 dp above the account properties card's top edge, then
 * re-enables scrolling after 600 ms.
 */
package com.zoho.ma.viewpresenter.contactdetail

import com.zoho.ma.util.ViewUtils
import kotlinx.coroutines.delay

suspend fun ContactDetailV3Fragment.scrollToAccountPropertiesCardAfterReselect() {
    val targetY =binding.accountPropertiesCardView.top - ViewUtils.dpToPx(16)
    smoothScrollWithInterpolator(binding.scrollView, targetY)
    delay(600)
    disableScroll = false
}
