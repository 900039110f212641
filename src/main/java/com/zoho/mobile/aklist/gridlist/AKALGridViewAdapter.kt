/*
 * Binds a list of single list items to grid cells in a RecyclerView. Each cell is an
 * AKALGridItemView built with the shared grid UI model and filled from the item at its position.
 * Clicks on a cell are reported to the interaction listener.
 */
package com.zoho.mobile.aklist.gridlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.aklist.gridlist.uimodel.AKALGridItemUIModel

internal class AKALGridViewAdapter(
    private var data: List<AKAdvancedListItem.AKASingleListItem>,
    private val gridItemUIModel: AKALGridItemUIModel,
    val interactionListener: AKALRecyclerViewInteractionListener
) : RecyclerView.Adapter<AKALGridViewAdapter.ViewHolder>() {

    internal class ViewHolder(val fieldLayout: AKALGridItemView) : RecyclerView.ViewHolder(fieldLayout)

    override fun getItemCount(): Int = data.size

    fun updateData(items: List<AKAdvancedListItem.AKASingleListItem>) {
        data = items
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.fieldLayout.setData(data[position])
        // The click listener is replaced on every bind, so a recycled cell reports its latest
        // position. The item is read from data at click time, so a later updateData changes what
        // that position yields, and the listener receives copy() of it.
        holder.fieldLayout.setOnClickListener {
            interactionListener.onItemClicked(data[position].copy())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val fieldLayout = AKALGridItemView(parent.context, gridItemUIModel = gridItemUIModel)
        return ViewHolder(fieldLayout)
    }
}
