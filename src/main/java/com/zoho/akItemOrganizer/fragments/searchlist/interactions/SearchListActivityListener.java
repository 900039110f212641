/*
 * Merges the activity, search-toolbar and module-list listener contracts into one type without
 * adding methods.
 */
package com.zoho.akItemOrganizer.fragments.searchlist.interactions;

import com.zoho.akItemOrganizer.interactions.BaseAKNBActivityListener;

public interface SearchListActivityListener extends BaseAKNBActivityListener, BaseSearchListToolbarListeners, BaseSearchModuleListListeners {
}
