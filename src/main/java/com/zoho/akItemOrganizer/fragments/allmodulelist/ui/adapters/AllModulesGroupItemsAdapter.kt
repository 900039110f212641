/*
 * Lists only module rows, for a given list of ModuleItem entries, using the same row binding and
 * ModuleItemViewHolder as the mixed list. There is a single view type, so onCreateViewHolder never
 * looks at viewType. Each bind passes the fixed selectedModuleName and the listener to the holder
 * and sends row clicks to the same AMLModuleItemListener callback that the mixed list uses.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.akItemOrganizer.databinding.AllModuleListItemLayoutBinding
import com.zoho.akItemOrganizer.fragments.allmodulelist.interactions.AMLModuleItemListener
import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.AllModuleListViewHolder
import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.AllModuleListViewHolder.ModuleItemViewHolder
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem

import java.util.ArrayList

class AllModulesGroupItemsAdapter(
    var groupItemsList: ArrayList<AllModuleListViewItem.ModuleItem>,
    val listener: AMLModuleItemListener,
    val selectedModuleName: String
) : RecyclerView.Adapter<AllModuleListViewHolder.ModuleItemViewHolder>() {

    override fun getItemCount(): Int {
        return groupItemsList.size
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ModuleItemViewHolder {
        val moduleItemBinding =
            AllModuleListItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return ModuleItemViewHolder(moduleItemBinding)
    }


    /**
     * Despite its name, groupItem holds a ModuleItem taken from groupItemsList.
     */
    override fun onBindViewHolder(holder: ModuleItemViewHolder, position: Int) {
        val groupItem = groupItemsList[position]
        holder.bind(
            groupItem,
            listener,
            selectedModuleName
        )
        // The click handler is replaced on every bind, so a recycled holder reports the item it
        // shows now, not the one it showed before.
        holder.itemView.setOnClickListener {
            listener.onAMLModuleItemClick(holder,groupItem)
        }
    }
}
