/*
 * Shows search results in a RecyclerView, filling each row from mData with a module's display
 * name, icon and trailing text and forwarding row clicks to the listener. Every position reports
 * the MODULE view type, so onCreateViewHolder always inflates the module item layout, and any
 * other type throws.
 */
package com.zoho.akItemOrganizer.fragments.searchlist.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.akItemOrganizer.R
import com.zoho.akItemOrganizer.fragments.searchlist.interactions.SearchModuleListListeners
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.ModuleListItemType

class SearchModuleListAdapter(
    val context: Context,
    var mData: ArrayList<AllModuleListViewItem>,
    val listener: SearchModuleListListeners
):RecyclerView.Adapter<SearchModuleListAdapter.SearchListViewHolder>(){

    override fun getItemCount(): Int {
        return mData.size
    }

    // Every search result uses the single module item layout
    override fun getItemViewType(position: Int): Int {
        return ModuleListItemType.MODULE
    }

    override fun onBindViewHolder(holder: SearchListViewHolder, position: Int) {
        val moduleItemData = mData[position]
        // Only ModuleItem entries are bound; a GroupItem here is skipped and its row's views are
        // left untouched.
        if (moduleItemData is AllModuleListViewItem.ModuleItem) {
            holder.moduleName.text = moduleItemData.moduleDisplayName
            holder.moduleIcon.setImageResource(moduleItemData.moduleIcon)
            holder.moduleEndText.text = moduleItemData.moduleEndText
            // The lambda captures the bind-time position and passes it to the listener with the
            // holder and the item.
            holder.itemView.setOnClickListener {
                listener.onSearchModuleItemClick(holder, moduleItemData, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchListViewHolder {
        when(viewType){
            ModuleListItemType.MODULE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.all_module_list_item_layout, parent, false)
                return SearchListViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("Invalid viewType provided!")
            }
        }
    }
    /**
     * Looks up its three views once, when the holder is created.
     */
    inner class SearchListViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var moduleName: TextView = itemView.findViewById(R.id.aml_item_name)
        var moduleIcon: ImageView = itemView.findViewById(R.id.aml_item_icon)
        var moduleEndText: TextView = itemView.findViewById(R.id.aml_item_end_text)
    }
}
