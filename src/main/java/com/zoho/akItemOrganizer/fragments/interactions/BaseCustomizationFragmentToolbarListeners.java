package com.zoho.akItemOrganizer.fragments.interactions;

import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem;

import java.util.ArrayList;

/**
 * Toolbar of a customization screen: back, and save with the new module order.
 */
public interface BaseCustomizationFragmentToolbarListeners {
    void onCustomizationToolbarBackClicked();

    void onCustomizationToolbarSaveClicked(ArrayList<AllModuleListViewItem> newModuleList);
}
