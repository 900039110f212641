package com.zoho.akNavigationbar.listeners;

import com.zoho.akNavigationbar.AKNavigationBarItem;

import java.util.ArrayList;

/**
 * Supplies the navigation bar: every module item in the saved order, the items that the bar
 * shows (editable), and the title of the edit navigation screen.
 */
public interface AKNavigationDataProvider {
    ArrayList<AKNavigationBarItem> getAllItems();

    ArrayList<AKNavigationBarItem> getEditableItems();

    String getEditNavigationToolBarTitle();
}
