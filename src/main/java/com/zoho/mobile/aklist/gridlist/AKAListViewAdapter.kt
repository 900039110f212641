/*
 * Shows AKASingleListItem rows as AKAListItemView cells, all built with the same optional UI
 * model. Binding assigns the row's data, hides the bottom divider only on the last row and sends
 * clicks to the listener as a copy of the item. updateData only swaps the list reference, so the
 * caller must trigger the adapter's notify calls for the rows to refresh.
 */
package com.zoho.mobile.aklist.gridlist

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.mobile.aklist.gridlist.uimodel.AKAListItemUIModel

internal class AKAListViewAdapter(
    var data: List<AKAdvancedListItem.AKASingleListItem>,
    private val listItemUIModel: AKAListItemUIModel?,
    val interactionListener: AKALRecyclerViewInteractionListener
) : RecyclerView.Adapter<AKAListViewAdapter.ViewHolder>() {

    class ViewHolder(val fieldLayout: AKAListItemView) : RecyclerView.ViewHolder(fieldLayout)

    fun updateData(items: List<AKAdvancedListItem.AKASingleListItem>) {
        this.data = items
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.fieldLayout.data = data[position]
        // For a list of 5 items only position 4 hides its divider; every other row shows it.
        if (position == data.size - 1) {
            holder.fieldLayout.hideBottomDivider()
        } else {
            holder.fieldLayout.showBottomDivider()
        }
        // The click reads data[position] when tapped and passes a copy, so the listener cannot
        // change the adapter's own item.
        holder.fieldLayout.setOnClickListener {
            interactionListener.onItemClicked(data[position].copy())
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context: Context = parent.context
        val view = AKAListItemView(context, listItemUIModel)
        return ViewHolder(view)
    }
}
