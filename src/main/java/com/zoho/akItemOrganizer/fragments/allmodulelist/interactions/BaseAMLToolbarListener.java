/*
 * Toolbar host contract: it answers queries for dropdown availability and the data model, and it
 * receives back and title clicks.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.interactions;

import com.zoho.akItemOrganizer.fragments.allmodulelist.AMLToolBarDataModel;

public interface BaseAMLToolbarListener {
    boolean isDropDownOptionAvailable();

    void onAMLBackClicked();

    void onAMLToolBarTitleClicked();

    AMLToolBarDataModel getToolBarDataModel();
}
