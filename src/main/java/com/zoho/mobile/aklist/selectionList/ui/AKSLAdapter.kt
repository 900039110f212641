/*
 * Drives a RecyclerView that shows a selectable list of single items and group headers, where
 * chosen items sit at the top and can be dragged into a new order. The adapter keeps three lists:
 * baseAllItemsList is the full source and holds each group's expand state, selectedItemsList holds
 * the chosen items in order, and modifiedAllItemsList is what is actually displayed. After a
 * select, unselect, expand, collapse or search change, the displayed list is rebuilt through
 * AKSLAdapterDataHandler. Row clicks go into handleSelect/handleUnSelect or
 * expandGroup/collapseGroup, which change the lists first and then call back to issue notify calls
 * and scrolls, most of them deferred until the item animator stops. Rearranging arrives through
 * the ItemTouchHelperContract callbacks onRowSelected, onRowMoved and onRowClear, and changes are
 * reported to the interaction listener and announced for accessibility.
 */
package com.zoho.mobile.aklist.selectionList.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.aklist.AccessibilityHelper
import com.zoho.mobile.aklist.R
import com.zoho.mobile.aklist.selectionList.AKSLRecyclerViewInteractionListener
import com.zoho.mobile.aklist.selectionList.config.AKSLRecyclerViewConfig
import com.zoho.mobile.aklist.selectionList.model.AKSListItem
import com.zoho.mobile.aklist.selectionList.model.AKSListItem.AKSGroupItem
import com.zoho.mobile.aklist.selectionList.model.AKSListItem.AKSSingleListItem
import com.zoho.mobile.aklist.selectionList.model.ListItemState
import com.zoho.mobile.aklist.selectionList.rearrange.RearrangeTouchHelperCallback.DragListener
import com.zoho.mobile.aklist.selectionList.rearrange.RearrangeTouchHelperCallback.ItemTouchHelperContract
import com.zoho.mobile.aklist.util.ViewUtils
import kotlin.math.abs

/**
 * allItems and selectedItems are the starting data, recyclerView is used both to check whether the
 * item animator is busy and to scroll, and dragListener is asked to start a drag when a row's
 * reorder handle is touched or the row is long-pressed.
 */
