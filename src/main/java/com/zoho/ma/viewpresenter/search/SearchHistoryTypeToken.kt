/*
 * Captures the generic list type of search history entries for Gson deserialization.
 */
package com.zoho.ma.viewpresenter.search

import com.google.gson.reflect.TypeToken

class SearchHistoryTypeToken :TypeToken<ArrayList<SearchFragment.SearchHistoryData>>() {
}
