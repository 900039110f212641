/*
 * Loads one more page of search results from the network for a module and reports them through a
 * callback. The URL comes from the query, start index and range. A successful response goes to
 * GetShowMoreResultsParser with the module and range, and a failure goes straight to the callback.
 */
package com.zoho.campaigns.globalsearch.datasource.showmore

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.globalsearch.datasource.parser.GetShowMoreResultsParser

class ShowMoreResultsNetworkService private constructor(
    private val appNetworkService: AppNetworkService
    ,val urlFactory: UrlFactory
    ) :  ShowMoreResultsNetworkContract {

    override fun fetchShowMoreResults(searchQuery: String,fromIndex:Int,range:Int,module:String, getShowMoreResultsCallback: ShowMoreResultsDataContract.GetShowMoreResultsCallback) {
        // The module is not part of the URL; only the parser receives it.
        appNetworkService.getResponse(urlFactory.getSearchResultUrl(searchQuery,fromIndex,range), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                GetShowMoreResultsParser(responseString,getShowMoreResultsCallback,module,range).parse()
            }
            override fun onFailed(appError: AppError) {
                getShowMoreResultsCallback.onDataNotAvailable(appError)
            }

        })
    }
    private fun executeParserIfResponseNotNull(response: String?, block: (response: String) -> Unit) {
        if (response != null) {
            block(response)
        }
    }
    companion object {
        private var instance: ShowMoreResultsNetworkContract? = null
        fun newInstance(networkService: AppNetworkService, urlFactory: UrlFactory): ShowMoreResultsNetworkContract {
            // The service is created once, so later calls return that first instance and ignore
            // the arguments they pass.
            if (instance == null) {
                instance = ShowMoreResultsNetworkService(networkService,urlFactory)
            }
            return instance as ShowMoreResultsNetworkContract
        }
    }
}