class AKSLAdapter(
    allItems: List<AKSListItem>,
    selectedItems: List<AKSSingleListItem>,
    private val recyclerView: RecyclerView,
    private val dragListener: DragListener,
    private val akslRecyclerViewConfig: AKSLRecyclerViewConfig,
    private val interactionListener: AKSLRecyclerViewInteractionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperContract {

    /**
     * Keeps the caller's list reference as given; group expand state is written back into it
     * through the data handler, so collapsed groups stay collapsed when the displayed list is
     * rebuilt.
     */
    internal var baseAllItemsList = allItems
    /**
     * The selection in display order, which is also the order reported to the listener. It is a
     * new ArrayList, so adding and removing never touches the caller's list, but the item objects
     * are shared and get their associatedGroupId set here.
     */
    internal var selectedItemsList = initAssociatedGroupIdForSelectedItems(allItems, selectedItems)
    /**
     * Data source of the adapter: getItemCount, getItemViewType and both bind methods index into
     * it, so every change to it must be matched by a notify call. It starts empty and is filled at
     * the end of init.
     */
    internal var modifiedAllItemsList = arrayListOf<AKSListItem>()

    // Snapshot of the list that the search matches against
    private var allItemsListBeforeSearchInitiated: List<AKSListItem> =
        modifiedAllItemsList.toList()
    /**
     * True while the search text is non-empty. In this mode a selection change leaves the
     * displayed list as it is, list-item dividers are not shown and reordering is blocked.
     */
    internal var isSearchActive = false
    /**
     * Once the selection reaches this size, unselected rows bind as inactive and group headers as
     * disabled.
     */
    internal val maxSelectableItems = akslRecyclerViewConfig.maximumSelectableItems
    private val minimumSelectableItems = akslRecyclerViewConfig.minimumSelectableItem
    /**
     * Copy of the selection taken when a drag starts; onRowClear compares it with the selection
     * after the drop to decide whether to announce the new position. Null until the first drag.
     */
    private var tempSelectedItemsListWhileReorderInitiated: List<AKSSingleListItem>? = null

    /**
     * getItemViewType maps AKSSingleListItem to LISI_ITEM and every other item to GROUP_HEADER;
     * onCreateViewHolder switches on the same values.
     */
    object SwipeCustomizerAdapterType {
        internal const val LISI_ITEM = 0
        internal const val GROUP_HEADER = 1
    }

    init {
        // Checks the starting selection against the size limits before any displayed list is
        // built.
        AKSLAdapterDataHandler.checkIsValidSelectionList(
            selectedItemsList,
            maxSelectableItems,
            minimumSelectableItems
        )
        // Uniqueness is checked for both the full list and the selection, the latter after group
        // ids have been stamped on it.
        AKSLAdapterDataHandler.checkIsItemsAreUnique(allItems)
        AKSLAdapterDataHandler.checkIsItemsAreUnique(selectedItemsList)

        // The snapshot declared above was taken while this list was still empty, so the first
        // setSearch call always rebuilds that snapshot.
        updateModifiedAllItems()
    }

    private fun initAssociatedGroupIdForSelectedItems(
        allItems: List<AKSListItem>,
        selectedItems: List<AKSSingleListItem>
    ): ArrayList<AKSSingleListItem> {
        // For each selected item, the first top-level group whose items contain the same id gives
        // its groupId to the item. Example: selected item with id 7 and group G holding ids 5 and
        // 7 gives associatedGroupId = G's id. Items found in no group keep their current
        // associatedGroupId.
        selectedItems.forEach { item ->
            val largeGroup =
                allItems.find { it is AKSGroupItem && it.items.any { it.id == item.id } }
            if (largeGroup != null) {
                item.associatedGroupId = (largeGroup as AKSGroupItem).groupId
            }
        }

        // The copy is mutable so handleSelect and handleUnSelect can add and remove in place.
        return ArrayList(selectedItems)
    }

    private fun updateModifiedAllItems() {
        // Replaces the displayed list with one computed from the base list and the selection.
        // Callers that need an item's index before the change must read it before this call, as
        // handleSelect and handleUnSelect do.
        this.modifiedAllItemsList =
            AKSLAdapterDataHandler.getUpdatedModifiedAllItems(baseAllItemsList, selectedItemsList)

    }

    private fun updateModifiedAllItemsListWithSelectedItems() {
        // Membership is tested through the items' equals and hashCode.
        val allItemsSet = modifiedAllItemsList.toSet()
        val selectedItems =
            selectedItemsList.filter { allItemsSet.contains(it) }

        // Pulls the selected items that are among the current rows to the front, in selection
        // order. Example: rows [C, A, D] and selection [A, B] give [A, C, D]; B is dropped because
        // it is not among the rows.
        modifiedAllItemsList.removeAll(selectedItems.toSet())
        modifiedAllItemsList.addAll(0, selectedItems)
    }

    /**
     * Rebinds a range only after the running item animation has ended, so the move or remove
     * animation already started is not cut short. Without an animator the range is rebound at
     * once.
     */
    internal fun notifyRangeChangedPostAnimation(startPosition: Int, count: Int) {
        val itemAnimator = recyclerView.itemAnimator

        if (itemAnimator != null) {
            // Polls on the main looper: each run checks the animator and, while it reports
            // running, posts itself again. There is no cap, so polling lasts as long as the
            // animation does.
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    if (!itemAnimator.isRunning) {
                        notifyItemRangeChanged(startPosition, count)
                        return
                    }

                    Handler(Looper.getMainLooper()).post(this)
                }
            })
        } else {
            notifyItemRangeChanged(startPosition, count)
        }
    }

    /**
     * Same polling as notifyRangeChangedPostAnimation, but rebinds every row. Used when a
     * selection-size threshold changes the look of rows other than the clicked one.
     */
    internal fun refreshDataSetPostAnimation() {
        val itemAnimator = recyclerView.itemAnimator

        if (itemAnimator != null) {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    if (!itemAnimator.isRunning) {
                        notifyDataSetChanged()
                        return
                    }

                    Handler(Looper.getMainLooper()).post(this)
                }
            })
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Same polling pattern; the scroll waits for the animator to go idle so it acts on final
     * positions.
     */
    internal fun scrollToTopPostAnimation() {
        val itemAnimator = recyclerView.itemAnimator

        if(itemAnimator != null) {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    if (!itemAnimator.isRunning) {
                        recyclerView.scrollToPosition(0)
                        return
                    }

                    Handler(Looper.getMainLooper()).post(this)
                }
            })
        } else {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun getItemCount(): Int {
        return modifiedAllItemsList.size
    }

    /**
     * Any item that is not an AKSSingleListItem is treated as a group header.
     */
    override fun getItemViewType(position: Int): Int {
        return when (modifiedAllItemsList[position]) {
            is AKSSingleListItem -> SwipeCustomizerAdapterType.LISI_ITEM
            else -> SwipeCustomizerAdapterType.GROUP_HEADER
        }
    }

    /**
     * Every holder gets a fresh view built with the shared config; an unknown viewType throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            SwipeCustomizerAdapterType.LISI_ITEM -> {
                return ItemViewHolder(
                    AKSLItemView(
                        parent.context,
                        akslRecyclerViewConfig
                    )
                )
            }

            SwipeCustomizerAdapterType.GROUP_HEADER -> {
                return GroupHeaderViewHolder(
                    AKSLGroupHeaderView(
                        parent.context,
                        akslRecyclerViewConfig
                    )
                )
            }

            else -> throw IllegalArgumentException("Invalid viewType provided")
        }
    }

    /**
     * Dispatches by holder type; getItemViewType and onCreateViewHolder keep holder and item type
     * matched at each position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                onBindSingleListItemViewHolder(holder, position)
            }

            is GroupHeaderViewHolder -> {
                onBindGroupListItemViewHolder(holder, position)
            }
        }
    }

    /**
     * A drag starts in two ways: ACTION_DOWN on the reorder icon, or a long press on the row while
     * that icon is visible. Both need search off, at least two selected items, and an item
     * animator that is present and idle. The touch listener returns false so the touch is not
     * consumed. The long press returns true whenever the icon, search and size checks pass, even
     * if no drag starts because the animator is busy.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setRearrangeTouchListener(holder: ItemViewHolder) {
        holder.itemLayout.reorderIconView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !isSearchActive && selectedItemsList.size>1) {
                val itemAnimator = recyclerView.itemAnimator
                // With no item animator set on the RecyclerView, this check does not start a drag.
                if (itemAnimator != null && !itemAnimator.isRunning) {
                    dragListener.requestDrag(holder)
                }
            }
            false
        }

        holder.itemLayout.setOnLongClickListener {
            if (holder.itemLayout.reorderIconView.visibility == View.VISIBLE && !isSearchActive && selectedItemsList.size>1) {
                val itemAnimator = recyclerView.itemAnimator
                if (itemAnimator != null && !itemAnimator.isRunning) {
                    dragListener.requestDrag(holder)
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * Sets state before handleAccessibilityActionDescriptionForListItem runs, because that method
     * reads the listItemState chosen here. The click and drag listeners are reattached on each
     * bind, so they capture the item now at this position.
     */
    private fun onBindSingleListItemViewHolder(holder: ItemViewHolder, position: Int) {
        val item = modifiedAllItemsList[position] as AKSSingleListItem
        holder.itemLayout.setData(item)

        handleListItemDividerVisibility(holder, position, item)
        holder.itemLayout.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // The handle is hidden when reordering can't happen: while searching, or with zero or one
        // item selected.
        if (isSearchActive || selectedItemsList.size <= 1){
            holder.itemLayout.hideRearrangeIcon()
        }

        // Selected rows never show dividers; the separation between the selected block and the
        // rest comes from the top divider that handleListItemDividerVisibility puts on the first
        // unselected row.
        if (selectedItemsList.contains(item)) {
            holder.itemLayout.updateViewState(
                ListItemState.SELECTED_ACTIVE,
                isSearchActive,
                selectedItemsList.size
            )
            holder.itemLayout.hideTopDivider()
            holder.itemLayout.hideBottomDivider()
        } else {
            // Unselected rows stay active while there is room. Example with max 3: at 2 selected
            // they are UNSELECTED_ACTIVE, and at 3 they become UNSELECTED_INACTIVE and are hidden
            // from accessibility with their children.
            if (selectedItemsList.size < maxSelectableItems)
                holder.itemLayout.updateViewState(
                    ListItemState.UNSELECTED_ACTIVE,
                    isSearchActive,
                    selectedItemsList.size
                )
            else {
                holder.itemLayout.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                holder.itemLayout.updateViewState(
                    ListItemState.UNSELECTED_INACTIVE,
                    isSearchActive,
                    selectedItemsList.size
                )
            }
        }

        // Must follow updateViewState, since the descriptions depend on the state just set.
        handleAccessibilityActionDescriptionForListItem(holder)

        holder.itemLayout.setOnClickListener {
            onListItemClicked(item, holder.itemLayout)

        }

        setRearrangeTouchListener(holder)
    }

    /**
     * A selected row gets the unselect hint unless the selection is already at the minimum.
     * Example with minimum 1 and one item selected: no unselect hint, because handleUnSelect would
     * refuse. An active unselected row gets the select hint. An inactive row gets none. The drag
     * hint is offered for selected rows only while search is off.
     */
    private fun handleAccessibilityActionDescriptionForListItem(holder: ItemViewHolder) {
        val selectActionDescription: String? =
            if (holder.itemLayout.listItemState == ListItemState.SELECTED_ACTIVE && selectedItemsList.size != minimumSelectableItems) {
                holder.itemLayout.context.getString(R.string.akl_vo_pre_unselect)
            } else if (holder.itemLayout.listItemState == ListItemState.UNSELECTED_ACTIVE) {
                holder.itemLayout.context.getString(R.string.akl_vo_pre_select)
            } else {
                null
            }

        val dragActionDescription: String? =
            if (holder.itemLayout.listItemState == ListItemState.SELECTED_ACTIVE && !isSearchActive) {
                holder.itemLayout.context.getString(R.string.akl_vo_ready_to_drag)
            } else {
                null
            }

        AccessibilityHelper.setActionDescription(holder.itemLayout, selectActionDescription, dragActionDescription)
    }

    /**
     * Clicks are ignored while the animator is running or when there is none. The selection is
     * copied before toggling and compared afterwards, so onSelectionUpdated fires only if content
     * or order changed; a click refused by a limit changes nothing and fires nothing.
     */
    private fun onListItemClicked(item: AKSSingleListItem, view: AKSLItemView) {
        val itemAnimator = recyclerView.itemAnimator

        if (itemAnimator != null && !itemAnimator.isRunning) {

            val previousSelectedItemsListForInteractionCallback = selectedItemsList.toList()
            if (selectedItemsList.contains(item)){
                handleUnSelect(
                    item,
                    updateViewState = {
                        view.updateViewState(
                            ListItemState.UNSELECTED_ACTIVE,
                            isSearchActive,
                            selectedItemsList.size
                        )
                    },
                    updateUI = { previousIndex, unSelectedItem, isSearchActive ->

                        view.announceForAccessibility(
                            item.displayName + " " + view.context.getString(R.string.akl_vo_on_unselect)
                        )

                        if (isSearchActive) {
                            // After an unselect in search mode only the clicked row's own state is
                            // updated, unless the new size crosses a threshold that changes other
                            // rows: size 1 hides the remaining reorder handle, and size max - 1
                            // reactivates the inactive rows.
                            if (selectedItemsList.size == 1 || selectedItemsList.size == maxSelectableItems - 1) {
                                refreshDataSetPostAnimation()
                            }
                        } else {
                            // An item whose group is collapsed disappears from the rebuilt list,
                            // so its old row is removed and everything is rebound after the
                            // animation.
                            if (AKSLAdapterDataHandler.isGroupCollapsed(
                                    unSelectedItem.associatedGroupId,
                                    baseAllItemsList
                                )
                            ) {
                                notifyItemRemoved(previousIndex)
                                refreshDataSetPostAnimation()
                                return@handleUnSelect
                            }

                            // Looks for the unselected item's new index in the rebuilt list. If it
                            // moved, the old row's top offset is saved before notifyItemMoved and
                            // the view is scrolled back so that position stays at the same spot on
                            // screen, which keeps the list from jumping toward the moved row.
                            modifiedAllItemsList.forEachIndexed { newIndexAfterUpdatingDataSet, newDataSetItem ->
                                if (newDataSetItem is AKSSingleListItem && newDataSetItem.id == unSelectedItem.id && previousIndex != newIndexAfterUpdatingDataSet) {
                                    var scrollOffset = 0
                                    recyclerView.layoutManager?.findViewByPosition(previousIndex)
                                        ?.let { scrollOffset = it.top }

                                    notifyItemMoved(previousIndex, newIndexAfterUpdatingDataSet)

                                    if (recyclerView.layoutManager is LinearLayoutManager) {
                                        (recyclerView.layoutManager as LinearLayoutManager)
                                            .scrollToPositionWithOffset(previousIndex, scrollOffset)
                                    } else {
                                        recyclerView.scrollToPosition(previousIndex)
                                    }

                                    if (selectedItemsList.size == 1 || selectedItemsList.size == maxSelectableItems - 1)
                                        refreshDataSetPostAnimation()
                                    else {
                                        // Rebinds every row between the old and new index so
                                        // dividers and states follow the move. Example: old index
                                        // 1 and new index 4 rebind positions 1 to 4, a count of 4.
                                        notifyRangeChangedPostAnimation(
                                            previousIndex,
                                            abs(previousIndex - newIndexAfterUpdatingDataSet) + 1
                                        )
                                    }
                                    // Leaves only the updateUI lambda; handleUnSelect has already
                                    // changed the data.
                                    return@handleUnSelect
                                }
                            }

                            // Reached when the item's index did not change, for example when it
                            // was the last selected row and lands right where it was; only the
                            // threshold refresh is needed.
                            if (selectedItemsList.size == 1 || selectedItemsList.size == maxSelectableItems - 1) {
                                refreshDataSetPostAnimation()
                            }
                        }
                    },
                    minLimitReached = {
                        interactionListener.onSelectionAttemptedBelowMinimumLimit(
                            akslRecyclerViewConfig.minimumSelectableItem
                        )
                        view.announceForAccessibility(
                            view.context.getString(
                                R.string.akl_vo_min_limit_reached,
                                akslRecyclerViewConfig.minimumSelectableItem
                            )
                        )
                    }
                )
            } else {
                handleSelect(item,
                    updateViewState = {
                        view.updateViewState(
                            ListItemState.SELECTED_ACTIVE,
                            isSearchActive,
                            selectedItemsList.size
                        )
                    },
                    updateUI = { selectedListSizeBeforeSelectionUpdate, previousIndex, isSearchActive ->
                        view.announceForAccessibility(
                            item.displayName + " " + view.context.getString(R.string.akl_vo_on_select)
                        )

                        if (isSearchActive) {
                            // In search mode a full rebind is needed only when size 2 makes the
                            // reorder handles appear or the size reaching max makes the remaining
                            // rows inactive.
                            if (selectedItemsList.size == 2 || selectedItemsList.size == maxSelectableItems) {
                                refreshDataSetPostAnimation()
                                return@handleSelect
                            }
                        } else {
                            // The newly selected row goes to the end of the selected block, whose
                            // index equals the old selection size. Example: 2 selected at rows 0
                            // and 1, clicking row 5 moves it to row 2.
                            if (previousIndex != selectedListSizeBeforeSelectionUpdate) {
                                notifyItemMoved(previousIndex, selectedListSizeBeforeSelectionUpdate)
                            }

                            if (selectedItemsList.size == 2 || selectedItemsList.size == maxSelectableItems) {
                                refreshDataSetPostAnimation()
                                // On reaching the maximum, the view also returns to the top, where
                                // the full selected block now sits.
                                if (selectedItemsList.size == maxSelectableItems)
                                    scrollToTopPostAnimation()
                            } else {
                                // Rebinds from the new position through the old one. In the
                                // example above, |5 - 2| + 1 = 4 rows, positions 2 to 5.
                                notifyRangeChangedPostAnimation(
                                    selectedListSizeBeforeSelectionUpdate,
                                    abs(previousIndex - selectedListSizeBeforeSelectionUpdate) + 1
                                )
                            }

                            // On the first selection, if the list is scrolled by less than one row
                            // height, it is scrolled to the top so the item just moved into row 0
                            // is fully visible.
                            if(previousSelectedItemsListForInteractionCallback.isEmpty() && selectedItemsList.size==1 && recyclerView.computeVerticalScrollOffset()<view.height) {
                                scrollToTopPostAnimation()
                            }
                        }
                    },
                    maxLimitReached = {
                        interactionListener.onSelectionAttemptedAboveMaximumLimit(
                            akslRecyclerViewConfig.maximumSelectableItems
                        )
                        view.announceForAccessibility(
                            view.context.getString(
                                R.string.akl_vo_max_limit_reached,
                                maxSelectableItems
                            )
                        )
                    })
            }

            // Checks both content and order, so a selection that ends with the same items in
            // another order still counts as changed.
            val isSelectionChanged =  AKSLAdapterDataHandler.listsAreEqualAndInOrder(previousSelectedItemsListForInteractionCallback, selectedItemsList).not()
            if (isSelectionChanged) {
                interactionListener.onSelectionUpdated(selectedItemsList)
            }
        }
    }

    /**
     * An empty group is forced to the collapsed state and its header icon is drawn inactive; the
     * click listener below also ignores it.
     */
    private fun handleGroupHeaderWhenEmpty(
        holder: GroupHeaderViewHolder,
        item: AKSGroupItem
    ) {
        if (item.items.size == 0) {
            item.isExpanded = false
            holder.groupHeaderLayout.setInactiveColorForHeaderIcon()
        } else {
            holder.groupHeaderLayout.setActiveColorForHeaderIcon()
        }
    }

    /**
     * Header rows are enabled while the selection is below the maximum and disabled once it is
     * full, matching the inactive state of unselected rows.
     */
    private fun onBindGroupListItemViewHolder(holder: GroupHeaderViewHolder, position: Int) {
        val item = modifiedAllItemsList[position] as AKSGroupItem

        handleGroupItemDividerVisibility(holder, position, item)

        if (selectedItemsList.size < maxSelectableItems) {
            holder.groupHeaderLayout.setGroupEnabled()
            ListItemState.SELECTED_ACTIVE
        } else {
            holder.groupHeaderLayout.setGroupDisabled()
            ListItemState.SELECTED_ACTIVE

        }

        // Runs before setData so the forced collapse of an empty group is already set when the
        // header is filled.
        handleGroupHeaderWhenEmpty(holder, item)
        holder.groupHeaderLayout.setData(item)

        // Expand and collapse are skipped for empty groups and when the listener turns the feature
        // off.
        holder.groupHeaderLayout.setOnClickListener {
            if (item.items.size != 0 && !interactionListener.disableExpandCollapseForGroupItems()) {
                onGroupHeaderClicked(item, holder)
            }
        }
        handleAccessibilityActionDescriptionForGroupHeader(holder, item)
    }

    /**
     * An expanded, non-empty header gets the collapse hint only if expand/collapse is enabled. A
     * collapsed, non-empty header gets the expand hint. In any other case, such as an empty group
     * or a null isExpanded on the view, the empty string causes the accessibility click to be
     * disabled.
     */
    private fun handleAccessibilityActionDescriptionForGroupHeader(
        holder: GroupHeaderViewHolder,
        item: AKSGroupItem
    ) {
        val actionDescription =
            if (holder.groupHeaderLayout.isExpanded == true && !interactionListener.disableExpandCollapseForGroupItems() && item.items.isNotEmpty()) {
                holder.groupHeaderLayout.context.getString(R.string.akl_vo_group_pre_collapse)
            } else if (holder.groupHeaderLayout.isExpanded == false && item.items.isNotEmpty()) {
                holder.groupHeaderLayout.context.getString(R.string.akl_vo_group_pre_expand)
            } else ""

        if (actionDescription.isNotEmpty()) {
            AccessibilityHelper.setActionDescription(holder.groupHeaderLayout, actionDescription)
        } else {
            AccessibilityHelper.disableAccessibilityClick(holder.groupHeaderLayout)
        }
    }

    /**
     * Acts only when the animator is present and idle. The data changes first, then the callback
     * receives the group's item count and issues the range change just below the header, followed
     * by a full rebind after the animation.
     */
    private fun onGroupHeaderClicked(item: AKSGroupItem, holder: GroupHeaderViewHolder) {
        val itemAnimator = recyclerView.itemAnimator

        if (itemAnimator != null && !itemAnimator.isRunning) {
            if (item.isExpanded) {
                collapseGroup(item) {
                    // Positions are counted from the row right after the header. Example: header
                    // at 3 with 4 items removes rows 4 to 7.
                    notifyItemRangeRemoved(
                        holder.adapterPosition + 1,
                        it
                    )
                    refreshDataSetPostAnimation()
                }
                holder.groupHeaderLayout.announceForAccessibility(
                    holder.groupHeaderLayout.context.getString(
                        R.string.akl_vo_on_group_collapse,
                        item.groupDisplayName
                    )
                )
            } else {
                expandGroup(item) {
                    // After inserting, the header is scrolled toward the center so the newly shown
                    // children come into view.
                    notifyItemRangeInserted(holder.adapterPosition + 1, it)
                    ViewUtils.scrollRecyclerViewItemToCenter(
                        recyclerView,
                        holder.adapterPosition
                    )
                    refreshDataSetPostAnimation()
                }
                holder.groupHeaderLayout.announceForAccessibility(
                    holder.groupHeaderLayout.context.getString(
                        R.string.akl_vo_on_group_expand,
                        item.groupDisplayName
                    )
                )
            }
        }
    }

    /**
     * Header dividers: the top one shows on every header except row 0. The bottom one shows only
     * when the next row is a single item from another group. Example: a collapsed header followed
     * by an ungrouped item shows it, while an expanded header followed by its own first child does
     * not.
     */
    private fun handleGroupItemDividerVisibility(
        holder: GroupHeaderViewHolder,
        position: Int,
        item: AKSGroupItem
    ) {
        holder.groupHeaderLayout.showTopDivider()
        holder.groupHeaderLayout.hideBottomDivider()

        if (position == 0) {
            holder.groupHeaderLayout.hideTopDivider()
        }

        val nextPosition = position + 1
        // Bounds check so the last row never looks past the end of the list.
        if (nextPosition <= modifiedAllItemsList.size - 1) {
            val nextItem = modifiedAllItemsList[nextPosition]
            if (nextItem is AKSSingleListItem) {
                if (nextItem.associatedGroupId != item.groupId) {
                    holder.groupHeaderLayout.showBottomDivider()
                }
            }
        }
    }

    /**
     * Both dividers start hidden because views are recycled. A bottom divider marks the change of
     * group to the next single item, outside search only. A top divider marks the first row after
     * the selected block. Example with 2 selected: row 2 gets it if that item is unselected.
     */
    private fun handleListItemDividerVisibility(
        holder: ItemViewHolder,
        position: Int,
        item: AKSSingleListItem
    ) {
        holder.itemLayout.hideTopDivider()
        holder.itemLayout.hideBottomDivider()

        val nextPosition = position + 1
        if (nextPosition <= modifiedAllItemsList.size - 1 && !isSearchActive) {
            val nextItem = modifiedAllItemsList[nextPosition]
            if (nextItem is AKSSingleListItem) {
                if (nextItem.associatedGroupId != item.associatedGroupId) {
                    holder.itemLayout.showBottomDivider()
                }
            }
        }

        if (!isSearchActive && position == selectedItemsList.size) {
            if (!selectedItemsList.contains(item))
                holder.itemLayout.showTopDivider()
        }
    }

    ////////////////////////////// Selection interaction -- START //////////////////////////////

    internal fun handleSelect(
        selectedItem: AKSSingleListItem,
        updateViewState: () -> Unit = {},
        updateUI: (selectedListSizeBeforeSelection: Int, indexBeforeSelection: Int, isSearchActive: Boolean) -> Unit = { _, _, _ -> },
        maxLimitReached: () -> Unit = {}
    ) {
        // Only runs below the maximum. updateViewState is called before the item is added, so the
        // size it passes is the old one. The old index is read before any rebuild. In search mode
        // the row stays where it is and only the selection grows; otherwise the displayed list is
        // rebuilt.
        if (selectedItemsList.size < maxSelectableItems) {
            updateViewState()

            if (isSearchActive) {
                val previousListSize = selectedItemsList.size
                // indexOf uses equals and gives -1 if the item is not in the displayed list.
                val previousIndex = modifiedAllItemsList.indexOf(selectedItem)
                selectedItemsList.add(selectedItem)
                updateUI(previousListSize, previousIndex, true)

            } else {
                val previousListSize = selectedItemsList.size
                val previousIndex = modifiedAllItemsList.indexOf(selectedItem)
                selectedItemsList.add(selectedItem)
                updateModifiedAllItems()
                updateUI(previousListSize, previousIndex, false)
            }
        } else {
            maxLimitReached()
        }
    }

    internal fun handleUnSelect(
        unSelectedItem: AKSSingleListItem,
        updateViewState: () -> Unit = {},
        updateUI: (position: Int, unSelectedItem: AKSSingleListItem, isSearchActive: Boolean) -> Unit = { _, _, _ -> },
        minLimitReached: () -> Unit = {}
    ) {
        // Strictly greater than the minimum. Example with minimum 1: with one item selected the
        // unselect is refused and minLimitReached runs.
        if ((selectedItemsList.size > minimumSelectableItems)) {
            updateViewState()
            if (isSearchActive) {
                // The index is read after removing from the selection, but the displayed list is
                // untouched in search mode, so it is still the row that was clicked.
                selectedItemsList.remove(unSelectedItem)
                updateUI(
                    modifiedAllItemsList.indexOf(unSelectedItem),
                    unSelectedItem,
                    true
                )
            } else {
                selectedItemsList.remove(unSelectedItem)
                // Read before the rebuild so the caller knows where the row was before it moved.
                val previousIndex = modifiedAllItemsList.indexOf(unSelectedItem)
                updateModifiedAllItems()
                updateUI(previousIndex, unSelectedItem, false)
            }
        } else {
            minLimitReached()
        }
    }

    ////////////////////////////// Selection interaction -- END //////////////////////////////

    ////////////////////////////// Search interaction -- START //////////////////////////////

    fun searchList(searchText: String, onSearch: (size: Int) -> Unit = { _ -> }) {
        // Public entry point: refreshes all rows once animation ends and passes the result count
        // to the caller.
        setSearch(searchText,
            onSearch = {
                onSearch(it)
            },
            updateUI = {
                refreshDataSetPostAnimation()
            }
        )
    }

    internal fun setSearch(
        searchText: String,
        onSearch: (size: Int) -> Unit = { _ -> },
        updateUI: () -> Unit = {}
    ) {
        // Empty text turns search off, but the result lists below are still computed for it.
        isSearchActive = searchText.length > 0
        // The snapshot is rebuilt only when it is not larger than the displayed list. On the first
        // call it is empty and always rebuilt. While a search narrows the rows the snapshot is
        // larger and is kept, so each keystroke matches against the same full set. Example:
        // snapshot 10, results 3, next keystroke keeps the 10.
        if (allItemsListBeforeSearchInitiated.size <= modifiedAllItemsList.size) {
            modifiedAllItemsList =
                AKSLAdapterDataHandler.getUpdatedModifiedAllItemsWhenSearchIsActive(
                    baseAllItemsList,
                    selectedItemsList
                )

            allItemsListBeforeSearchInitiated =
                modifiedAllItemsList.toList()
        }

        // Matching always runs against the snapshot, not the current results, so deleting
        // characters can widen the results again.
        val searchedItems =
            AKSLAdapterDataHandler.findMatchingListItems(
                searchText,
                allItemsListBeforeSearchInitiated,
                selectedItemsList
            )

        // A new ArrayList so the in-place reordering in
        // updateModifiedAllItemsListWithSelectedItems does not touch the handler's result.
        modifiedAllItemsList = ArrayList(searchedItems)
        updateModifiedAllItemsListWithSelectedItems()
        // updateUI runs before onSearch, and onSearch gets the size after selected matches were
        // moved to the front.
        updateUI()
        onSearch(modifiedAllItemsList.size)

        // Clearing the text restores the normal list and resets the snapshot to it. When an item
        // animator is present, the refresh that searchList posts runs after this rebuild, so it
        // shows the restored list.
        if (searchText.length == 0) {
            updateModifiedAllItems()
            allItemsListBeforeSearchInitiated =
                modifiedAllItemsList.toList()
        }
    }

    ////////////////////////////// Search interaction -- END //////////////////////////////

    ////////////////////////////// Rearrangement interaction -- START //////////////////////////////

    override fun onRowMoved(
        selectedViewHolder: RecyclerView.ViewHolder,
        fromPosition: Int,
        toPosition: Int
    ) {
        // The move is dropped when the data handler reports the target lies beyond the selected
        // block, so a dragged row can only swap places among selected rows.
        if(AKSLAdapterDataHandler.isRowMovedBeyondSelectedItems(toPosition, selectedItemsList.size)) return

        selectedViewHolder.itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        // Both lists are updated before notifyItemMoved so the adapter data and the notification
        // agree.
        AKSLAdapterDataHandler.updateDataOnRowMoved(
            modifiedAllItemsList,
            selectedItemsList,
            fromPosition,
            toPosition
        )

        if (selectedViewHolder is ItemViewHolder) {
            selectedViewHolder.itemLayout.announceForAccessibility(
                selectedViewHolder.itemLayout.context.getString(
                    R.string.akl_vo_drag_on_move,
                    toPosition
                )
            )
        }

        notifyItemMoved(fromPosition, toPosition)
        // The listener receives the live selection list, not a copy.
        interactionListener.onItemRearranged(selectedItemsList, fromPosition, toPosition)
    }

    /**
     * Reports the start, saves the current selection for comparison in onRowClear, then puts the
     * row into the drag state and announces it.
     */
    override fun onRowSelected(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ItemViewHolder) {
            val modifiedAllItemsListItem = modifiedAllItemsList[viewHolder.adapterPosition]
            if (modifiedAllItemsListItem is AKSSingleListItem) {
                interactionListener.onItemRearrangeInitiated(modifiedAllItemsListItem)
            }
        }

        // Copied with toList so later moves in selectedItemsList don't change this snapshot.
        tempSelectedItemsListWhileReorderInitiated = selectedItemsList.toList()

        if (viewHolder is ItemViewHolder) {
            viewHolder.itemLayout.updateViewState(
                ListItemState.DRAG_ACTIVE,
                isSearchActive,
                selectedItemsList.size
            )
            viewHolder.itemLayout.announceForAccessibility(
                viewHolder.itemLayout.context.getString(
                    R.string.akl_vo_on_drag_initiated,
                    viewHolder.itemLayout.displayTextView.text
                )
            )
        }
    }

    /**
     * Reports completion and announces the final position only if the order differs from the one
     * saved at drag start, then returns the row to its inactive drag state. Holders other than
     * ItemViewHolder are skipped.
     */
    override fun onRowClear(viewHolder: RecyclerView.ViewHolder, recyclerView: RecyclerView) {

        if (viewHolder is ItemViewHolder){
            val modifiedAllItemsListItem = modifiedAllItemsList[viewHolder.adapterPosition]
            if (modifiedAllItemsListItem is AKSSingleListItem) {
                interactionListener.onItemRearrangeCompleted(modifiedAllItemsListItem)
            }

            tempSelectedItemsListWhileReorderInitiated?.let {
                val selectedItemsListAfterReOrderCompleted = selectedItemsList
                if (!AKSLAdapterDataHandler.listsAreEqualAndInOrder(it, selectedItemsListAfterReOrderCompleted.toList())){
                    viewHolder.itemLayout.announceForAccessibility(
                        viewHolder.itemLayout.context.getString(
                            R.string.akl_vo_on_drag_completed,
                            viewHolder.itemLayout.displayTextView.text,
                            viewHolder.adapterPosition
                        )
                    )
                }
            }

            viewHolder.itemLayout.updateViewState(
                ListItemState.DRAG_INACTIVE,
                isSearchActive,
                selectedItemsList.size
            )
        }
    }

    ////////////////////////////// Rearrangement interaction -- END //////////////////////////////

    ////////////////////////////// View Holders -- START //////////////////////////////

    inner class ItemViewHolder(val itemLayout: AKSLItemView) : RecyclerView.ViewHolder(itemLayout)

    /**
     * Inner holders wrap a single custom view each; binding code reaches the views through these
     * properties.
     */
    inner class GroupHeaderViewHolder(val groupHeaderLayout: AKSLGroupHeaderView) :
        RecyclerView.ViewHolder(groupHeaderLayout)

    ////////////////////////////// View Holders -- END //////////////////////////////


    ////////////////////////////// Group interaction -- START //////////////////////////////

    private fun updateExpandCollapseStateToTheBaseList(
        item: AKSListItem.AKSGroupItem,
        isExpanded: Boolean
    ) {
        /**
         * Takes the first group in the base list with the same groupId and sets its flag; nothing
         * happens if none matches.
         */
        val groupItem =
            baseAllItemsList.firstOrNull { (it is AKSListItem.AKSGroupItem) && it.groupId == item.groupId } as? AKSListItem.AKSGroupItem
        groupItem?.isExpanded = isExpanded
    }

    /**
     * The size is read before the data changes and passed to updateUI so the caller can insert
     * that many rows. The listener gets a copy of the group, not the instance held by the lists.
     * The default updateUI does nothing, so callers outside this class can use it without touching
     * the RecyclerView.
     */
    fun expandGroup(
        akGroupItem: AKSListItem.AKSGroupItem,
        updateUI: (expandedGroupSize: Int) -> Unit = { _ -> }
    ) {
        val size = akGroupItem.items.toList().size
        AKSLAdapterDataHandler.updateDataOnExpandCollapse(
            true,
            akGroupItem,
            updateBaseList = {
                AKSLAdapterDataHandler.updateExpandCollapseStateToTheBaseList(baseAllItemsList, akGroupItem, true)
            },
            updateModifiedList = {
                updateModifiedAllItems()
            }
        )
        // copy() makes a new group object whose items property points to the same list.
        interactionListener.onGroupExpanded(akGroupItem.copy())
        updateUI(size)
    }

    /**
     * Mirrors expandGroup: size first, then base list and displayed list updates, then a copy to
     * the listener and the size to updateUI so it can remove that many rows.
     */
    fun collapseGroup(
        akGroupItem: AKSListItem.AKSGroupItem,
        updateUI: (collapsedGroupSize: Int) -> Unit = { _ -> }
    ) {
        val size = akGroupItem.items.toList().size
        AKSLAdapterDataHandler.updateDataOnExpandCollapse(
            false,
            akGroupItem,
            updateBaseList = {
                AKSLAdapterDataHandler.updateExpandCollapseStateToTheBaseList(baseAllItemsList, akGroupItem, false)
            },
            updateModifiedList = {
                updateModifiedAllItems()
            }
        )
        interactionListener.onGroupCollapsed(akGroupItem.copy())
        updateUI(size)
    }

    ///////////////////////////// Group interaction -- END //////////////////////////////


    ////////////////////////////// Data getters -- START //////////////////////////////

    val updatedBaseAllItemsList: List<AKSListItem>
        get() = baseAllItemsList.toList()

    /**
     * Like the base list getter above, returns a new list each call, so callers can't add to or
     * remove from the adapter's own list, though the items inside are shared.
     */
    val updatedModifiedAllItemsList: List<AKSListItem>
        get() = modifiedAllItemsList.toList()

    /**
     * A copy of the current selection in display order.
     */
    val updatedSelectedItemsList: List<AKSSingleListItem>
        get() = selectedItemsList.toList()

    ////////////////////////////// Data getters -- END //////////////////////////////
}
