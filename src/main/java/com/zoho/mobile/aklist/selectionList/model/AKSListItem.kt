/*
 * Models selection-list entries as single items or as groups of them. Creating a group writes its
 * groupId into each child item.
 */
package com.zoho.mobile.aklist.selectionList.model

import com.zoho.mobile.aklist.model.AKLIcon

sealed interface AKSListItem {
    data class AKSSingleListItem(
        val id: String,
        val startIcon: AKLIcon? = null,
        val displayName: String
    ) : AKSListItem {
        /**
         * Null unless a group took this item. Being declared outside the constructor, it is left
         * out of equals and copy.
         */
        internal var associatedGroupId : String? = null
    }

    data class AKSGroupItem(
        val groupId: String,
        val groupDisplayName: String,
        val items: ArrayList<AKSSingleListItem>,
        var isExpanded: Boolean
    ) : AKSListItem {
        init {
            items.forEach {
                it.associatedGroupId = groupId
            }
        }
    }
}
