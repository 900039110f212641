/*
 * A singleton that forwards each local search request unchanged to the database contract stored by
 * init. init must run before getLocalSearchResults, or reading the lateinit property throws
 * UninitializedPropertyAccessException; init returns the object itself so calls can be chained.
 */
package com.zoho.campaigns.globalsearch.datasource.localsearch

import android.os.Bundle

object LocalSearchResultsDataManager : LocalSearchResultsDataContract {

    private lateinit var localSearchResultsDatabaseContract: LocalSearchResultsDatabaseContract

    fun init(localSearchResultsDatabaseContract: LocalSearchResultsDatabaseContract): LocalSearchResultsDataManager {
        this.localSearchResultsDatabaseContract = localSearchResultsDatabaseContract
        return this
    }

    override fun getLocalSearchResults(bundle : Bundle, getLocalSearchResultsCallback: LocalSearchResultsDataContract.GetLocalSearchResultsCallback) = localSearchResultsDatabaseContract.getLocalSearchResults(bundle, getLocalSearchResultsCallback)
}
