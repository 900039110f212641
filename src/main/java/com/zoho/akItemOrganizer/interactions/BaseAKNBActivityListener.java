package com.zoho.akItemOrganizer.interactions;

import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem;

/**
 * What the module list and search screens hand to the hosting activity: the module the user picked.
 */
public interface BaseAKNBActivityListener {
    void onModuleItemClicked(AllModuleListViewItem.ModuleItem moduleItem);
}
