/*
 * Loads one mailing list's detail and publishes it as view states on a LiveData that the screen
 * observes. In demo mode the detail comes from JSON kept in shared preferences. Otherwise the
 * GetMailingListDetail use case runs through the handler, and its callback turns results and error
 * types into data or error states. getViewStateLiveData must be called before
 * getMailingListDetail, because the LiveData is created lazily there. The nested factory builds
 * the view model from the same three dependencies.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.SharedPreferences
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail
import com.zoho.campaigns.domain.mailinglist.usecase.GetMailingListDetail
import com.zoho.campaigns.util.MailingListUtil
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.ViewState

import org.json.JSONObject

class MailingListDetailViewModel(
        private val useCaseHandler: UseCaseHandler,
        private val getMailingListDetail: GetMailingListDetail,
        private val sharedPreferences: SharedPreferences
) : ViewModel() {

    private lateinit var viewStateLiveData: MutableLiveData<ViewState>
    /**
     * Creates the LiveData on first call and returns that same instance afterwards, so every
     * observer and the callback share it.
     */
    fun getViewStateLiveData() : MutableLiveData<ViewState> {
        if (!::viewStateLiveData.isInitialized){
            viewStateLiveData = MutableLiveData()
        }
        return viewStateLiveData
    }

    /**
     * Both bundle keys must be present, or the !! throws. The "requestType" string must equal a
     * RequestType constant name, or valueOf throws IllegalArgumentException.
     */
    fun getMailingListDetail(bundle: Bundle) {
        val mailingList = bundle.getParcelable<MailingList>("mailing_list")!!
        val mailingListKey = mailingList.key
        val requestType = bundle.getString("requestType")!!

        val requestValue = GetMailingListDetail.RequestValue(RequestType.valueOf(requestType), mailingListKey)
        // The demo path never uses requestValue and makes no use-case call.
        if (BaseApplication.isDemoApp){
            // "demo_data" must be stored and be valid JSON. Otherwise the !! or the JSONObject
            // constructor throws.
            val demoData = JSONObject(sharedPreferences.getString("demo_data", null)!!)
            // If the demo data has no detail array, the method returns without posting, so the
            // current view state stays.
            val mailingListDetailArray = demoData.optJSONObject("demodata")?.optJSONArray("mailing_lists_details") ?: return
            for(index in 0 until mailingListDetailArray.length()){
                var mailingListDetailObj = mailingListDetailArray.optJSONObject(index)
                // The first entry whose listkey matches wins, and break stops the scan. If no
                // entry matches, nothing is posted.
                if (mailingListDetailObj.optString("listkey") == mailingListKey){
                    val mailingListDetail = MailingListUtil.parseMailingListDetail(mailingListDetailObj, mailingListKey)
                    // Demo results are labelled From.NETWORK, the same as a live fetch.
                    viewStateLiveData.value = MailingListDetailViewStateData(mailingListDetail!!, From.NETWORK)
                    break
                }
            }
        } else{
            useCaseHandler.execute(getMailingListDetail, requestValue, object : BaseUseCaseCallback<GetMailingListDetail.ResponseValue>(viewStateLiveData) {
                override fun onSuccess(response: GetMailingListDetail.ResponseValue) {
                    // A DATABASE response sets hasLocalData. Any later error in this callback then
                    // passes false as ViewState.Error's second argument, and NO_SERVER_DATA posts
                    // nothing.
                    if (response.from == From.DATABASE)
                        hasLocalData = true
                    viewStateLiveData.value = MailingListDetailViewStateData(response.mailingListDetail, response.from)

                }

                override fun onError(appError: AppError) {
                    // The base handling runs first. A matching case below then overwrites whatever
                    // value it left.
                    super.onError(appError)
                    val errorMessage: Int
                    when (appError.errorType) {
                        // Server codes other than the four listed post nothing here. 2402 gets the
                        // generic error text.
                        ErrorType.SERVER -> when (appError.errorCode) {
                            2704, 6601 -> {
                                errorMessage = R.string.campaigns_smartactions_message_insufficientPrivilege
                                viewStateLiveData.value = ViewState.Error(errorMessage, !hasLocalData)
                            }
                            2707 -> {
                                errorMessage = R.string.mailinglist_detailview_message_listdeletedInServer
                                viewStateLiveData.value = ViewState.Error(errorMessage, !hasLocalData)
                            }
                            2402 -> {
                                errorMessage = R.string.error_message_errorOccured
                                viewStateLiveData.value = ViewState.Error(errorMessage, !hasLocalData)
                            }
                            2206 -> {
                                errorMessage = R.string.mailinglist_detailview_message_nodetailsavailable
                                viewStateLiveData.value = ViewState.Error(errorMessage, !hasLocalData)
                            }
                        }

                        ErrorType.NO_SERVER_DATA -> {
                            // With local data already shown, a missing server copy is not
                            // reported, so the cached detail stays on screen.
                            if (!hasLocalData) {
                                errorMessage = R.string.lists_no_lists_found
                                viewStateLiveData.value = ViewState.Error(errorMessage, !hasLocalData)
                            }
                        }
                        ErrorType.OTHER -> {
                            errorMessage = R.string.error_message_errorOccured
                            viewStateLiveData.value = ViewState.Error(errorMessage, !hasLocalData)
                        }
                        // A missing local copy is shown as Loading rather than as an error.
                        ErrorType.NO_LOCAL_DATA -> viewStateLiveData.value = ViewState.Loading
                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * Carries the detail together with the source it came from, so the view can tell cached data
     * from network data.
     */
    class MailingListDetailViewStateData(val mailingListDetail: MailingListDetail, val from: From) : ViewState.DataAvailable()

    class MailingListDetailViewModelFactory constructor(
            private val useCaseHandler: UseCaseHandler,
            private val getMailingListDetail: GetMailingListDetail,
            private val sharedPreferences: SharedPreferences
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and the result is an unchecked cast. The factory must only be
            // asked for this view model, or the caller gets a ClassCastException.
            return MailingListDetailViewModel(useCaseHandler, getMailingListDetail, sharedPreferences) as T
        }
    }

}
