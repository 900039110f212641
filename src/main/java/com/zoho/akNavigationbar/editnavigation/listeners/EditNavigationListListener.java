package com.zoho.akNavigationbar.editnavigation.listeners;

import com.zoho.akNavigationbar.AKNavigationBarItem;
import com.zoho.akNavigationbar.editnavigation.EditNavigationListAdapter;

/**
 * A listener class to perform click & reordering operations in the edit view navigation
 *
 */
public interface EditNavigationListListener {
    /**
     * function to perform list item reorder
     * @param src current item position
     * @param des position where the item needs to be moved
     */
    void onItemMove(int src, int des);

    /**
     * click listener for list item checkboxes
     * @param holder view holder
     * @param aknavigationBarItem navigation item to be enabled or disabled
     */
    void onCheckBoxClicked(EditNavigationListAdapter.EditNavigationItemViewHolder holder, AKNavigationBarItem aknavigationBarItem);
}
