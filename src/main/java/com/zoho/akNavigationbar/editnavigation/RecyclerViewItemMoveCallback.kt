/*
 * Runs drag-to-reorder for a RecyclerView through ItemTouchHelper and passes each drag event to
 * the ItemTouchHelperContract it is given. Only up and down drags are allowed and swiping is off.
 * Because long-press drag is disabled, a drag starts only when code calls startDrag on the
 * ItemTouchHelper. The contract then gets onRowSelected at pickup, onRowMoved at each step past a
 * neighbour, and onRowClear at drop.
 */
package com.zoho.akNavigationbar.editnavigation

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewItemMoveCallback(
    private val mAdapter: ItemTouchHelperContract
) : ItemTouchHelper.Callback() {
    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: RecyclerView.ViewHolder)
        fun onRowClear(myViewHolder: RecyclerView.ViewHolder, recyclerView: RecyclerView)
    }
    interface DragListener {
        fun requestDrag(viewHolder: RecyclerView.ViewHolder)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {

        mAdapter.onRowClear(viewHolder, recyclerView)
        super.clearView(recyclerView, viewHolder)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Positions are read during the drag, so each call reports a single step: dragging row 2
        // down past row 3 gives onRowMoved(2, 3). Returning true tells ItemTouchHelper the move
        // was applied.
        mAdapter.onRowMoved(source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // On release the helper calls this with the idle state and a null holder, so only pickup
        // is forwarded.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder?.let { mAdapter.onRowSelected(it) }
        }

        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }
}
