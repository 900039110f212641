/*
 * Runs a global search through SearchResultsDataContract and reports the outcome to the UseCase
 * callback. executeUseCase unpacks all six RequestValue fields into a single getSearchResults
 * call. The anonymous callback then has two outcomes. A loaded list, together with its campaign,
 * mailing list and subscriber counts, becomes a ResponseValue success. An AppError is forwarded as
 * an error.
 */
package com.zoho.campaigns.globalsearch.list.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.globalsearch.datasource.SearchResultsDataContract
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase

import java.util.ArrayList

class GetSearchResults(private val searchListDataContract: SearchResultsDataContract) : UseCase<GetSearchResults.RequestValue, GetSearchResults.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        requestValue.let {
            // fromIndex and range are passed through unchanged; this use case does no paging
            // arithmetic or validation on them.
            searchListDataContract.getSearchResults(it.requestType, it.searchQuery, it.fromIndex, it.range, it.module, it.parentFragment, object : SearchResultsDataContract.GetSearchResultsCallback {
                override fun onSearchResultsLoaded(searchResultsList: ArrayList<SearchResultsBase>, campaignsCount : Int, mailingListCount : Int, subscribersCount : Int) {
                    // The three counts are passed to ResponseValue in the same order they arrive,
                    // so reordering arguments here would mislabel the totals.
                    useCaseCallBack.onSuccess(ResponseValue(searchResultsList,campaignsCount,mailingListCount,subscribersCount))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
        }
    }

    class RequestValue(val requestType: RequestType, val searchQuery: String, val fromIndex: Int, val range: Int, val module: String,val parentFragment: String) : UseCase.RequestValue
    class ResponseValue(val searchResultsList: ArrayList<SearchResultsBase>, val campaignsCount : Int, val mailingListCount : Int, val subscribersCount : Int) : UseCase.ResponseValue
}
