package com.zoho.akItemOrganizer.fragments.searchlist.interactions;

/**
 * Toolbar of the search screen: back.
 */
public interface BaseSearchListToolbarListeners {
    void onSearchNavBackClicked();
}
