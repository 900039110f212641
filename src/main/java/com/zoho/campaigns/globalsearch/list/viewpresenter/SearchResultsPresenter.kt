/*
 * Runs the GetSearchResults use case through the UseCaseHandler, using the query and paging values
 * read from the bundle given to start. It passes the outcome to whichever view is attached. attach
 * must come before start for any result to be shown, because detach clears the view. After that,
 * the safe calls drop callbacks that arrive late.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.os.Bundle
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.globalsearch.list.domain.usecase.GetSearchResults

class SearchResultsPresenter(val useCaseHandler: UseCaseHandler
                             , private val getSearchResults: GetSearchResults)
    : SearchResultsContract.Presenter {


    private var view: SearchResultsContract.View? = null
    val instance: SearchResultsContract.Presenter
        get() = this

    override fun attach(view: SearchResultsContract.View) {
        this.view = view
    }

    override fun detach() {
        view = null
    }

    override fun destroy() {

    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        // The search query and the parent fragment extras are required, and a missing one throws.
        // A missing boolean or int extra reads as false or 0.
        val searchQuery = bundle.getString(GlobalSearchActivity.EXTRAS_SEARCH_QUERY)!!
        val isRemoteSearch = bundle.getBoolean(GlobalSearchActivity.EXTRAS_IS_REMOTE)
        val lastValue = bundle.getInt(GlobalSearchActivity.EXTRAS_FROM_INDEX)
        val range = bundle.getInt(GlobalSearchActivity.EXTRAS_RANGE)
        val parentFragment = bundle.getString(GlobalSearchActivity.PARENT_FRAGMENT)!!

        // The remote flag picks the data source: true uses only the network, false uses only the
        // local database.
        val requestType = if(isRemoteSearch) RequestType.NETWORK_ONLY else RequestType.DATABASE_ONLY
        // The from-index and range come straight from the bundle, so paging is the caller's job.
        // For example, from-index 20 with range 20 asks for the results that follow the first
        // twenty.
        val requestValue = GetSearchResults.RequestValue(
                requestType, searchQuery, lastValue, range, "all", parentFragment
        )
        useCaseHandler
                .execute(getSearchResults, requestValue, object : UseCase.UseCaseCallBack<GetSearchResults.ResponseValue> {
                    override fun onSuccess(response: GetSearchResults.ResponseValue) {
                        // isRemoteSearch is taken from start's own variable, not from the
                        // response, so the view learns which source the results came from.
                        view?.onSearchResultsLoaded(response.searchResultsList
                                , response.campaignsCount
                                , response.mailingListCount
                                , response.subscribersCount
                                , isRemoteSearch)
                    }

                    // Only SERVER and NO_SERVER_DATA also hide the show-more progress bar.
                    // NO_LOCAL_DATA shows only the empty state. NO_NETWORK and all other error
                    // types leave the view unchanged.
                    override fun onError(appError: AppError) {
                        when (appError.errorType) {
                            ErrorType.NO_LOCAL_DATA -> {
                                view?.onDataNotAvailable()
                            }
                            ErrorType.INVALID_ACCESS_TOKEN -> {
                                // An invalid access token signs the user out through the BaseView
                                // method, instead of showing an empty state.
                                view?.signOut()
                            }
                            ErrorType.SERVER -> {
                                view?.onDataNotAvailable()
                                view?.hideShowMoreProgressBar()
                            }
                            ErrorType.NO_SERVER_DATA -> {
                                view?.onDataNotAvailable()
                                view?.hideShowMoreProgressBar()
                            }
                            ErrorType.NO_NETWORK -> {
                            }
                            else -> {}
                        }
                    }
                })
    }
}
