/*
 * Extends the base module-list contract with a single item-click callback.
 */
package com.zoho.akItemOrganizer.fragments.searchlist.interactions;

import com.zoho.akItemOrganizer.fragments.searchlist.ui.adapters.SearchModuleListAdapter;
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem;

public interface SearchModuleListListeners extends BaseSearchModuleListListeners {

    /**
     * Called with the row's view holder, the ModuleItem bound to that row and the int argument i.
     */
    void onSearchModuleItemClick(SearchModuleListAdapter.SearchListViewHolder viewHolder, AllModuleListViewItem.ModuleItem moduleItem, int i);
}
