/*
 * Keeps the navigation bar's state across configuration changes: the full and editable item lists,
 * the selected item, the More option and a pair of recent items. getNavigationBarItems builds the
 * displayed order from these, with editable items up to the limit, then the first recent item,
 * then More last. updateRecentItem decides from the current selection whether it must fill a
 * recent slot or a slot can be cleared. Callers pass the editable limit into each method that
 * needs it.
 */
package com.zoho.akNavigationbar

import androidx.lifecycle.ViewModel

import java.util.ArrayList

class AKNavigationViewModel : ViewModel() {

    /**
     * Set by the manager after its first seeding so later managers reuse the stored state.
     */
    var isInitialised: Boolean = false

    // navigation items
    private var editableItemsList: ArrayList<AKNavigationBarItem> = arrayListOf()
    private var fullItemsList: ArrayList<AKNavigationBarItem> = arrayListOf()

    // recent item
    private var recentItemMobileVsTab: Pair<AKNavigationBarItem?, AKNavigationBarItem?> = Pair(null, null)

    // selected item and more option
    var selectedItem: AKNavigationBarItem = AKNavigationBarItem("", "", R.drawable.ic_more)
        /**
         * Writable only through updateSelectedItem; until then a default item using the ic_more
         * drawable is held.
         */
        private set

    var moreOption: AKNavigationBarMoreOption = AKNavigationBarMoreOption(
            AKNavigationBarItem("", "", R.drawable.ic_more),
            null
        )

    /**
     * Keeps items whose index is below the limit and whose id differs from More's, then appends
     * More last; a limit of 3 with [A, B, C, D] gives [A, B, C, More].
     */
    private fun getEditableItemsAppendingMore(maxEditableItemsCount: Int): List<AKNavigationBarItem> {
        return buildList {
            getEditableItemsList().forEachIndexed { index, item ->
                if (index < maxEditableItemsCount && item.id != moreOption.moreItem.id) {
                    add(item)
                }
            }
            add(moreOption.moreItem)
        }
    }

    /**
     * Inserts the first recent item just before More: editable [A, B, C] with recent R gives [A,
     * B, C, R, More], and with no recent item [A, B, C, More].
     */
    fun getNavigationBarItems(maxEditableItemsCount: Int) : ArrayList<AKNavigationBarItem> {
        val items = arrayListOf<AKNavigationBarItem>()
        items.addAll(getEditableItemsAppendingMore(maxEditableItemsCount))
        if(recentItemMobileVsTab.first != null) {
            items.add(items.lastIndex, recentItemMobileVsTab.first!!)
        }
        return items

    }

    /**
     * Returns the stored list itself, so changes made by a caller change view model state.
     */
    fun getEditableItemsList(): ArrayList<AKNavigationBarItem> {
        return editableItemsList
    }

    fun getFullItemsList(): ArrayList<AKNavigationBarItem> {
        return fullItemsList
    }

    fun updateFullItemsList(items: ArrayList<AKNavigationBarItem>) {
        fullItemsList = items
    }

    /**
     * Sets the first slot and clears the second.
     */
    fun resetRecentItem(item: AKNavigationBarItem?) {
        recentItemMobileVsTab = Pair(item, null)
    }

    fun getRecentlySelectedItem(): AKNavigationBarItem? {
        return recentItemMobileVsTab.first
    }

    /**
     * Removes More by data-class equality (id, name and icon), mutating the caller's list, then
     * stores that same list if it fits; otherwise throws and keeps the previous list.
     */
    fun updateEditableItemsList(editableItems: ArrayList<AKNavigationBarItem>, maxEditableItemsCount: Int) {
        if (editableItems.contains(moreOption.moreItem)) editableItems.remove(moreOption.moreItem)
        if(editableItems.size <= maxEditableItemsCount) editableItemsList = editableItems
        else throw IllegalArgumentException("The editableList provided exceeds limit")
    }

    fun updateSelectedItem(selectedItem: AKNavigationBarItem) {
        this.selectedItem = selectedItem
    }

    /**
     * If the selection is already shown on tablet, both recents shown clears both, a missing first
     * is copied into second, or else a missing second is copied into first; on mobile a shown
     * first is cleared. An unshown selection becomes the first recent, and on tablet the second
     * too. For example, on mobile with [A, B, C, More] and selected D, the first recent becomes D,
     * so the bar reads [A, B, C, D, More].
     */
    fun updateRecentItem(maxEditableItemsCount: Int, isTabDevice: Boolean) {
        var recent = recentItemMobileVsTab
        val items = getEditableItemsAppendingMore(maxEditableItemsCount)

        val isSelectedItemExistInList = items.firstOrNull { it.id == selectedItem.id } != null
        if (isSelectedItemExistInList) {
            // A null recent never matches, since item ids are non-null strings, so it counts as
            // not shown.
            val isRecentMobileExistInList =
                items.firstOrNull { it.id == recent.first?.id } != null
            val isRecentTabletExistInList =
                items.firstOrNull { it.id == recent.second?.id } != null

            if (isTabDevice) {
                when {
                    isRecentMobileExistInList && isRecentTabletExistInList -> {
                        recent = Pair(null, null)
                    }
                    !isRecentMobileExistInList -> {
                        recent = Pair(recent.first, recent.first)
                    }
                    !isRecentTabletExistInList -> {
                        recent = Pair(recent.second, recent.second)
                    }
                }
            } else {
                if (isRecentMobileExistInList) {
                    recent = Pair(null, recent.second)
                }
            }
        } else {
            if (isTabDevice) {
                recent = Pair(selectedItem, selectedItem)
            } else {
                recent = Pair(selectedItem, recent.second)
            }
        }
        recentItemMobileVsTab = recent
    }

}
