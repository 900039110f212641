/*
 * Shows groups of items in a RecyclerView, one row per group, with each group drawn as a list or a
 * grid under a header; while a search is active it instead shows one flat row per matching item.
 * The init block flattens every group's items into the search lists, and getItemCount and
 * getItemViewType read dataSet or dataSetForSearch depending on isSearchActive, which only
 * searchList changes. Header and icon clicks go through onExpandCollapseIconClicked or
 * onListGridIconClicked. These flip a flag on the stored group, report a copy to
 * interactionListener, rebind the row with notifyItemChanged and announce the change for
 * accessibility.
 */
package com.zoho.mobile.aklist.gridlist

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.getUpdatedCopy
import com.zoho.mobile.aklist.gridlist.config.AKALRecyclerViewConfig
import com.zoho.mobile.aklist.util.ViewUtils

/**
 * recyclerView is used only to check its item animator and to scroll an expanded group to the
 * centre. interactionListener both supplies display flags and receives click and toggle events.
 */
internal class AKAdvancedListAdapter(
    private val groupItems: List<AKAdvancedListItem.AKAGroupItem>,
    val recyclerViewConfig: AKALRecyclerViewConfig,
    private val recyclerView: RecyclerView,
    private val interactionListener: AKALRecyclerViewInteractionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the result of copy() on each group, and the expand and grid toggles below change these
     * entries. Row positions index this list whenever search is inactive.
     */
    private val dataSet = groupItems.map { it.copy() }
    private var isSearchActive = false

    /**
     * The full flattened item list; every search filters this list, never the previous result.
     */
    private var unModifiedDataSetForSearch: List<AKAdvancedListItem.AKASingleListItem>
    /**
     * The current search result, which onBindSearchViewHolder indexes by position.
     */
    private var dataSetForSearch: List<AKAdvancedListItem.AKASingleListItem>

    init {
        // Flatten the items of every group into a single list used for searching
        val allItems = mutableListOf<AKAdvancedListItem.AKASingleListItem>()
        // Items keep group order, then order within each group; for example, groups A(a1, a2) and
        // B(b1) give [a1, a2, b1].
        dataSet.forEach {
            it.items.forEach {
                allItems.add(it)
            }
        }
        unModifiedDataSetForSearch = allItems.toList()
        dataSetForSearch = allItems.toList()
    }

    /**
     * Outside search there is one row per group, so 3 groups give 3 rows; during search there is
     * one row per matching item.
     */
    override fun getItemCount(): Int {
        return if (isSearchActive) {
            dataSetForSearch.size
        } else {
            dataSet.size
        }
    }

    /**
     * isSearchActive must be checked first, because search positions can go past dataSet.size and
     * indexing dataSet with them would throw.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isSearchActive -> { SEARCH_VIEW }
            dataSet[position].showItemsAsGrid -> { GRID_VIEW }
            else -> { LIST_VIEW }
        }
    }

    /**
     * A holder of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ListViewHolder -> { onBindListViewHolder(holder, position) }
            is GridViewHolder -> { onBindGridViewHolder(holder, position) }
            is SearchViewHolder -> { onBindSearchViewHolder(holder, position) }
        }
    }

    /**
     * groupItem and position are captured by the listeners set below; notifyItemChanged after a
     * toggle rebinds the row and replaces them.
     */
    private fun onBindListViewHolder(holder: ListViewHolder, position: Int) {
        val groupItem = dataSet[position]
        when {
            groupItem.isExpanded -> {
                holder.layout.setData(groupItem, groupItem.items, interactionListener)
            }
            else -> {
                // A collapsed group is given an empty item list instead of its items.
                holder.layout.setData(groupItem, listOf(), interactionListener)
            }
        }
        handleGroupItemDividerVisibility(holder.layout.headerView, position)

        // The flag is read again on every bind; this code only ever sets the icon to GONE.
        when {
            interactionListener.disableExpandCollapseForGroupItems() -> { holder.layout.headerView.expandCollapseIconView.visibility = View.GONE }
        }

        when {
            interactionListener.hideListGridSwitchIcon() -> { holder.layout.headerView.listGridIconView.visibility = View.GONE }
        }

        // Tapping the header re-checks the disable flag at click time, so a change to the
        // listener's answer takes effect without a rebind.
        holder.layout.headerView.setOnClickListener {
            when {
                interactionListener.disableExpandCollapseForGroupItems() -> Unit
                else -> {
                    onExpandCollapseIconClicked(
                        groupItem,
                        position,
                        holder.layout.context
                    ) {
                        holder.layout.headerView.announceForAccessibility(it)
                    }
                }
            }
        }

        // The icon goes straight to the handler, which does its own disable check.
        holder.layout.headerView.expandCollapseIconView.setOnClickListener {
            onExpandCollapseIconClicked(
                groupItem,
                position,
                holder.layout.context
            ) {
                holder.layout.headerView.announceForAccessibility(it)
            }
        }

        holder.layout.headerView.listGridIconView.setOnClickListener {
            onListGridIconClicked(
                groupItem,
                position,
                holder.layout.headerView.listGridIconView.context
            ) {
                holder.layout.headerView.listGridIconView.announceForAccessibility(it)
            }
        }
    }

    /**
     * Does the same wiring as onBindListViewHolder for groups whose showItemsAsGrid is true.
     */
    private fun onBindGridViewHolder(holder: GridViewHolder, position: Int) {
        val groupItem = dataSet[position]
        when {
            groupItem.isExpanded -> {
                holder.layout.setData(groupItem, groupItem.items, interactionListener)
            }
            else -> {
                holder.layout.setData(groupItem, listOf(), interactionListener)
            }
        }
        handleGroupItemDividerVisibility(holder.layout.headerView, position)

        when {
            interactionListener.disableExpandCollapseForGroupItems() -> { holder.layout.headerView.expandCollapseIconView.visibility = View.GONE }
        }

        when {
            interactionListener.hideListGridSwitchIcon() -> { holder.layout.headerView.listGridIconView.visibility = View.GONE }
        }

        holder.layout.headerView.setOnClickListener {
            when {
                interactionListener.disableExpandCollapseForGroupItems() -> Unit
                else -> {
                    onExpandCollapseIconClicked(
                        groupItem,
                        position,
                        holder.layout.context
                    ) {
                        holder.layout.headerView.announceForAccessibility(it)
                    }
                }
            }
        }

        holder.layout.headerView.expandCollapseIconView.setOnClickListener {
            onExpandCollapseIconClicked(
                groupItem,
                position,
                holder.layout.context
            ) {
                holder.layout.headerView.announceForAccessibility(it)
            }
        }

        holder.layout.headerView.listGridIconView.setOnClickListener {
            onListGridIconClicked(
                groupItem,
                position,
                holder.layout.headerView.listGridIconView.context
            ) {
                holder.layout.headerView.listGridIconView.announceForAccessibility(it)
            }
        }
    }

    /**
     * Only the last match hides its bottom divider; with 4 matches, position 3 hides it and
     * positions 0 to 2 show it.
     */
    private fun onBindSearchViewHolder(holder: SearchViewHolder, position: Int) {
        val item = dataSetForSearch[position]
        holder.layout.data = item

        when (position) {
            dataSetForSearch.size - 1 -> holder.layout.hideBottomDivider()
            else -> { holder.layout.showBottomDivider() }
        }

        holder.layout.setOnClickListener {
            // The listener gets item.copy() rather than the stored search item.
            interactionListener.onItemClicked(item.copy())
        }
    }

    /**
     * SEARCH_VIEW rows merge the configured listViewUIModel over the default with getUpdatedCopy.
     * If listViewUIModel is null, the let block yields null and the default model is used as is.
     * Any view type other than the three constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            LIST_VIEW -> {
                val item = AKAListHolderItem(parent.context, recyclerViewConfig)
                ListViewHolder(
                    item
                )
            }
            GRID_VIEW -> {
                val item = AKAGridHolderItem(parent.context, recyclerViewConfig)
                GridViewHolder(
                    item
                )
            }
            SEARCH_VIEW -> {
                var defaultListViewUImodel = AKALRecyclerViewConfig.defaultListViewUIModel
                val finalModel = recyclerViewConfig.recyclerViewUIModel.run {
                    listViewUIModel?.let {
                        defaultListViewUImodel.getUpdatedCopy(it)
                    }
                } ?: defaultListViewUImodel
                val view = AKAListItemView(parent.context, listItemUIModel = finalModel.listItemUIModel)
                SearchViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("Invalid viewType provided")
            }
        }
    }

    /**
     * Each header shows its top divider and hides its bottom one. Only the header at position 0
     * can lose its top divider, and only when hideFirstItemTopDivider() is true.
     */
    private fun handleGroupItemDividerVisibility(view: AKALGroupHeaderView, position: Int) {
        view.showTopDivider()
        view.hideBottomDivider()

        when {
                position != 0 -> Unit
                else -> {
                    when {
                        interactionListener.hideFirstItemTopDivider() -> view.hideTopDivider()
                    }
                }
        }
    }

    /**
     * noItemAnimRunning is null when the RecyclerView has no item animator, and it falls into the
     * else branch like "not running". Only a running animation (false) drops the click, so a group
     * is not toggled while a change is still animating.
     */
    private fun onExpandCollapseIconClicked(groupItem: AKAdvancedListItem.AKAGroupItem, position: Int, context: Context, announce: (String) -> Unit) {
        val noItemAnimRunning = recyclerView.itemAnimator?.isRunning()?.not()
        when (noItemAnimRunning) {
            false -> { return }
            else -> {
                when {
                    interactionListener.disableExpandCollapseForGroupItems() -> { return }
                    else -> {
                        val isExpanded = groupItem.isExpanded
                        // The old value is kept in isExpanded for the announcement, which
                        // describes the action just taken. For example, a group that was expanded
                        // (true) becomes collapsed and announces akl_vo_on_group_collapse.
                        val newIsExpanded = groupItem.isExpanded.not()
                        groupItem.isExpanded = newIsExpanded
                        when (groupItem.isExpanded) {
                            true -> {
                                // Expanding scrolls the row toward the centre before
                                // notifyItemChanged rebinds it with its items.
                                ViewUtils.scrollRecyclerViewItemToCenter(recyclerView, position)
                                interactionListener.onGroupExpanded(groupItem.copy())
                            }
                            else -> { interactionListener.onGroupCollapsed(groupItem.copy()) }
                        }
                        // The rebind makes onBindListViewHolder or onBindGridViewHolder pass the
                        // items, or an empty list, for the new state.
                        notifyItemChanged(position)
                        val announcement = when (isExpanded) {
                            true -> {
                                context.getString(R.string.akl_vo_on_group_collapse, groupItem.groupDisplayName)
                            }
                            else -> { context.getString(R.string.akl_vo_on_group_expand, groupItem.groupDisplayName) }
                        }
                        announce.invoke(announcement)
                    }
                }
            }
        }
    }

    /**
     * Has the same animation guard as expand and collapse but no disable check. Flipping
     * showItemsAsGrid changes the value getItemViewType returns for this position, so
     * notifyItemChanged has RecyclerView bind the row with a holder of the other type.
     */
    private fun onListGridIconClicked(groupItem: AKAdvancedListItem.AKAGroupItem, position: Int, context: Context, announce: (String) -> Unit) {
        val noItemAnimRunning = recyclerView.itemAnimator?.isRunning()?.not()
        when (noItemAnimRunning) {
            false -> { return }
            else -> {
                val showItemsAsGrid = groupItem.showItemsAsGrid
                val newShowItemsInGrid = groupItem.showItemsAsGrid.not()
                groupItem.showItemsAsGrid = newShowItemsInGrid
                when (groupItem.showItemsAsGrid) {
                    true -> interactionListener.onGroupModifiedToGridView(groupItem.copy())
                    else -> interactionListener.onGroupModifiedToListView(groupItem.copy())
                }
                notifyItemChanged(position)
                // Uses the value from before the flip: a group that was a list (false) becomes a
                // grid and announces akl_vo_shown_as_grid.
                val announcement = when (showItemsAsGrid) {
                    true -> {
                        context.getString(R.string.akl_vo_shown_as_list, groupItem.groupDisplayName) }
                    else -> {
                        context.getString(R.string.akl_vo_shown_as_grid, groupItem.groupDisplayName) }
                }
                announce.invoke(announcement)
            }
        }
    }

    /**
     * Labels the header's click action for accessibility services. The collapse hint is used only
     * when the layout reports expanded, collapsing is allowed and it has items. The expand hint is
     * used when it reports not expanded, and any other case, including a null isExpanded, gets an
     * empty label.
     */
    inner class ListViewHolder(val layout: AKAListHolderItem) : RecyclerView.ViewHolder(layout) {
        init {
            ViewCompat.setAccessibilityDelegate(layout.headerView, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val expandOrCollapseMessage = when {
                        layout.isExpanded == true && !interactionListener.disableExpandCollapseForGroupItems() && layout.itemCount > 0 -> layout.headerView.context.getString(R.string.akl_vo_group_pre_collapse)
                        layout.isExpanded == false -> layout.headerView.context.getString(R.string.akl_vo_group_pre_expand)
                        else -> ""
                    }
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, expandOrCollapseMessage))
                }
            })
            // In a list holder the switch icon's action is labelled "show as grid", but only when
            // the icon is not hidden and the group has items.
            ViewCompat.setAccessibilityDelegate(layout.headerView.listGridIconView, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val expandOrCollapseMessage = when {
                        !interactionListener.hideListGridSwitchIcon() && layout.itemCount > 0 -> layout.headerView.listGridIconView.context.getString(R.string.akl_vo_click_to_show_as_grid)
                        else -> ""
                    }
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, expandOrCollapseMessage))
                }
            })
        }
    }

    /**
     * Mirrors ListViewHolder, except that the switch icon's action is labelled "show as list".
     */
    inner class GridViewHolder(val layout: AKAGridHolderItem) : RecyclerView.ViewHolder(layout) {
        init {
            ViewCompat.setAccessibilityDelegate(layout.headerView, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val expandOrCollapseMessage = when {
                        layout.isExpanded == true && !interactionListener.disableExpandCollapseForGroupItems() && layout.getItemCount() > 0 -> layout.headerView.context.getString(R.string.akl_vo_group_pre_collapse)
                        layout.isExpanded == false -> layout.headerView.context.getString(R.string.akl_vo_group_pre_expand)
                        else -> ""
                    }
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, expandOrCollapseMessage))
                }
            })
            ViewCompat.setAccessibilityDelegate(layout.headerView.listGridIconView, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val expandOrCollapseMessage = when {
                        !interactionListener.hideListGridSwitchIcon() && layout.getItemCount() > 0 -> layout.headerView.listGridIconView.context.getString(R.string.akl_vo_click_to_show_as_list)
                        else -> ""
                    }
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, expandOrCollapseMessage))
                }
            })
        }
    }

    /**
     * Search rows get no custom accessibility delegate.
     */
    class SearchViewHolder(val layout: AKAListItemView) : RecyclerView.ViewHolder(layout)

    /**
     * Empty text turns search mode off, but the filter still runs. Every name contains the empty
     * string, so the callback then receives the full item count. notifyDataSetChanged is used
     * because both the row count and every view type change at once.
     */
    fun searchList(searchText: String, onSearch: (matchedItemsCount: Int) -> Unit = {}) {
        isSearchActive = searchText.isNotEmpty()
        dataSetForSearch = filterItems(searchText, unModifiedDataSetForSearch)
        notifyDataSetChanged()
        onSearch.invoke(dataSetForSearch.size)
    }

    /**
     * Keeps items whose displayName contains searchText in any case, preserving order; "ap"
     * matches "Apple" and "Grape" but not "Pear".
     */
    fun filterItems(searchText: String, data: List<AKAdvancedListItem.AKASingleListItem>): List<AKAdvancedListItem.AKASingleListItem> =
        data.filter { it.displayName.contains(searchText, ignoreCase = true) }

    /**
     * The view-type values returned by getItemViewType and handled by onCreateViewHolder.
     */
    companion object {
        const val LIST_VIEW = 0
        const val GRID_VIEW = 1
        const val SEARCH_VIEW = 2
    }
}
