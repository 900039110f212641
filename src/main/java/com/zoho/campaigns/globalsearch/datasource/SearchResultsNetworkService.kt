/*
 * Fetches search results over the network and hands each response to GetSearchResultsParser along
 * with the caller's callback and module. A companion factory keeps a single shared instance.
 * Network failures bypass parsing and go straight to the caller's onDataNotAvailable.
 */
package com.zoho.campaigns.globalsearch.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.globalsearch.datasource.parser.GetSearchResultsParser

class SearchResultsNetworkService private constructor(
    private val appNetworkService: AppNetworkService,
    val urlFactory: UrlFactory
) : SearchResultsNetworkContract {
        companion object {
            private var instance: SearchResultsNetworkContract? = null

            /**
             * Only the first call builds the service; later calls return the stored instance and
             * ignore their arguments.
             */
            fun newInstance(
                networkService: AppNetworkService,
                urlFactory: UrlFactory
            ) : SearchResultsNetworkContract {
                if(instance == null) { instance = SearchResultsNetworkService(networkService, urlFactory) }
                return instance as? SearchResultsNetworkContract ?: throw TypeCastException(
                    "null cannot be cast to non-null type " +
                            "com.zoho.campaigns.globalsearch.datasource.SearchResultsNetworkContract"
                )
            }
        }

        override fun fetchSearchResults(
            searchQuery: String,
            fromIndex: Int,
            range: Int,
            module: String,
            getSearchResultsListCallback: SearchResultsDataContract.GetSearchResultsCallback
        ) {
             // The URL is built from query, fromIndex and range only; the module goes to the
             // parser, not into the request.
             appNetworkService.getResponse(
                 urlFactory.getSearchResultUrl(searchQuery, fromIndex, range),
                 object : AppNetworkService.OnNetworkRequestListener {
                     override fun onComplete(responseString: String) {
                         executeParserIfResponseNotNull(responseString) {
                             GetSearchResultsParser(
                                 it,
                                 getSearchResultsListCallback,
                                 module
                             ).parse()
                         }
                     }

                     // Transport errors are forwarded as they are, without parsing.
                     override fun onFailed(appError: AppError) {
                         getSearchResultsListCallback.onDataNotAvailable(appError)
                     }
                 }
             )
        }

    /**
     * Runs the block with the response only when it is non-null; otherwise nothing happens and no
     * callback fires.
     */
    private inline fun executeParserIfResponseNotNull(responseString: String?, block: (String) -> Unit) {
        responseString?.let {
            block.invoke(it)
        }
    }

}
