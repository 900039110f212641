/*
 * Loads merge tags through the GetMergeTags use case and hands them to an attached view, turning
 * each error type into a view action. attach sets the view and detach clears it; every view call
 * is null-safe, so results that arrive after detach update nothing. start loads from both the
 * database and the network, while a search reads only the database with the search text. Each load
 * builds its own callback object, so the flag recording that database results arrived is kept per
 * request.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.mergetag

import android.os.Bundle

import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.detail.domain.model.toOlderModel
import com.zoho.campaigns.campaign.detail.domain.usecase.GetMergeTags
import com.zoho.campaigns.data.RequestType

class MergeTagsPresenter(val useCaseHandler: UseCaseHandler,
                         val getMergeTags: GetMergeTags,
                         val signOut: SignOut) : MergeTagContract.Presenter {

    /**
     * Null while no view is attached, so every callback checks it before touching the screen.
     */
    var view: MergeTagContract.View? = null

    override fun attach(view: MergeTagContract.View) {
        this.view = view
    }

    override fun start(bundle: Bundle, isNew: Boolean) {
        getMergeTags()
    }

    override fun getMergeTagsForSearchedString(searchString: String) {
        getMergeTags(RequestType.DATABASE_ONLY ,searchString)
    }

    /**
     * With the defaults, a plain call fetches from both sources without a filter. A non-null
     * searchString marks the call as a search; for example, getMergeTagsForSearchedString("na")
     * sends DATABASE_ONLY with "na".
     */
    private fun getMergeTags(requestType: RequestType = RequestType.DATABASE_AND_NETWORK, searchString: String? = null) {
        val isSearch = searchString != null
        val requestValue = GetMergeTags.RequestValue(requestType, searchString,ACTION)
        useCaseHandler.execute(getMergeTags, requestValue, object : UseCase.UseCaseCallBack<GetMergeTags.ResponseValue> {

            // Declared inside the anonymous callback, so it starts false for each request and only
            // a database response sets it.
            var hasLocalData = false

            override fun onSuccess(response: GetMergeTags.ResponseValue) {
                if (response.from == From.DATABASE) hasLocalData = true
                // Results are converted with toOlderModel before reaching the view, whichever
                // source produced them.
                view?.onMergeTagsLoaded(response.mergeTagList.map { it.toOlderModel() })

            }

            override fun onError(appError: AppError) {
                when (appError.errorType) {
                    ErrorType.PARSE -> {
                        throw NotImplementedError()
                    }
                    ErrorType.SERVER -> {
                        view?.showErrorSnackBar(R.string.widget_label_serverError)
                    }
                    ErrorType.NO_NETWORK -> {
                        view?.showNoNetworkSnackBar()
                    }
                    ErrorType.TIMEOUT -> {
                        view?.showTimeoutSnackBar()
                    }
                    ErrorType.OTHER -> {
                        view?.showErrorSnackBar(R.string.widget_label_serverError)
                    }
                    ErrorType.INVALID_ACCESS_TOKEN -> {
                        // An invalid token signs the user out through AuthUtil, which gets the
                        // view as a BaseView.
                        AuthUtil.signOut(useCaseHandler, signOut, view as BaseView?)
                    }
                    ErrorType.NO_LOCAL_DATA -> {
                        // Without cached data, keep loading while the network request is pending
                        if (!isSearch && !hasLocalData) {
                            view?.setProgressLoadingVisible()
                        } else {
                            view?.showEmptyView()
                        }
                    }
                    // Unlike NO_LOCAL_DATA, a missing server result always shows the empty view.
                    ErrorType.NO_SERVER_DATA -> {
                        view?.showEmptyView()
                    }
                    else -> {}
                }
            }

        })
    }

    companion object {
        val ACTION: String = "subject"
    }

    /**
     * Dropping the view makes later callbacks of pending requests do nothing.
     */
    override fun detach() {
        view = null
    }

    override fun destroy() {

    }

}
