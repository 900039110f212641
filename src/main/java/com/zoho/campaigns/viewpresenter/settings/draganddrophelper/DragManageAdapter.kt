package com.zoho.campaigns.viewpresenter.settings.draganddrophelper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.viewpresenter.settings.AppShortcutRecyclerViewAdapter

/**
 * Lets the user reorder the selected app shortcuts by dragging them up or down; the new order is
 * stored when the drag ends. No swipe action.
 */
class DragManageAdapter(private val adapter: AppShortcutRecyclerViewAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter.swapItems(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.positionChangedDataStoredInSharedPreference()
    }
}
