/*
 * Loads a campaign's detail and updates its status for the UI, publishing each result through its
 * own LiveData stream. Each call builds a request value and runs the matching use case on the
 * shared UseCaseHandler. The callback turns the use case response into a DataState. The handler
 * and both use cases come from Injection when the view model is built, so every call on one
 * instance reuses them.
 */
package com.zoho.campaigns.viewpresenter.inappnotificationhandlers

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.campaigns.R
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BaseUseCaseCallback
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.detail.domain.usecase.GetCampaignDetail
import com.zoho.campaigns.campaign.detail.domain.usecase.UpdateCampaignStatus
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallbackV2
import com.zoho.campaigns.viewpresenter.DataState

class InAppNotificationViewModel(application: Application) : AndroidViewModel(application) {

    val useCaseHandler:UseCaseHandler = Injection.provideUseCaseHandler()
    val getCampaignDetail = Injection.provideGetCampaignDetail(application)
    val updateCampaignStatus = Injection.provideUpdateCampaignStatus(application)

    val campaignDetailLiveData = MutableLiveData<DataState<CampaignDetail>>()
    val updateCampaignStatusLiveData = MutableLiveData<DataState<Boolean>>()

    fun getCampaignDetail(campaignKey: String) {
        // The detail is requested from both database and network for the given key.
        val campaignDetailRequestValue =
            GetCampaignDetail.CampaignDetailRequestValue(RequestType.DATABASE_AND_NETWORK, campaignKey, false)
        // The callback base class is handed campaignDetailLiveData; this override only supplies
        // the success path, which wraps the loaded detail.
        useCaseHandler.execute(getCampaignDetail,
            campaignDetailRequestValue,object:BaseUseCaseCallbackV2<CampaignDetail,
                GetCampaignDetail.ResponseValue>(campaignDetailLiveData){
                override fun onSuccess(response: GetCampaignDetail.ResponseValue) {
                    // Assigning value rather than calling postValue requires this callback to run
                    // on the main thread.
                    campaignDetailLiveData.value =
                        DataState.Success(response.campaignDetail)
                }
            })

    }

    fun updateCampaignStatus(campaignKey: String, campaignAction: CampaignAction) {
        val requestValue = UpdateCampaignStatus.RequestValue(
            campaignKey,
            campaignAction
        )
        // Observers get Success(true), or an Error once the update fails; the error is also logged
        // by its code.
        useCaseHandler.execute(updateCampaignStatus, requestValue, object : BaseUseCaseCallback<UpdateCampaignStatus.ResponseValue>() {
            override fun onSuccess(response: UpdateCampaignStatus.ResponseValue) {
                updateCampaignStatusLiveData.value = DataState.Success(true)
            }
            override fun onError(appError: AppError) {
                super.onError(appError)
            Log.e("CAMP_DETAIL_UPDATE_ERR",appError.errorCode.toString())
                // Observers receive a string resource id, not the AppError itself, so the UI shows
                // a generic message whatever the error code.
                updateCampaignStatusLiveData.value = DataState.Error(R.string.error_message_errorOccured)
            }
        })
    }
}
