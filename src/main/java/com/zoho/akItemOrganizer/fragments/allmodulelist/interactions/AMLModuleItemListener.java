package com.zoho.akItemOrganizer.fragments.allmodulelist.interactions;

import com.zoho.akItemOrganizer.fragments.allmodulelist.ui.AllModuleListViewHolder;
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem;

/**
 * Row callbacks of the all-modules list: a tap on a module and a tap on a group header.
 */
public interface AMLModuleItemListener extends BaseAMLModuleItemListener {
    void onAMLModuleItemClick(AllModuleListViewHolder.ModuleItemViewHolder holder, AllModuleListViewItem.ModuleItem moduleItem);

    void expandOrCollapseGroup(AllModuleListViewItem.GroupItem groupItem, int position);
}
