/*
 * Bundles the swipe customizer's state: all available actions or groups, the currently selected
 * and default selected actions, an enabled flag and slot background colors.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.datamodel

import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.SwipeSlotBackgroundColors

data class AKSCustomizerDataModel(
    val allSwipeActions: List<AKSCustomizerItem>,
    val selectedSwipeActions: List<AKSwipeActionItem>,
    val isEnabled:Boolean,
    val defaultSelectedSwipeActions: List<AKSwipeActionItem>,
    val slotBackgroundColors: SwipeSlotBackgroundColors
)
