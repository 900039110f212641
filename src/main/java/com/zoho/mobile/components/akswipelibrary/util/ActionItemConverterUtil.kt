/*
 * Translates between the customizer's swipe action items and the selection list's items, in both
 * directions. Going forward, each action becomes a single list item carrying its id, icon and text
 * string. Each customizer group becomes a group item holding its converted children and its
 * expanded flag. Going back, the list's single items are matched by id against the action items,
 * so results follow the list's order. Group expanded flags can also be copied from the list back
 * onto the customizer groups.
 */
package com.zoho.mobile.components.akswipelibrary.util

import com.zoho.mobile.aklist.model.AKLIcon
import com.zoho.mobile.aklist.selectionList.model.AKSListItem
import com.zoho.mobile.components.akswipelibrary.customization.customizer.datamodel.AKSCustomizerItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem

internal object ActionItemConverterUtil {
    private fun convertAKSwipeActionItemToAKSSingleListItem(item: AKSwipeActionItem): AKSListItem.AKSSingleListItem {
        val icon = convertSwipeLayoutIconToAKIcon(item.actionIcon)

        return AKSListItem.AKSSingleListItem(item.actionId, icon, item.actionText.text)
    }

    fun convertAKSCustomizerItemsToAKSListItems(actionItems: List<AKSCustomizerItem>): List<AKSListItem> {
        val listItems = mutableListOf<AKSListItem>()
        actionItems.forEach {
            when (it) {
                is AKSCustomizerItem.AKSCustomizerActionItem -> {
                    listItems.add(convertAKSwipeActionItemToAKSSingleListItem(it.item))
                }

                is AKSCustomizerItem.AKSCustomizerGroupItem -> {
                    listItems.add(
                        AKSListItem.AKSGroupItem(
                            it.groupId,
                            it.groupDisplayName,
                            ArrayList(convertAKSSwipeActionItemsToAKSingleListItems(it.items)),
                            it.isExpanded
                        )
                    )
                }
            }
        }
        return listItems

    }


    fun convertAKSSwipeActionItemsToAKSingleListItems(actionItems: List<AKSwipeActionItem>): List<AKSListItem.AKSSingleListItem> {
        val listItems = mutableListOf<AKSListItem.AKSSingleListItem>()
        actionItems.forEach {
            val icon = convertSwipeLayoutIconToAKIcon(it.actionIcon)
            listItems.add(AKSListItem.AKSSingleListItem(it.actionId, icon, it.actionText.text))
        }
        return listItems
    }

    /**
     * Only the icon's drawable or resource id is carried over; any iconColor on the AKSIcon is
     * dropped here, unlike getAKLIconWithColor.
     */
    fun convertSwipeLayoutIconToAKIcon(aksIcon: AKSIcon): AKLIcon {
        return when (aksIcon) {
            is AKSIcon.AKSIconDrawable -> {
                AKLIcon.AKLIconDrawable(aksIcon.iconDrawable)
            }

            is AKSIcon.AKSIconRes -> {
                AKLIcon.AKLIconRes(aksIcon.iconResId)
            }
        }
    }

    fun copyIsExpandedFromTheAKList(
        akListItems: List<AKSListItem>,
        customizerGroupItems: List<AKSCustomizerItem.AKSCustomizerGroupItem>
    ): List<AKSCustomizerItem.AKSCustomizerGroupItem> {
        // Groups are matched by groupId. A group with no match in the list keeps its own expanded
        // flag. Every result is a copy, so the given groups are not changed. Example: a customizer
        // group with isExpanded false whose list group is true comes back as a copy with true.
        return customizerGroupItems.map { groupItem ->
            val expanded =
                akListItems.filterIsInstance<AKSListItem.AKSGroupItem>()
                    .find { it.groupId == groupItem.groupId }
            expanded?.let {
                groupItem.copy(isExpanded = it.isExpanded)
            } ?: groupItem.copy()
        }
    }

    fun filterAKSwipeActionItems(
        actionItems: List<AKSwipeActionItem>,
        listItems: List<AKSListItem.AKSSingleListItem>,
    ): List<AKSwipeActionItem> {
        val filterItems: MutableList<AKSwipeActionItem> = mutableListOf()
        // Output order follows listItems, not actionItems. Ids with no matching action are
        // skipped, and for a duplicated actionId only the first action is used. Example: list ids
        // [3, 1] against actions with ids 1, 2 and 3 give [action 3, action 1].
        listItems.forEach { item ->
            actionItems.find { it.actionId == item.id }?.let {
                filterItems.add(it)
            }
        }
        return filterItems
    }

    /**
     *
     * To convert AKSCustomizerActionItems with Items to filter AKSwipeActionItems
     *
     * For each [AKSListItem.AKSSingleListItem] in provided [listItems], the corresponding [AKSwipeActionItem]
     * is filtered out from the [AKSCustomizerActionItem] or the corresponding action item inside [AKSCustomizerGroupItem].
     *
     *
     * @param actionItems The list of [AKSCustomizerItem] objects to filter from
     * @param listItems   The list of [AKSListItem.AKSSingleListItem] objects to filter
     *
     * @return [AKSwipeActionItem] The filtered list of [AKSwipeActionItem] objects
     *
     */
    fun filterAKSwipeActionItemsFromAKSCustomizerItems(
        actionItems: List<AKSCustomizerItem>,
        listItems: List<AKSListItem.AKSSingleListItem>,
    ): List<AKSwipeActionItem> {
        val filterItems: MutableList<AKSwipeActionItem> = mutableListOf()

        // Each list id is searched across top-level actions and group children in actionItems
        // order. The first match is added, and the break ends the search for that id. An id found
        // in several places is therefore added once per list item.
        listItems.forEach { item ->
            for (parentItem in actionItems) {
                val foundParent = when (parentItem) {
                    is AKSCustomizerItem.AKSCustomizerActionItem -> {
                        if (parentItem.item.actionId == item.id) {
                            filterItems.add(parentItem.item)
                            true
                        } else {
                            false
                        }
                    }

                    is AKSCustomizerItem.AKSCustomizerGroupItem -> {
                        // find takes the first child with the id; the elvis turns no match into
                        // false, so the loop moves on to the next parent.
                        parentItem.items.find { it.actionId == item.id }?.let {
                            filterItems.add(it)
                            true
                        } ?: false
                    }
                }
                if (foundParent) break
            }
        }

        return filterItems
    }
}
