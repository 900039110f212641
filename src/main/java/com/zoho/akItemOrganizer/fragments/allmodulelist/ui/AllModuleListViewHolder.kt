/*
 * Binds rows of the all-module list through two RecyclerView holders that share one sealed base: a
 * flat module row, and a group header that holds its own nested list. When a group is expanded,
 * its holder feeds that group's module items into a nested adapter. It passes along the listener
 * and the selected module name so the nested rows can highlight the same selection.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zoho.akItemOrganizer.R
import com.zoho.akItemOrganizer.databinding.AllModuleListGroupLayoutBinding
import com.zoho.akItemOrganizer.databinding.AllModuleListItemLayoutBinding
import com.zoho.akItemOrganizer.fragments.allmodulelist.interactions.AMLModuleItemListener
import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.adapters.AllModulesGroupItemsAdapter
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.ResourceUtils

sealed class AllModuleListViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    class ModuleItemViewHolder(binding:AllModuleListItemLayoutBinding): AllModuleListViewHolder(binding){
        val moduleIcon: ImageView = binding.amlItemIcon
        val moduleName: TextView =  binding.amlItemName
        val moduleEndText: TextView = binding.amlItemEndText

        /**
         * The row is highlighted only when selectedModuleName matches moduleName, not the display
         * name shown in the text.
         */
        fun bind(moduleItem: AllModuleListViewItem.ModuleItem, listener: AMLModuleItemListener,selectedModuleName: String){
            moduleIcon.setImageResource(moduleItem.moduleIcon)
            moduleName.text = moduleItem.moduleDisplayName
            moduleEndText.setText(moduleItem.moduleEndText)

            if (selectedModuleName.equals(moduleItem.moduleName)){
                itemView.resources.getDimension(com.zoho.akItemOrganizer.R.dimen.selected_module_item_background_corner_radius)
                itemView.background = ResourceUtils.getDrawable(itemView.context, com.zoho.akItemOrganizer.R.drawable.aknb_all_module_list_padded_background)
            }else{
                // Clearing the background matters because a recycled holder keeps the highlight of
                // whatever row it showed before.
                itemView.background = null
            }
        }

    }

    class GroupViewHolder(binding: AllModuleListGroupLayoutBinding): AllModuleListViewHolder(binding) {

        val groupName: TextView =  binding.moduleListGroupName
        val groupDropdownIcon: ImageView = binding.groupDropdownIcon
        var innerRecyclerView: RecyclerView = binding.groupItemsList
        val groupHeaderView: ConstraintLayout = binding.amlGroupItemHeaderWrapper

        private val dividerTop: View = binding.amlGroupItemDividerTop
        private val dividerBottom: View = binding.amlGroupItemDividerBottom

        /**
         * Both dividers default to visible; callers pass false to hide one, and GONE also removes
         * its space from the layout.
         */
        fun bind(groupItem: AllModuleListViewItem.GroupItem,listener: AMLModuleItemListener,selectedModuleName: String,showDividerTop: Boolean=true,showDividerBottom:Boolean=true){
            groupName.setText(groupItem.groupDisplayName)

            if (showDividerBottom){
                dividerBottom.visibility=View.VISIBLE
            }else{
                dividerBottom.visibility=View.GONE
            }

            if (showDividerTop){
                dividerTop.visibility=View.VISIBLE
            }else{
                dividerTop.visibility=View.GONE
            }


            // Each expanded bind builds a fresh adapter and layout manager, so the nested list
            // always reflects this group's current module list and selection.
            if(groupItem.isExpanded){
                groupDropdownIcon.setImageResource(com.zoho.akItemOrganizer.R.drawable.ic_aknb_arrow_up)

                val itemSelectionAdapter = AllModulesGroupItemsAdapter(groupItem.getModuleItemList(),listener,selectedModuleName)

                innerRecyclerView.apply {
                    // Declares that adapter changes do not alter the nested list's own size.
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(context)
                    adapter = itemSelectionAdapter
                }

            }else{
                groupDropdownIcon.setImageResource(com.zoho.akItemOrganizer.R.drawable.ic_aknb_arrow_down)
                // Detaching the adapter empties the nested list, so a collapsed group shows only
                // its header, even in a recycled holder.
                innerRecyclerView.adapter=null
            }
        }
    }

}
