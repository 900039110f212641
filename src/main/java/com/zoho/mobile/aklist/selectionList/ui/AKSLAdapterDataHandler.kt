package com.zoho.mobile.aklist.selectionList.ui

import com.zoho.mobile.aklist.selectionList.model.AKSListItem
import java.util.Collections

/**
 * A utility object containing the data handling helpers used by [AKSLAdapter].
 *
 */
internal object AKSLAdapterDataHandler {

    /**
     * Checks if all the items (including the child items in each group) in the provided [items] list are unique.
     *
     * @param items A list of [AKSListItem] to be checked for uniqueness.
     * @return `true` if all items in the list are unique.
     * @throws IllegalArgumentException if any item in the list is not unique.
     */
    fun checkIsItemsAreUnique(items : List<AKSListItem>): Boolean {
        // Group children and top-level singles are pooled, so an item listed both in a group and
        // at top level fails. Example: group {a, b} plus top-level a gives 2 ids for 3 items and
        // throws.
        val singleItems =
            items.filterIsInstance<AKSListItem.AKSGroupItem>().flatMap {  it.items }
                .toMutableList().also { ls ->
                    ls.addAll(items.filterIsInstance<AKSListItem.AKSSingleListItem>())
                }

        // Group ids are checked only among groups, so a group may share an id with an item. The
        // method never returns false; it returns true or throws.
        val groupItems = items.filterIsInstance<AKSListItem.AKSGroupItem>()
        if(
            (
                    singleItems.map { it.id }
                        .toSet().count() == singleItems.size
                    )
            &&
            (
                    groupItems
                        .map { it.groupId }.toSet().size ==
                            groupItems.size
                    )
        )
            return true

        throw IllegalArgumentException("Ids in list should be unique")
    }

    /**
     * Checks if the provided [selectedItemsList] size is within the valid range defined by [maxSelectable] and [minSelectable].
     *
     * @param selectedItemsList A list of [AKSListItem.AKSSingleListItem] representing the selected items.
     * @param maxSelectable The maximum number of items that can be selected.
     * @param minSelectable The minimum number of items that must be selected.
     * @return `true` if the selected items size is within the valid range.
     * @throws IllegalArgumentException if the selected items size is either too large or too small.
     */
    fun checkIsValidSelectionList(
        selectedItemsList: List<AKSListItem.AKSSingleListItem>,
        maxSelectable: Int,
        minSelectable: Int
    ): Boolean {
        // Both bounds are inclusive: with max 3, a size of 3 passes. If minSelectable >
        // maxSelectable, every size throws.
        if(selectedItemsList.size > maxSelectable)
            throw IllegalArgumentException("SelectedItems size should be less than MaxSelectable range")

        if(selectedItemsList.size < minSelectable)
            throw IllegalArgumentException("SelectedItems size should be greater than MinSelectable range")
        return true
    }

    /**
     * Finds all items (both single items and child items within groups) in [allItems] that match the search query [searchText].
     *
     * The method:
     * - Searches through both group items and their child items.
     * - Ignores the case during the comparison.
     * - Includes a single list item only if it belongs to no group or is in [selectedItemsList].
     *
     * @param searchText The search text used to filter items.
     * @param allItems The complete list of items (groups and single list items) from which to find matches.
     * @param selectedItemsList The current list of selected items.
     * @return A list of [AKSListItem.AKSSingleListItem] matching the search query.
     */
    fun findMatchingListItems(searchText : String, allItems: List<AKSListItem>, selectedItemsList: List<AKSListItem.AKSSingleListItem>): List<AKSListItem.AKSSingleListItem> {
        // An empty searchText matches every name. Results follow the order of allItems.
        return allItems.mapNotNull { listItem ->
            if (listItem is AKSListItem.AKSGroupItem)
                listItem.items.filter {
                    it.displayName.contains(searchText, ignoreCase = true)
                }
            else if (listItem is AKSListItem.AKSSingleListItem)
                // A top-level single that carries associatedGroupId is kept only if selected. When
                // allItems also holds a group's children as plain rows, this keeps a child matched
                // through its group from being returned twice.
                if (listItem.displayName.contains(searchText,ignoreCase = true) && (listItem.associatedGroupId == null || selectedItemsList.contains(listItem)))
                    listOf(listItem)
                else
                    null
            else null
        }.flatten()
    }

