/*
 * Sends partial edits of a campaign (name, subject and preheader, recipients, sender details or
 * topic) through the UpdateCampaign use case on the shared UseCaseHandler. Each public method
 * packs only its own fields into a CampaignUpdationData and wraps it with the campaign key in a
 * RequestValue. Topic changes report on updateTopicLiveData, which gets the Topic the caller chose
 * on success. Every other change reports on updateCampaignLiveData with the campaign key taken
 * from the response. Each base callback is given the same LiveData that its onSuccess writes to.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.domain.campaign.model.createcampaign.CampaignUpdationData
import com.zoho.campaigns.domain.campaign.usecase.UpdateCampaign
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.viewpresenter.DataState

import java.util.HashMap

class UpdateCampaignViewModel(application: Application,
) : AndroidViewModel(application) {

    val useCaseHandler: UseCaseHandler = Injection.provideUseCaseHandler()
    private val updateCampaign = Injection.provideUpdateCampaign(application)
    val updateCampaignLiveData = MutableLiveData<DataState<String>>()
    val updateTopicLiveData = MutableLiveData<DataState<Topic>>()






    fun updateCampaignName(campaignKey: String?, name: String) {
        val campaignUpdationData = CampaignUpdationData(name)
        executeUpdateCampaign(campaignKey, campaignUpdationData)
    }

    /**
     * Subject is required while preHeader may be null, and both go out in one update request.
     */
    fun updateSubjectAndPreHeader(campaignKey: String?, subject: String, preHeader: String?) {
        val campaignUpdationData = CampaignUpdationData(subject = subject, preHeader = preHeader)
        executeUpdateCampaign(campaignKey, campaignUpdationData)
    }

    /**
     * The map is handed to the use case as given, with no copying or validation here.
     */
    fun updateRecipients(campaignKey: String?, recipientsHashMap: HashMap<String, List<String>>) {
        val campaignUpdationData = CampaignUpdationData(recipients = recipientsHashMap)
        executeUpdateCampaign(campaignKey, campaignUpdationData)
    }

    fun updateSender(
        campaignKey: String?,
        senderAddress: String?,
        replyToAddress: String?,
        senderName: String?
    ) {
        val campaignUpdationData = CampaignUpdationData(
            senderAddressData = CampaignUpdationData.SenderAddressData(
                senderAddress,
                replyToAddress,
                senderName
            )
        )
        executeUpdateCampaign(campaignKey, campaignUpdationData)
    }

    fun updateTopic(
        campaignKey: String?,
        topic: Topic
    ) {
        // Only the topic id is sent, while the full Topic stays captured in the callback. On
        // success that Topic is posted, and the response itself is not read.
        val campaignUpdationData = CampaignUpdationData(topicId = topic.id)
        val requestValues = UpdateCampaign.RequestValue(campaignKey, campaignUpdationData)
        useCaseHandler.execute(
            updateCampaign, requestValues,
            object : CampaignMetadataUseCaseCallback<Topic, UpdateCampaign.ResponseValue>(updateTopicLiveData) {
                override fun onSuccess(response: UpdateCampaign.ResponseValue) {
                    updateTopicLiveData.value = DataState.Success(topic)
                }
            }
        )
    }

    /**
     * Shared path for every update except topic, so all of them report through
     * updateCampaignLiveData as String results.
     */
    private fun executeUpdateCampaign(campaignKey: String?, campaignUpdationData: CampaignUpdationData) {
        val requestValues = UpdateCampaign.RequestValue(campaignKey, campaignUpdationData)
        useCaseHandler.execute(
            updateCampaign, requestValues,
            object : CampaignMetadataUseCaseCallback<String, UpdateCampaign.ResponseValue>(updateCampaignLiveData) {
                override fun onSuccess(response: UpdateCampaign.ResponseValue) {
                    // Success carries the key from the response rather than the campaignKey
                    // argument, which callers may pass as null.
                    updateCampaignLiveData.value = DataState.Success(response.campaignKey)
                }
            }
        )
    }
}
