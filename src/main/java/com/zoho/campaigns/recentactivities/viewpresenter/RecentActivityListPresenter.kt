/*
 * Loads one page of recent activities through the use-case handler and forwards the outcome to
 * whichever view is attached. attach must come before start for results to reach a view. After
 * detach, every callback does nothing because each view call is null-safe. The local
 * isDataAvailable flag is shared by the success and error callbacks, so an error can choose
 * between a snackbar and a full error view.
 */
package com.zoho.campaigns.recentactivities.viewpresenter

import android.os.Bundle
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.recentactivities.domain.usecase.GetRecentActivities

class RecentActivityListPresenter(
    val useCaseHandler: UseCaseHandler,
    val getRecentActivities: GetRecentActivities,
    val signOut: SignOut
) : RecentActivityListContract.Presenter {

    private var view: RecentActivityListContract.View? = null

    override fun attach(view: RecentActivityListContract.View) {
        this.view = view
    }

    /**
     * Reads paging and source from the bundle. EXTRA_REQUEST_TYPE must hold an enum constant name,
     * otherwise the non-null assertion or valueOf throws before any request is made.
     */
    override fun start(bundle: Bundle, isNew: Boolean) {
        val fromIndex = bundle.getInt(BaseFragment.EXTRAS_FROM_INDEX)
        // The first page always loads 100 items
        val range = if (fromIndex == 0) {
            100
        } else bundle.getInt(BaseFragment.EXTRAS_RANGE)
        val requestType = RequestType.valueOf(bundle.getString(BaseFragment.EXTRA_REQUEST_TYPE)!!)
        val fromNetworkOnly = requestType == RequestType.NETWORK_ONLY
        // For a network-only request this starts true, so a NO_NETWORK error, for example, shows a
        // snackbar rather than the full error view. Other request types start false until a
        // database result arrives.
        var isDataAvailable = fromNetworkOnly

        useCaseHandler.execute(getRecentActivities,
            GetRecentActivities.RequestValue(requestType, fromIndex, range),
            object : UseCase.UseCaseCallBack<GetRecentActivities.ResponseValue> {
                override fun onSuccess(response: GetRecentActivities.ResponseValue) {
                    // Only a database-sourced response sets the flag; a network response leaves it
                    // unchanged.
                    if (response.from == From.DATABASE) {
                        isDataAvailable = true
                    }
                    view?.updateItems(
                        fromIndex,
                        response.recentActivityList,
                        response.isLoadMoreAvailable
                    )
                }

                override fun onError(appError: AppError) {
                    when (appError.errorType) {
                        // An empty cache clears the flag, so later connectivity errors show the
                        // full error view, and the progress indicator is shown.
                        ErrorType.NO_LOCAL_DATA -> {
                            isDataAvailable = false
                            view?.showProgressLoading()
                        }
                        ErrorType.NO_NETWORK ->
                            showError(R.string.widget_label_offlineText)
                        ErrorType.TIMEOUT ->
                            showError(R.string.error_info_connectionTimeOut)
                        ErrorType.INVALID_ACCESS_TOKEN ->
                            view?.signOut(true)
                        // Parse and server errors always get the full error view, whatever the
                        // flag.
                        ErrorType.PARSE, ErrorType.SERVER ->
                            view?.showErrorView(R.string.error_message_errorOccured)
                        ErrorType.OTHER ->
                            showError(R.string.error_message_errorOccured)
                        else -> {}
                    }
                }

                private fun showError(resId: Int) {
                    if (isDataAvailable) view?.showErrorSnackBar(resId)
                    else view?.showErrorView(resId)
                }
            })
    }

    override fun detach() {
        this.view = null
    }

    override fun destroy() {}
}
