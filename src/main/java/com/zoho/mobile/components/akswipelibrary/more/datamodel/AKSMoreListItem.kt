/*
 * Models list rows as either a single entry or a group of single entries, and the sealed type lets
 * a when cover both cases.
 */
package com.zoho.mobile.components.akswipelibrary.more.datamodel

import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import java.util.ArrayList

sealed interface AKSMoreListItem {
    data class AKSMoreSingleListItem(
        val id: String,
        val startIcon: AKSIcon? = null,
        val displayName: String
    ) : AKSMoreListItem

    /**
     * The var flags can change in place, and changing them also changes this group's equals and
     * hashCode.
     */
    data class AKSMoreGroupItem(
        val groupId: String,
        val groupDisplayName: String,
        val items: ArrayList<AKSMoreSingleListItem>,
        var isExpanded: Boolean,
        var showItemsAsGrid: Boolean
    ) : AKSMoreListItem
}
