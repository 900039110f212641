/*
 * Quick-action list host contract: it supplies the list of items to show and is told which item
 * the user clicked.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.quickList.interactions;

import com.zoho.akItemOrganizer.fragments.allmodulelist.quickList.ui.QuickActionListItem;

import java.util.ArrayList;

public interface BaseQuickListItemListener {
    ArrayList<QuickActionListItem> getAMLQuickActionList();

    void onAMLQuickActionItemClicked(QuickActionListItem quickActionListItem);
}
