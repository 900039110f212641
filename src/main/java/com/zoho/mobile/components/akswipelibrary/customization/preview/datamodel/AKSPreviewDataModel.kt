/*
 * Carries one preview's state as a single immutable value: the currently selected swipe actions, a
 * separate default action list, an enabled flag and the slot background colors.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.datamodel

import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.SwipeSlotBackgroundColors

data class AKSPreviewDataModel (
    val selectedActions: List<AKSwipeActionItem>,
    val isEnabled: Boolean,
    val defaultSelectedActions: List<AKSwipeActionItem>,
    val slotBackgroundColors: SwipeSlotBackgroundColors
)
