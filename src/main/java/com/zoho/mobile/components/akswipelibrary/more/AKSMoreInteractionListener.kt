package com.zoho.mobile.components.akswipelibrary.more

import com.zoho.mobile.components.akswipelibrary.more.datamodel.AKSMoreListItem

/**
 * # What is this?
 * Interface to pass the callbacks to user about actions user performed
 * or dialog events
 */
internal interface AKSMoreInteractionListener {
    /**
     * This will be called when user clicks on any item in the Bottom sheet
     */
    fun onItemClicked(item: AKSMoreListItem.AKSMoreSingleListItem)

    /**
     * This function will be called when the more bottom sheet is dismissed.
     */
    fun onMoreDialogDismissed() {}

    /**
     * This function will be called when the more bottom sheet is shown.
     */
    fun onMoreDialogShown() {}

    /**
     * this will be called when group is expanded by user interaction
     */
    fun onGroupExpanded(groupItem: AKSMoreListItem.AKSMoreGroupItem) {

    }

    /**
     * this will be called when group is collapsed by user interaction
     */
    fun onGroupCollapsed(groupItem: AKSMoreListItem.AKSMoreGroupItem) {

    }

    /**
     * Triggers when the group is modified to list
     * Note that this will not be called during initial drawing of the bottom sheet
     * it will only be triggered when bottom sheet is already drawn and user
     * make changes and after we actually modified the group items
     */
    fun onGroupModifiedToListView(groupItem: AKSMoreListItem.AKSMoreGroupItem) {

    }

    /**
     * Triggers when the group is modified to grid
     * Note that this will not be called during initial drawing of the bottom sheet
     * it will only be triggered when bottom sheet is already drawn and user
     * make changes and after we actually modified the group items
     */
    fun onGroupModifiedToGridView(groupItem: AKSMoreListItem.AKSMoreGroupItem) {

    }

    /**
     * Gives you the current state of the bottom sheet
     */
    fun onBottomSheetStateChange(state: Int) {

    }

    /**
     * Let's consumer of the library set dynamic options to list grid switch icon
     */
    fun hideListGridSwitchIcon() = true

    /**
     * Let's consumer of the library set dynamic options to expand collapse icon
     */
    fun hideExpandCollapseIcon() = false

    /**
     * this function is triggered when search has been processed, and result needs to be displayed
     * @param searchText - the searched string
     */
    fun onSearch(searchText: String) {}
}
