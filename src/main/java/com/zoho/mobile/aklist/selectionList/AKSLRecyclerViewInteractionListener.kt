/*
 * Declares the callbacks a selection list reports to: selection limits, selection changes, group
 * expand or collapse, and item rearranging. Implementers must supply the limit, selection-update
 * and onItemRearranged methods; the rest default to doing nothing.
 */
package com.zoho.mobile.aklist.selectionList

import com.zoho.mobile.aklist.selectionList.model.AKSListItem

interface AKSLRecyclerViewInteractionListener {

	fun onSelectionAttemptedBelowMinimumLimit(minimumNumberOfSelection: Int)

	fun onSelectionAttemptedAboveMaximumLimit(maximumNumberOfSelection: Int)

	fun onSelectionUpdated(selectedSingleListItems: List<AKSListItem.AKSSingleListItem>)

	fun onGroupExpanded(groupItem: AKSListItem.AKSGroupItem) {
		// no-op
	}

	fun onGroupCollapsed(groupItem: AKSListItem.AKSGroupItem) {
		// no-op
	}

	/**
	 * Defaults to false, so an implementer opts in by overriding it to return true.
	 */
	fun disableExpandCollapseForGroupItems(): Boolean = false

	fun onItemRearranged(
		items: List<AKSListItem.AKSSingleListItem>,
		fromIndex: Int,
		toIndex: Int
	)

	fun onItemRearrangeInitiated(item: AKSListItem.AKSSingleListItem) {
		// no-op
	}

	fun onItemRearrangeCompleted(item: AKSListItem.AKSSingleListItem) {
		// no-op
	}

}
