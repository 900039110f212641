/*
 * Shows one flat list that mixes group header rows and module rows in a RecyclerView, choosing the
 * row layout from each item's subtype. getItemViewType maps an item to a ModuleListItemType
 * constant, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills the
 * holder and sets its click handlers to call the shared listener. Group rows also get two flags
 * that describe the rows around them. mData and selectedModuleName are public vars that are only
 * read at bind time.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.akItemOrganizer.databinding.AllModuleListGroupLayoutBinding
import com.zoho.akItemOrganizer.databinding.AllModuleListItemLayoutBinding
import com.zoho.akItemOrganizer.fragments.allmodulelist.interactions.AMLModuleItemListener
import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.AllModuleListViewHolder
import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.AllModuleListViewHolder.GroupViewHolder
import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.AllModuleListViewHolder.ModuleItemViewHolder
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem.GroupItem
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem.ModuleItem
import com.zoho.akItemOrganizer.utils.ModuleListItemType

import java.util.ArrayList

class AllModuleListAdapter(
    var mData: ArrayList<AllModuleListViewItem>,
    val listener: AMLModuleItemListener,
    var selectedModuleName: String
) : RecyclerView.Adapter<AllModuleListViewHolder>() {

  override fun getItemCount(): Int {
    return mData.size
  }

  // 0 = group row, 1 = module row
  override fun getItemViewType(position: Int): Int {
    // This when has no else, so it compiles only because GroupItem and ModuleItem cover every
    // subtype of AllModuleListViewItem.
    return when (mData[position]) {
      is GroupItem -> ModuleListItemType.GROUP
      is ModuleItem -> ModuleListItemType.MODULE
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllModuleListViewHolder {
    // Any viewType other than the two constants throws, so this must stay in step with
    // getItemViewType.
    return when (viewType) {
      ModuleListItemType.GROUP -> {
        val groupLayoutBinding =
            AllModuleListGroupLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        AllModuleListViewHolder.GroupViewHolder(groupLayoutBinding)
      }
      ModuleListItemType.MODULE -> {
        val moduleItemBinding =
            AllModuleListItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)

        AllModuleListViewHolder.ModuleItemViewHolder(moduleItemBinding)
      }
      else -> throw IllegalArgumentException("Invalid viewType provided!")
    }
  }

  override fun onBindViewHolder(holder: AllModuleListViewHolder, position: Int) {
    when (holder) {
      is GroupViewHolder -> {
        val groupItem = mData[position] as GroupItem
        // This is true only for the last index. For example, with size 5, position 4 gives 5 > 4,
        // which is true.
        val isNextItemUnavailable = (position + 1 > mData.size - 1)
        val isNextItemGroupItem =
            !isNextItemUnavailable && mData[position + 1] is GroupItem
        val isPreviousItemUnavailable = position == 0

        // The fifth argument is false only when the next row is another group. In [G, M, G, G],
        // position 2 gets false, while position 3 (the last row) and position 0 (followed by M)
        // get true.
        holder.bind(
            groupItem,
            listener,
            selectedModuleName,
            !isPreviousItemUnavailable,
            isNextItemUnavailable || !isNextItemGroupItem
        )
        holder.groupHeaderView.setOnClickListener {
          // The click passes the position this holder was bound at, together with the group item.
          listener.expandOrCollapseGroup(groupItem, position)
        }
      }
      is ModuleItemViewHolder -> {
        val moduleItem = mData[position] as ModuleItem
        holder.bind(moduleItem, listener, selectedModuleName)
        holder.itemView.setOnClickListener {
          // The listener receives the holder itself as well as the item, so it can act on the
          // row's views.
          listener.onAMLModuleItemClick(holder, moduleItem)
        }
      }
    }
  }
}
