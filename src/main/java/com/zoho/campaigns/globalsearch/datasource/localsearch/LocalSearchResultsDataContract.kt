/*
 * Declares how local search results are requested: the caller passes a Bundle and a callback whose
 * one method of its own receives the results list, and which also extends AppCallback.
 */
package com.zoho.campaigns.globalsearch.datasource.localsearch

import android.os.Bundle

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.globalsearch.list.domain.model.LocalSearchResultsBase

interface LocalSearchResultsDataContract {
    fun getLocalSearchResults(bundle : Bundle, getLocalSearchResultsCallback: GetLocalSearchResultsCallback)

    interface GetLocalSearchResultsCallback : AppDataSource.AppCallback {
        fun onLocalSearchResultsLoaded(localSearchResults: ArrayList<LocalSearchResultsBase>)
    }
}
