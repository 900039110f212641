/*
 * Keeps the recent-search history as one shared-preferences string, with each entry followed by
 * the delimiter, and reads it back newest first. Saving moves a repeated term to the end and keeps
 * only the last ten entries. The fetch methods split the string and walk it backwards, skipping
 * empty pieces. localSearchDetails connects a menu item's SearchView to the activity's searchable
 * configuration.
 */
package com.zoho.campaigns.util

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat

class GlobalSearchUtil(var context: Context) {
    /**
     * The same marker joins and splits entries, so a term containing it comes back as several
     * entries.
     */
    var delimiter: String = "_(%)_"
    var sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    var editor: SharedPreferences.Editor = sp.edit()

    /**
     * Existing entries equal to save are dropped and save is appended last. If more than ten
     * remain, the oldest are cut; for example, 12 entries give a start index of 2, keeping entries
     * 2 through 11.
     */
    fun saveRecentSearches(save: String?, context: Context) {
        val preferences = SharedPreferenceManager.getSharedPreference(context)
        val sp = preferences.edit()
        var search_results: String? = preferences.getString("search_results_string", null)
        if (search_results != null) {
            if (search_results.isNotEmpty()) {
                var arr = search_results.split(delimiter).toTypedArray()
                val arrlist = java.util.ArrayList<String?>()
                var count = 0
                for (i in arr) {
                    if (i != save) {
                        arrlist.add(count, i)
                        count++
                    }
                }
                arrlist.add(count, save)
                count = 0
                val arraylistsize = arrlist.size
                if (arraylistsize > 10) {
                    count = arraylistsize - 10
                }
                search_results = ""
                for (i in count until arraylistsize) {
                    search_results += arrlist[i]
                    search_results += delimiter
                }
                // apply writes asynchronously, while the first-entry branches use commit, which
                // writes synchronously.
                sp.putString("search_results_string", search_results).apply()
            } else {
                search_results += save
                search_results += delimiter
                sp.putString("search_results_string", search_results).commit()
            }
        } else {
            // Nothing stored yet, so the history becomes save followed by the delimiter.
            search_results = ""
            search_results += save
            search_results += delimiter
            sp.putString("search_results_string", search_results).commit()
        }
    }

    /**
     * Walks backwards so the newest entry comes first, for example "x_(%)_y_(%)_" gives ["y",
     * "x"]; count always equals the list size, so each add appends.
     */
    fun fetchRecentSearch(search_result: String): java.util.ArrayList<String> {
        val recentsearches = java.util.ArrayList<String>()
        var arr = search_result.split(delimiter).toTypedArray()
        var count: Int = 0
        for (i in arr.size - 1 downTo 0) {
            if (arr[i].isNotEmpty()) {
                recentsearches.add(count, arr[i])
                count++
            }
        }
        return recentsearches
    }

    /**
     * Same backward walk as fetchRecentSearch, giving the same newest-first order.
     */
    fun fetchRecentSearches(search_result: String): java.util.ArrayList<String> {
        var recentsearches = ArrayList<String>()
        var arr = search_result.split(delimiter).toTypedArray()
        var count = 0
        for (i in arr.size - 1 downTo 0) {
            if (arr[i].isEmpty().not()) {
                recentsearches.add(count, arr[i])
                count++
            }
        }
        return recentsearches
    }

    fun clearSharedPrefs() {
    }

    // Attaches the activity's searchable info to the menu item's search view
    fun localSearchDetails(
        searchView: SearchView,
        searchItem: MenuItem,
        activity: Activity,
        context: Context
    ) {
        // The SearchView configured is the menu item's action view, and
        // setIconifiedByDefault(true) shows it collapsed to an icon until tapped.
        val actionSearchView = MenuItemCompat.getActionView(searchItem) as SearchView
        val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        actionSearchView.setSearchableInfo(searchManager.getSearchableInfo(activity.componentName))
        actionSearchView.setIconifiedByDefault(true)
    }
}