    /**
     * Creates and returns a new list ([ArrayList]) containing updated versions of all items in [baseAllItemsList].
     *
     * The method:
     * - Adds the items in [selectedItemsList] to the beginning of the new list.
     * - Iterates through [baseAllItemsList], and for each item:
     *   - If the item is a group item, creates a new group item with its children excluding those already in [selectedItemsList].
     *   - If the item is a single list item and not in [selectedItemsList], adds a copy of it.
     *
     * @param baseAllItemsList The original list of all items to be processed.
     * @param selectedItemsList A list of items that are currently selected.
     * @return A new list of updated items, with selected items placed at the top and groups containing only non-selected children.
     */
    fun getUpdatedModifiedAllItems(
        baseAllItemsList: List<AKSListItem>,
        selectedItemsList: List<AKSListItem.AKSSingleListItem>
    ): ArrayList<AKSListItem> {
        // Selected items always take the first positions; isRowMovedBeyondSelectedItems and
        // updateDataOnRowMoved rely on that. Example: selected [x], base [G{x, y}, z] gives [x,
        // G{y}, y, z] if G is expanded, or [x, G{y}, z] if collapsed.
        val modifiedAllItems = arrayListOf<AKSListItem>()
        modifiedAllItems.addAll(0, selectedItemsList)
        baseAllItemsList.forEach { listItem ->
            if (listItem is AKSListItem.AKSGroupItem) {
                val newGroupItemChildren = arrayListOf<AKSListItem.AKSSingleListItem>()
                newGroupItemChildren.addAll(listItem.items.filterNot { it in selectedItemsList })
                // The group copy holds only unselected children but keeps isExpanded. Its init
                // re-tags those same child instances.
                modifiedAllItems.add(listItem.copy(items = newGroupItemChildren))
                listItem.items.forEach {
                    if (!selectedItemsList.contains(it) && listItem.isExpanded)
                        // Children are added as the original instances, so they keep
                        // associatedGroupId.
                        modifiedAllItems.add(it)
                }
            } else if (listItem is AKSListItem.AKSSingleListItem) {
                if (!selectedItemsList.contains(listItem))
                    // copy() resets associatedGroupId to null, so the copy counts as ungrouped in
                    // findMatchingListItems.
                    modifiedAllItems.add(listItem.copy())
            }
        }
        return modifiedAllItems
    }

    /**
     * Does the same as [getUpdatedModifiedAllItems], but adds the non-selected children of every group whether the group is expanded or not.
     *
     * This function will called when the search is active and the list is filtered based on the query.
     *
     * @param baseAllItemsList The original list of all items to be processed.
     * @param selectedItemsList A list of items that are currently selected.
     * @return A new list of updated items, with selected items placed at the top and groups containing only non-selected children.
     */
    fun getUpdatedModifiedAllItemsWhenSearchIsActive(
        baseAllItemsList: List<AKSListItem>,
        selectedItemsList: List<AKSListItem.AKSSingleListItem>,
    ): ArrayList<AKSListItem> {
        // Same layout, but a group's unselected children always follow its row, whatever
        // isExpanded is.
        val modifiedAllItems = arrayListOf<AKSListItem>()
        modifiedAllItems.addAll(0, selectedItemsList)
        baseAllItemsList.forEach { listItem ->
            if (listItem is AKSListItem.AKSGroupItem) {
                val newGroupItemChildren = arrayListOf<AKSListItem.AKSSingleListItem>()
                newGroupItemChildren.addAll(listItem.items.filterNot { it in selectedItemsList })
                modifiedAllItems.add(listItem.copy(items = newGroupItemChildren))
                listItem.items.forEach {
                    if (!selectedItemsList.contains(it))
                        modifiedAllItems.add(it)
                }
            } else if (listItem is AKSListItem.AKSSingleListItem) {
                if (!selectedItemsList.contains(listItem))
                    modifiedAllItems.add(listItem.copy())
            }
        }
        return modifiedAllItems
    }

    /**
     * Checks if a group item is collapsed
     *
     * @param groupId The ID of the group to check.
     * @return True if the group exists and is collapsed, false otherwise.
     */
    fun isGroupCollapsed(groupId : String? , allItems: List<AKSListItem>) : Boolean{
        // A null groupId matches no group, so it returns false, as does an unknown id. With
        // duplicate ids, any collapsed match returns true.
        allItems.forEach { listItem ->
            if (listItem is AKSListItem.AKSGroupItem) {
                if(listItem.groupId == groupId && !listItem.isExpanded)
                    return true
            }
        }
        return false
    }

