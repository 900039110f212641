/*
 * Loads one page of "show more" search results through GetShowMoreSearchResults, using parameters
 * read from a Bundle. The results, or an error state, go back to the attached view. attach must
 * come before start for any callback to reach a view. After detach, late results are dropped
 * because the view reference is null.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.os.Bundle

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.globalsearch.list.domain.usecase.GetShowMoreSearchResults

class ShowMoreResultsPresenter(val useCaseHandler: UseCaseHandler,
                               private val getShowMoreSearchResults: GetShowMoreSearchResults) :
    ShowMoreContract.Presenter {

    /**
     * The view is nullable so callbacks that arrive after detach do nothing.
     */
    private var view: ShowMoreContract.View? = null

    override fun start(bundle: Bundle, isNew: Boolean) {
        val searchQuery = bundle.getString(GlobalSearchActivity.EXTRAS_SEARCH_QUERY)
        val isRemoteSearch = bundle.getBoolean(GlobalSearchActivity.EXTRAS_IS_REMOTE)
        val fromIndex = bundle.getInt(GlobalSearchActivity.EXTRAS_FROM_INDEX)
        val range = bundle.getInt(GlobalSearchActivity.EXTRAS_RANGE)
        val module = bundle.getString(GlobalSearchActivity.MODULE)

        // If the bundle marks load-more as available, only the network is queried. Otherwise the
        // database and the network are both used.
        var requestType = RequestType.DATABASE_AND_NETWORK
        if (bundle.getBoolean(GlobalSearchActivity.EXTRAS_IS_LOAD_MORE_AVAILABLE))
            requestType = RequestType.NETWORK_ONLY
        val requestValue = GetShowMoreSearchResults.RequestValue(requestType, searchQuery, fromIndex, range, module)

        useCaseHandler.execute(getShowMoreSearchResults, requestValue,
            object : UseCase.UseCaseCallBack<GetShowMoreSearchResults.ResponseValue> {
                override fun onSuccess(response: GetShowMoreSearchResults.ResponseValue) {
                    // The query, the module and the remote flag are sent back with the results, so
                    // the view can highlight matches and choose the row type.
                    view?.onShowMoreResultsLoaded(response.searchResultsList, response.isLoadMoreAvailable, searchQuery,
                        module, isRemoteSearch)
                }

                override fun onError(appError: AppError) {
                    // Both NO_SERVER_DATA and SERVER report a missing network source. An invalid
                    // token signs the user out. Any other error type is ignored.
                    when (appError.errorType) {
                        ErrorType.NO_SERVER_DATA -> view?.onDataNotAvailable(From.NETWORK)
                        ErrorType.NO_LOCAL_DATA -> view?.onDataNotAvailable(From.DATABASE)
                        ErrorType.SERVER -> view?.onDataNotAvailable(From.NETWORK)
                        ErrorType.INVALID_ACCESS_TOKEN -> view?.signOut()
                        else -> {}
                    }
                }
            })
    }

    override fun destroy() {
    }

    override fun attach(view: ShowMoreContract.View) {
        this.view = view
    }

    override fun detach() {
        view = null
    }

    /**
     * Returns this same presenter as the contract type; no new instance is made.
     */
    fun getInstance(): ShowMoreContract.Presenter {
        return this
    }
}
