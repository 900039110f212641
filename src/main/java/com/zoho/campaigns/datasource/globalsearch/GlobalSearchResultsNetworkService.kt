/*
 * Fetches search results from the server and hands them to a parser or an error to the callback.
 * One request goes to AppNetworkService with a URL built from the query, paging values and module.
 * The listener either parses the response string or forwards the failure. Exactly one of these two
 * outcomes is passed on for each response.
 */
package com.zoho.campaigns.datasource.globalsearch

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.globalsearch.GlobalSearchResultsDataContract.GetGlobalSearchResultsCallback
import com.zoho.campaigns.datasource.globalsearch.parser.GetGlobalSearchResultsParser

class GlobalSearchResultsNetworkService private constructor (private val appNetworkService: AppNetworkService,private val urlFactory: UrlFactory) : GlobalSearchResultsNetworkContract {

  companion object {
    /**
     * The private constructor means instances come only from newInstance, which caches the first
     * one.
     */
    private var instance: GlobalSearchResultsNetworkContract? = null
    /**
     * Later calls return the cached instance and ignore the network service and URL factory passed
     * to them.
     */
    fun newInstance(appNetworkService: AppNetworkService, urlFactory: UrlFactory): GlobalSearchResultsNetworkContract = instance ?: GlobalSearchResultsNetworkService(appNetworkService, urlFactory).also { instance = it }
  }

  override fun fetchGlobalSearchResults(searchModule:String, searchQuery: String, fromIndex: Int, range: Int, getGlobalSearchResultsCallback: GetGlobalSearchResultsCallback) {

    appNetworkService.getResponse(urlFactory.getSearchResultUrl(searchQuery,fromIndex,range,searchModule), object :AppNetworkService.OnNetworkRequestListener{
      override fun onComplete(responseString: String) {
        // The parser gets the module string too, so it can pick which callback method receives the
        // parsed results.
        GetGlobalSearchResultsParser(responseString,searchModule,getGlobalSearchResultsCallback).parse()
      }

      override fun onFailed(appError: AppError) {
        // Network failures reach the same onDataNotAvailable callback that the database service
        // uses for empty local results.
        getGlobalSearchResultsCallback.onDataNotAvailable(appError)
      }
    })
  }
}
