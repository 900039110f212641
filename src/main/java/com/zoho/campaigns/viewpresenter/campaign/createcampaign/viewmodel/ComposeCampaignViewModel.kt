/*
 * Holds the draft of a campaign being composed and sends each edited field to the server. Every
 * update method builds a CampaignUpdationData that carries only its own field and passes it to
 * executeUpdateCampaign. On success, the key in the response replaces campaignKey, the matching
 * local field and its LiveData change, and updateCampaignLiveData emits Success and is then reset
 * to null. createCampaign stores the key of the new campaign, and deleteCampaign does nothing
 * until a key exists.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.domain.campaign.model.createcampaign.CampaignUpdationData
import com.zoho.campaigns.domain.campaign.usecase.CreateCampaign
import com.zoho.campaigns.domain.campaign.usecase.DeleteCampaign
import com.zoho.campaigns.domain.campaign.usecase.UpdateCampaign
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.topic.model.Topic
import com.zoho.campaigns.viewpresenter.DataState

class ComposeCampaignViewModel(application: Application) : AndroidViewModel(application) {

    val useCaseHandler = Injection.provideUseCaseHandler()
    private val createCampaign = Injection.provideCreateCampaign(application)
    private val deleteCampaign = Injection.provideDeleteCampaign(application)
    private val updateCampaign = Injection.provideUpdateCampaign(application)
    private val updateCampaignStatus = Injection.provideUpdateCampaignStatus(application)

    /**
     * Null until a create or update succeeds; after that, every successful update response
     * overwrites it.
     */
    var campaignKey: String? = null
    /**
     * Shown until a rename succeeds; the field changes only after the server accepts the new name.
     */
    var campaignName = "Untitled campaign"
    val campaignNameLiveData = MutableLiveData<String>()

    var subject: String? = null
    var preHeader: String? = null
    val subjectPreHeaderLiveData = MutableLiveData<Pair<String?, String?>>()

    var senderName: String? = null
    var senderEmailAddress: String? = null
    var replyToEmailAddress: String? = null
    val senderLiveData = MutableLiveData<Pair<String?, String?>>()

    /**
     * Written only after a successful recipients update with a non-empty map.
     */
    var selectedMailingListArrayList: Map<String, MailingList>? = null
    val recipientsLiveData = MutableLiveData<Map<String, MailingList>>()

    var topic: Topic? = null
    val topicLiveData = MutableLiveData<Topic>()

    var content: String? = null
    val contentLiveData = MutableLiveData<String>()

    /**
     * Gets Success carrying the new key once creation succeeds.
     */
    val createCampaignLiveData = MutableLiveData<DataState<String>>()
    val campaignStatusUpdatedLiveData = MutableLiveData<DataState<String>>()
    val updateCampaignLiveData = MutableLiveData<DataState<String>>()
    val updateTopicLiveData = MutableLiveData<DataState<Topic>>()

    /**
     * The request carries no campaign data. The key is stored before the LiveData emits, so an
     * observer that reads campaignKey in its callback already sees the new key.
     */
    fun createCampaign() {
        useCaseHandler.execute(
            createCampaign,
            CreateCampaign.RequestValue(),
            object : CampaignMetadataUseCaseCallback<String, CreateCampaign.ResponseValue>(
                createCampaignLiveData
            ) {
                override fun onSuccess(response: CreateCampaign.ResponseValue) {
                    campaignKey = response.campaignKey
                    createCampaignLiveData.value = DataState.Success(response.campaignKey)
                }
            }
        )
    }

    /**
     * With no key there is nothing to delete and no request is made. No callback is passed, so the
     * outcome is never recorded in this view model.
     */
    fun deleteCampaign() {
        campaignKey?.let {
            useCaseHandler.execute(deleteCampaign, DeleteCampaign.RequestValue(it), null)
        }

    }

    /**
     * The caller's key is sent as given, even when null. The local name changes only inside the
     * success block.
     */
    fun updateCampaignName(campaignKey: String?, name: String) {
        executeUpdateCampaign(campaignKey, CampaignUpdationData(campaignName = name)) {
            this.campaignName = name
            campaignNameLiveData.value = name
        }
    }

    fun updateSubjectAndPreHeader(campaignKey: String?, subject: String, preHeader: String?) {
        executeUpdateCampaign(
            campaignKey,
            CampaignUpdationData(
                subject = subject,
                preHeader = preHeader
            )
        ) {
            this.subject = subject
            this.preHeader = preHeader
            subjectPreHeaderLiveData.value = Pair(subject, preHeader)
        }
    }

    /**
     * An empty map sends no request and leaves the current selection and recipientsLiveData
     * untouched.
     */
    fun updateRecipients(campaignKey: String?, recipientsHashMap: HashMap<String, MailingList>) {
        if (recipientsHashMap.isNotEmpty()) {
            // Only the list ids are sent; the values stay empty
            val idVsRecipientsMap = HashMap<String, List<String>>()
            // For example, {"a" to listA, "b" to listB} is sent as {"a" to [], "b" to []}.
            for (entry in recipientsHashMap.entries) {
                idVsRecipientsMap[entry.key] = emptyList()
            }
            executeUpdateCampaign(
                campaignKey,
                CampaignUpdationData(recipients = idVsRecipientsMap)
            ) {
                selectedMailingListArrayList = recipientsHashMap
                recipientsLiveData.value = recipientsHashMap
            }
        }
    }

    /**
     * The arguments go into SenderAddressData in the order address, reply-to, name. senderLiveData
     * carries only the name and address, so the reply-to address is kept only in its field.
     */
    fun updateSender(
        campaignKey: String?,
        senderAddress: String?,
        replyToAddress: String?,
        senderName: String?
    ) {
        executeUpdateCampaign(
            campaignKey,
            CampaignUpdationData(
                senderAddressData =
                CampaignUpdationData.SenderAddressData(
                    senderAddress,
                    replyToAddress,
                    senderName
                )
            )
        ) {
            this.senderName = senderName
            senderEmailAddress = senderAddress
            replyToEmailAddress = replyToAddress
            senderLiveData.value = Pair(senderName, senderAddress)
        }
    }

    /**
     * Only the topic id goes to the server, while the whole Topic object is kept locally for
     * display.
     */
    fun updateTopic(campaignKey: String?, topic: Topic) {
        executeUpdateCampaign(
            campaignKey,
            CampaignUpdationData(topicId = topic.id)
        ) {
            this.topic = topic
            topicLiveData.value = topic
        }
    }

    /**
     * Shared by every field update. The success block writes the local state only after the server
     * confirms the change, so a failed update leaves the old values in place.
     */
    private fun executeUpdateCampaign(
        campaignKey: String?, campaignUpdationData: CampaignUpdationData, successBlock: () -> Unit
    ) {
        useCaseHandler.execute(
            updateCampaign,
            UpdateCampaign.RequestValue(campaignKey, campaignUpdationData),
            object :
                CampaignMetadataUseCaseCallback<String, UpdateCampaign.ResponseValue>(
                    updateCampaignLiveData
                ) {
                override fun onSuccess(response: UpdateCampaign.ResponseValue) {
                    this@ComposeCampaignViewModel.campaignKey = response.campaignKey
                    // Runs before Success is posted, so observers reacting to Success can read the
                    // updated fields.
                    successBlock()
                    // An observer of updateCampaignLiveData gets a null right after each Success
                    // and must ignore it.
                    updateCampaignLiveData.value = DataState.Success(response.campaignKey)
                    // Clear the state once the success has been delivered
                    updateCampaignLiveData.value = null
                }
            }
        )
    }
}
