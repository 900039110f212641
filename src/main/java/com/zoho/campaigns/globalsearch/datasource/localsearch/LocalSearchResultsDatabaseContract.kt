/*
 * Declares the storage-side local search call, taking the same Bundle and callback that the data
 * manager forwards.
 */
package com.zoho.campaigns.globalsearch.datasource.localsearch

import android.os.Bundle

interface LocalSearchResultsDatabaseContract {
    fun getLocalSearchResults(bundle: Bundle, getLocalSearchResultsCallback: LocalSearchResultsDataContract.GetLocalSearchResultsCallback)
}
