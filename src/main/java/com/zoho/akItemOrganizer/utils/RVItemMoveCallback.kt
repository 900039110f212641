/*
 * Runs drag-to-reorder for a RecyclerView through ItemTouchHelper, passing moves, selection and
 * release on to an ItemTouchHelperContract. Drags are vertical only, and both swiping and
 * long-press dragging are off, so a drag starts only when code asks ItemTouchHelper for one;
 * DragListener declares a requestDrag hook for that. The contract sees onRowSelected when a drag
 * begins, onRowMoved for each step over another row, and onRowClear when the row is released.
 */
package com.zoho.akItemOrganizer.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.akItemOrganizer.fragments.rearrangemodulelist.ui.RearrangeModuleListViewHolder

class RVItemMoveCallback(
    private val mAdapter: ItemTouchHelperContract,
) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // An expanded group gets no movement flags and cannot be dragged; collapsed groups and all
        // other rows can move up or down.
        return if (viewHolder is RearrangeModuleListViewHolder.GroupViewHolder && viewHolder.isExpanded) {
            makeMovementFlags(0, 0)
        } else {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Notify the adapter of the move
        mAdapter.onRowMoved(
            source.adapterPosition,
            target.adapterPosition
        )
        // Returning true tells ItemTouchHelper the move took place, so it keeps tracking the
        // dragged row at its new position.
        return true
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // We don't want swipe, do nothing
    }

    override fun onSelectedChanged(myViewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // We only want the active item
        myViewHolder?.let {
            // On release the holder is usually null and the state idle, so only the start of a
            // drag reaches onRowSelected; the end goes through clearView.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                mAdapter.onRowSelected(myViewHolder)
            }
        }
        super.onSelectedChanged(myViewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, myViewHolder: RecyclerView.ViewHolder) {
        // The adapter is told first, then the default clearView resets the row's drag appearance.
        mAdapter.onRowClear(myViewHolder, recyclerView)
        super.clearView(recyclerView, myViewHolder)
    }

    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: RecyclerView.ViewHolder)
        fun onRowClear(myViewHolder: RecyclerView.ViewHolder, recyclerView: RecyclerView)
    }

    interface DragListener {
        fun requestDrag(viewHolder: RecyclerView.ViewHolder)
    }
}
