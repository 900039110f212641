package com.zoho.mobile.aklist.gridlist

interface AKALRecyclerViewInteractionListener {
    /**
     * The only callback without a default; the grid adapter passes a copy of the clicked item.
     */
    fun onItemClicked(item: AKAdvancedListItem.AKASingleListItem)
    /**
     * Group callbacks default to no-ops.
     */
    fun onGroupModifiedToGridView(groupItem: AKAdvancedListItem.AKAGroupItem) = Unit
    fun onGroupModifiedToListView(groupItem: AKAdvancedListItem.AKAGroupItem) = Unit
    fun onGroupExpanded(groupItem: AKAdvancedListItem.AKAGroupItem) = Unit
    fun onGroupCollapsed(groupItem: AKAdvancedListItem.AKAGroupItem) = Unit

    /**
     * hides the list grid switch icon for group items
     */
    fun hideListGridSwitchIcon() = false

    /**
     * disables expand/collapse for group items
     */
    fun disableExpandCollapseForGroupItems() = false

    /**
     * hides the top divider of the first item
     */
    fun hideFirstItemTopDivider() = true
}
