/*
 * Loads the sender addresses for a campaign and exposes them as a DataState in dataStateLiveData.
 * A successful load posts the list as Success. On error, the base callback runs first, and then
 * server and no-data errors are replaced with Error states that hold string resources. The
 * selection fields are plain holders that the caller sets; this class never reads them.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.domain.campaign.model.SenderAddress
import com.zoho.campaigns.domain.campaign.usecase.GetSenderAddressList
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallbackV2
import com.zoho.campaigns.viewpresenter.DataState

class SenderAddressListViewModel(application: Application) : AndroidViewModel(application) {

    val useCaseHandler = Injection.provideUseCaseHandler()
    private val getSenderAddressList = Injection.provideGetSenderAddressList(application)

    /**
     * Starts empty rather than null, unlike the selection fields below, which stay null until
     * something assigns them.
     */
    var senderName = ""
    var selectedSenderEmailAddress: String? = null
    var selectedReplyToEmailAddress: String? = null
    var selectedDomainStatus: String? = null
    val dataStateLiveData = MutableLiveData<DataState<List<SenderAddress>>>()

    fun loadSenderAddressList() {
        useCaseHandler.execute(
            getSenderAddressList, GetSenderAddressList.RequestValue(),
            object :
                BaseUseCaseCallbackV2<List<SenderAddress>, GetSenderAddressList.ResponseValue>(
                    dataStateLiveData
                ) {
                override fun onSuccess(response: GetSenderAddressList.ResponseValue) {
                    dataStateLiveData.value = DataState.Success(response.senderAddressList)
                }

                // Because the base handling runs first, the Error set below replaces whatever
                // state it posted for these two error types.
                override fun onError(appError: AppError) {
                    super.onError(appError)
                    // Any other error type leaves the state from the base callback as it is.
                    when (appError.errorType) {
                        ErrorType.SERVER ->
                            dataStateLiveData.value = DataState.Error(R.string.widget_label_serverError)
                        ErrorType.NO_SERVER_DATA ->
                            dataStateLiveData.value = DataState.Error(R.string.common_nodata)
                        else -> {}
                    }
                }
            })
    }
}
