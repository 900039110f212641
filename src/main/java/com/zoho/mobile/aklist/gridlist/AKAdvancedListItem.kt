package com.zoho.mobile.aklist.gridlist

import com.zoho.mobile.aklist.model.AKLIcon

/**
 * A type that represents a model of ListView Item. Used in the inflation of AKAdvancedRecyclerView
 */
sealed interface AKAdvancedListItem {

    /**
     * A type of [AKAdvancedListItem] that represents an item to be displayed in Advanced List with [id], [startIcon] and [displayName] properties.
     */
    data class AKASingleListItem(val id: String, val startIcon: AKLIcon? = null, val displayName: String): AKAdvancedListItem{
        /**
         * Not a constructor property, so equals, hashCode and copy ignore it. An item placed in
         * two groups keeps the id of the group built last.
         */
        internal var associatedGroupId: String? = null
    }

    /**
     * A type of [AKAdvancedListItem] that represents a group name, an array of items to be displayed in it and the button property of expand/collapsed.
     * For the property, show items as grid, which is a config property of its group, must be set.
     */
    data class AKAGroupItem(val groupId: String, val groupDisplayName: String, val items: ArrayList<AKASingleListItem>, var isExpanded: Boolean, var showItemsAsGrid: Boolean): AKAdvancedListItem{
        /**
         * Stamps the group id only on the items present at construction; items added to the list
         * afterwards keep a null group id.
         */
        init {
            items.forEach {
                it.associatedGroupId = groupId
            }
        }
    }

}
