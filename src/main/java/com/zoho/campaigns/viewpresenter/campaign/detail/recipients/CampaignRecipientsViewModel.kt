/*
 * Loads a campaign's recipient list through a use case and publishes the outcome as a ViewState on
 * LiveData for the view to observe. The view reads campaignRecipients, then calls
 * getCampaignRecipients with a campaign key, and on success the callback posts the list wrapped in
 * CampaignRecipientsViewStateData. The nested factory supplies the handler and use case.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.recipients

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient
import com.zoho.campaigns.domain.campaign.usecase.GetCampaignRecipients
import com.zoho.campaigns.viewpresenter.BaseUseCaseCallback
import com.zoho.campaigns.viewpresenter.ViewState

class CampaignRecipientsViewModel(private val useCaseHandler: UseCaseHandler, private val getCampaignRecipients: GetCampaignRecipients): ViewModel() {
    private lateinit var campaignRecipientsViewStateLiveData: MutableLiveData<ViewState>
    val campaignRecipients: MutableLiveData<ViewState>
        get() {
            // The LiveData is created on first read, so every observer shares one instance.
            // getCampaignRecipients uses the backing field directly, so this getter must run
            // before that call.
            if (!::campaignRecipientsViewStateLiveData.isInitialized) {
                campaignRecipientsViewStateLiveData = MutableLiveData()
            }
            return campaignRecipientsViewStateLiveData
        }

    fun getCampaignRecipients(campaignKey: String) {
        useCaseHandler.execute(getCampaignRecipients, GetCampaignRecipients.RequestValue(campaignKey, RequestType.DATABASE_AND_NETWORK),
            object : BaseUseCaseCallback<GetCampaignRecipients.ResponseValue>(campaignRecipientsViewStateLiveData) {
                override fun onSuccess(response: GetCampaignRecipients.ResponseValue) {
                    campaignRecipientsViewStateLiveData.value = CampaignRecipientsViewStateData(response.campaignRecipientList)
                }
            })
    }

    class CampaignRecipientsViewModelFactory(private val useCaseHandler: UseCaseHandler, private val getCampaignRecipients: GetCampaignRecipients): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>):T {
            // Builds this view model whatever modelClass asks for, so the unchecked cast holds
            // only for CampaignRecipientsViewModel requests.
            return CampaignRecipientsViewModel(useCaseHandler, getCampaignRecipients) as T
        }
    }

    class CampaignRecipientsViewStateData(val campaignRecipientList: List<CampaignRecipient>): ViewState.DataAvailable()
}