    /**
     * Compares two lists ([previousList] and [newList]) to check if they are equal in both content and order.
     *
     * The method:
     * - Ensures both lists have the same number of elements.
     * - Compares each item at the same index in both lists using their `id`.
     * - Ignores other properties of the list items.
     *
     * @param previousList The original list of selected items.
     * @param newList The updated list of selected items.
     * @return `true` if both lists have the same size and contain the same item IDs in the same order, `false` otherwise.
     */
    fun listsAreEqualAndInOrder(
        previousList: List<AKSListItem.AKSSingleListItem>,
        newList: List<AKSListItem.AKSSingleListItem>
    ): Boolean {
        // Only ids are compared, so items that differ only in name or icon count as equal. Two
        // empty lists are equal.
        if(previousList.size != newList.size)
            return false
        previousList.indices.forEach { idx ->
            if(previousList[idx].id !=  newList[idx].id)
                return false
        }
        return true
    }

    /**
     * Updates the expand/collapse state of a group item in the provided UI list and base list, and invokes the provided lambda functions to update the UI.
     *
     * @param isExpanded A boolean indicating whether the group item should be expanded or collapsed.
     * @param akGroupItem The group item whose expanded/collapsed state is to be toggled.
     * @param updateBaseList A lambda function to update the base list after the group expansion/collapse state is changed.
     * @param updateModifiedList A lambda function to update the UI after the group expansion/collapse state is changed.
     */
    fun updateDataOnExpandCollapse(isExpanded : Boolean , akGroupItem : AKSListItem.AKSGroupItem ,updateBaseList : () -> Unit , updateModifiedList : () -> Unit){
        // The flag is set before either lambda runs, and updateBaseList always runs before
        // updateModifiedList.
        akGroupItem.isExpanded = isExpanded
        updateBaseList()
        updateModifiedList()
    }

    /**
     * Swaps the positions of two elements in the provided lists [modifiedAllItemsList] and [selectedItemsList]
     * when a row has been moved.
     *
     * The swap occurs between the items at [fromPosition] and [toPosition] in both lists.
     * It handles both upward and downward movements.
     *
     * @param modifiedAllItemsList The list of all items.
     * @param selectedItemsList The list of selected items.
     * @param fromPosition The original position of the item being moved.
     * @param toPosition The target position where the item needs to be moved.
     */
    fun updateDataOnRowMoved(modifiedAllItemsList : ArrayList<AKSListItem>, selectedItemsList : ArrayList<AKSListItem.AKSSingleListItem> ,fromPosition : Int , toPosition : Int){
        // Adjacent swaps shift the item one step at a time, like a remove and insert. Example:
        // from 0 to 2 on [a, b, c] gives [b, c, a]. The same indices are used in both lists, so
        // both positions must be below selectedItemsList.size or the swap throws
        // IndexOutOfBoundsException. Equal positions change nothing.
        if (fromPosition < toPosition) {
            // moving down
            for (i in fromPosition until toPosition) {
                Collections.swap(modifiedAllItemsList, i, i + 1)
                Collections.swap(selectedItemsList, i, i + 1)
            }
        } else {
            // moving up
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(modifiedAllItemsList, i, i - 1)
                Collections.swap(selectedItemsList, i, i - 1)
            }
        }
    }

    /**
     * Updates the expand/collapse state of a `AKSGroupItem` in the base list.
     *
     * This function iterates through the `baseAllItemsList` to find the group item with the
     * matching `groupId` as the provided `AKSGroupItem`. Once found, it updates its `isExpanded` state.
     *
     * @param baseAllItemsList The original list of selectable items.
     * @param akGroupItem The group item whose expand/collapse state needs to be updated.
     * @param isExpanded The new expand/collapse state for the group item.
     */
    fun updateExpandCollapseStateToTheBaseList(baseAllItemsList : List<AKSListItem>, akGroupItem : AKSListItem.AKSGroupItem ,isExpanded : Boolean){
        // The predicate checks the type, so the cast below cannot fail. Only the first group with
        // that id is updated, and no match leaves the list unchanged.
        baseAllItemsList.find { it is AKSListItem.AKSGroupItem && it.groupId ==  akGroupItem.groupId }?.let {
            (it as AKSListItem.AKSGroupItem).isExpanded = isExpanded
        }
    }

    /**
     * Determines whether a row has been moved beyond the range of selected items.
     *
     * @param position The current position of the row in the `modifiedAllItemsList`.
     * @param selectedItemsSize The number of items currently in the `selectedItemsList`.
     * @return `true` if the row position is greater than or equal to the `selectedItemsSize`, `false` otherwise.
     */
    fun isRowMovedBeyondSelectedItems(position : Int, selectedItemsSize : Int) : Boolean{
        // Selected rows occupy positions 0 to selectedItemsSize - 1. Example: with 3 selected,
        // position 3 is the first row beyond them.
        return position >= selectedItemsSize
    }

}
