package com.zoho.mobile.components.akswipelibrary.swipe.ui.model

import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor

/*
* This class defines the colors that represent the background colors of the first, second, and third action item slots.
*/
data class SwipeSlotBackgroundColors(
    val slot1: AKSColor? = null, // Background color for the first action item slot.
    val slot2: AKSColor? = null, // Background color for the second action item slot
    val slot3: AKSColor? = null
)
