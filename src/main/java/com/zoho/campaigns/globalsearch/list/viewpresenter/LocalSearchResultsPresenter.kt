/*
 * Runs the local search use case through a handler and passes its outcome to whichever view is
 * attached. The view sits in a nullable field that attach sets and detach or destroy clears, so
 * callbacks arriving after that reach no view. start asks for database-only results; success hands
 * them to the view, while some error types map to view calls.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.os.Bundle
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.globalsearch.list.domain.usecase.GetLocalSearchResults

class LocalSearchResultsPresenter(val useCaseHandler: UseCaseHandler, private val getLocalSearchResults: GetLocalSearchResults):
    LocalSearchResultsContract.Presenter {
    private var view: LocalSearchResultsContract.View?= null

    override fun attach(view: LocalSearchResultsContract.View) {
        this.view = view
    }

    override fun destroy() {
        this.view = null
    }

    override fun detach() {
        this.view = null
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        // Requests database-only results and passes the bundle along unchanged; isNew is not read
        // here.
        useCaseHandler.execute(getLocalSearchResults, GetLocalSearchResults.RequestValue(RequestType.DATABASE_ONLY, bundle), object : UseCase.UseCaseCallBack<GetLocalSearchResults.ResponseValue>{
            override fun onSuccess(response: GetLocalSearchResults.ResponseValue) {
                view?.onSearchResultsLoaded(response.localSearchResults)
            }

            override fun onError(appError: AppError) {
                // Missing local data and server errors both show the no-data state, an invalid
                // token signs out, and other error types are ignored.
                when(appError.errorType){
                    ErrorType.NO_LOCAL_DATA -> {
                        view?.onDataNotAvailable()
                    }
                    ErrorType.SERVER ->{
                        view?.onDataNotAvailable()
                    }
                    ErrorType.INVALID_ACCESS_TOKEN ->{
                        view?.signOut()
                    }
                    else -> {
                    }
                }
            }

        })
    }

    /**
     * Returns this presenter itself, so the result is never null despite the nullable type.
     */
    fun getInstance():LocalSearchResultsContract.Presenter?{
        return this
    }
}
