/*
 * Fetches a further page of search results for one module through ShowMoreResultsDataContract and
 * reports the outcome to the UseCase callback. executeUseCase forwards five RequestValue fields
 * plus a callback. That callback either packs the returned page and its load-more flag into a
 * ResponseValue success, or forwards an AppError as an error.
 */
package com.zoho.campaigns.globalsearch.list.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.globalsearch.datasource.showmore.ShowMoreResultsDataContract
import com.zoho.campaigns.globalsearch.list.domain.model.SearchResultsBase

import java.util.ArrayList

class GetShowMoreSearchResults(private val searchListDataContract: ShowMoreResultsDataContract) :
    UseCase<GetShowMoreSearchResults.RequestValue, GetShowMoreSearchResults.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        requestValue.let {
            searchListDataContract.getShowMoreResults(
                it.requestType,
                it.searchQuery,
                it.fromIndex,
                it.range,
                it.module,
                object : ShowMoreResultsDataContract.GetShowMoreResultsCallback {
                    override fun onShowMoreResultsLoaded(
                        showMoreResults: ArrayList<SearchResultsBase>,
                        isLoadMoreAvailable: Boolean
                    ) {
                        // The page is not merged with earlier results here, and
                        // isLoadMoreAvailable is passed on exactly as the data contract reported
                        // it.
                        useCaseCallBack.onSuccess(
                            ResponseValue(
                                showMoreResults,
                                isLoadMoreAvailable
                            )
                        )
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        // No partial results accompany a failure; only the AppError is handed on.
                        useCaseCallBack.onError(appError)
                    }

                })
        }

    }

    /**
     * Unlike GetSearchResults.RequestValue this has no parentFragment, matching the five values
     * getShowMoreResults takes besides its callback.
     */
    class RequestValue(
        val requestType: RequestType,
        val searchQuery: String,
        val fromIndex: Int,
        val range: Int,
        val module: String
    ) :
        UseCase.RequestValue

    /**
     * searchResultsList holds only the page delivered by this one call.
     */
    class ResponseValue(
        val searchResultsList: ArrayList<SearchResultsBase>,
        val isLoadMoreAvailable: Boolean
    ) : UseCase.ResponseValue

}
