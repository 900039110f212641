package com.zoho.mobile.components.akswipelibrary.customization.customizer.datamodel

import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem

/**
 * Sealed, so a customizer entry is only ever a group or a single action, and a when over it needs
 * no else branch.
 */
sealed interface AKSCustomizerItem {

    /**
     * Group model class for grouping swipe action items to display as group inside the customizer
     */
    data class AKSCustomizerGroupItem(
        val groupId: String,
        val groupDisplayName: String,
        val items:List<AKSwipeActionItem>,
        val isExpanded:Boolean
    ): AKSCustomizerItem

    /**
     * wrapper model class for un grouped swipe action item
     */
    data class AKSCustomizerActionItem(val item:AKSwipeActionItem): AKSCustomizerItem

}
