package com.zoho.mobile.components.akswipelibrary.customization.util

import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.SwipeSlotBackgroundColors
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor

/**
 * The colour of a slot of a swipe layout: slot 0 is the swipeable content (no colour of its own),
 * slots 1 to 3 are the action slots.
 */
fun getSlotColor(slotBackgroundColors: SwipeSlotBackgroundColors, slotPosition: Int): AKSColor? =
    when (slotPosition) {
        1 -> slotBackgroundColors.slot1
        2 -> slotBackgroundColors.slot2
        3 -> slotBackgroundColors.slot3
        else -> null
    }

@JvmName("getSlotColorOf")
fun SwipeSlotBackgroundColors.getSlotColor(slotPosition: Int): AKSColor? = getSlotColor(this, slotPosition)
