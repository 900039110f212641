/*
 * Shows the selected shortcut names as rows with a remove button and a divider, working directly
 * on the list it was given rather than a copy. During a drag, swapItems(from, to) reorders that
 * list. positionChangedDataStoredInSharedPreference then reports the final order through the
 * callback. A remove tap notifies the callback first and then drops the name from the list.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.databinding.RowAppShortcutBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.viewpresenter.AppShortcutHelper
import java.util.Collections

open class AppShortcutRecyclerViewAdapter(
    var context: Context, var appShortcutList: ArrayList<String>,
    private val appShortcutRecyclerViewAdapterCallback: AppShortcutRecyclerViewAdapterCallback
) : RecyclerView.Adapter<AppShortcutRecyclerViewAdapter.ItemViewHolder>() {

    interface AppShortcutRecyclerViewAdapterCallback {
        fun onRemoveItemClicked(appShortcutName: String, position: Int)
        fun onDragAndDrop(appShortcutList: ArrayList<String>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = RowAppShortcutBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The raw name is kept in the tag so the remove handler can find the item without reading
        // the displayed label.
        holder.itemView.tag = appShortcutList[position]
        holder.appShortcutName.text = AppShortcutHelper.getLabelName(appShortcutList[position],false)
        // The divider is hidden first and then shown for every row except the last; with three
        // rows, positions 0 and 1 get one.
        holder.divider.gone()
        if (position != appShortcutList.size - 1) {
            holder.divider.visible()
        }
    }

    override fun getItemCount(): Int {
        return appShortcutList.size
    }

    /**
     * Swaps in a new list reference and redraws every row.
     */
    fun swapItems(appShortcutListTemp: ArrayList<String>) {
        appShortcutList = appShortcutListTemp
        notifyDataSetChanged()
    }

    // Moves the item one step at a time toward its target position
    fun swapItems(fromPosition: Int, toPosition: Int) {
        // Example: moving from 0 to 2 swaps (0,1) then (1,2), so [A, B, C] becomes [B, C, A]. A
        // single notifyItemMoved then animates the whole move.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(appShortcutList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(appShortcutList, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Passes the live list, not a copy, so the receiver sees later edits too.
     */
    fun positionChangedDataStoredInSharedPreference() {
        appShortcutRecyclerViewAdapterCallback.onDragAndDrop(appShortcutList)
        notifyDataSetChanged()
    }


    inner class ItemViewHolder(rowAppShortcutBinding: RowAppShortcutBinding) : RecyclerView.ViewHolder(rowAppShortcutBinding.root) {

        var removeAppShortcut: ImageView = rowAppShortcutBinding.removeAppShortcut
        var appShortcutName: TextView = rowAppShortcutBinding.appShortcutName
        var divider: View = rowAppShortcutBinding.divider

        init {

            removeAppShortcut.setOnClickListener {
                // The callback runs before this adapter's own removal. Removal goes by the tag
                // value, so the first equal name in the list is dropped.
                appShortcutRecyclerViewAdapterCallback.onRemoveItemClicked(rowAppShortcutBinding.root.tag as String, position)
                appShortcutList.remove(rowAppShortcutBinding.root.tag as String)
                notifyDataSetChanged()
            }
        }
    }
}
