package com.zoho.akItemOrganizer.interactions;

import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem;

import java.util.ArrayList;

/**
 * What every module list screen asks of its host: the module items to show.
 */
public interface BaseAKNBFragmentListener {
    ArrayList<AllModuleListViewItem> getModuleList();
}
