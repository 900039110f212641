package com.zoho.mobile.aklist.selectionList.rearrange

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * An implementation of [ItemTouchHelper.Callback] which helps in configuring drag and drop of recycler view items.
 *
 * @property mAdapter [ItemTouchHelperContract] contract implemented by the rv adapter.
 */
class RearrangeTouchHelperCallback(private val mAdapter: ItemTouchHelperContract) : ItemTouchHelper.Callback() {

    interface ItemTouchHelperContract {
        fun onRowMoved(viewHolder: RecyclerView.ViewHolder, fromPosition: Int, toPosition: Int)
        fun onRowSelected(viewHolder: RecyclerView.ViewHolder)
        fun onRowClear(viewHolder: RecyclerView.ViewHolder, recyclerView: RecyclerView)
    }

    interface DragListener{
        fun requestDrag(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * We want to disable the long press to drag(select item) feature.
     */
    override fun isLongPressDragEnabled(): Boolean {
        // With long press off, a drag starts only when ItemTouchHelper.startDrag is called
        // explicitly.
        return false
    }

    /**
     * Swiping is off, so onSwiped is never invoked.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Drag is allowed only vertically. The swipe argument is ACTION_STATE_IDLE, which is 0, so
        // no swipe directions are set.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.ACTION_STATE_IDLE)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning true tells ItemTouchHelper the move was applied, so it keeps dragging from the
        // new position.
        mAdapter.onRowMoved(viewHolder, viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // We only want the active item to change
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE)mAdapter.onRowSelected(viewHolder)
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        mAdapter.onRowClear(viewHolder, recyclerView)
        super.clearView(recyclerView, viewHolder)
    }
}
