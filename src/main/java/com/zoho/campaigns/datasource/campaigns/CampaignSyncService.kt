/*
 * Queues campaign clone requests as offline transactions and later replays them against the
 * network. cloneCampaign builds a JSON payload from a CampaignDetail and adds a transaction tagged
 * "action_clone_campaign". syncCampaignTransaction routes that action to syncCloneCampaign, which
 * parses the payload, may swap in a stored parent key, sends it, then updates or removes local
 * data and posts an event. init must run first, because all three collaborators are lateinit and
 * throw if read before being set.
 */
package com.zoho.campaigns.datasource.campaigns

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.campaign.detail.event.OnCloneCampaignSyncedEvent
import com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.CloneCampaignConstants
import com.zoho.campaigns.data.sync.Transaction
import com.zoho.campaigns.data.sync.TransactionService
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import org.json.JSONObject

object CampaignSyncService : CampaignSyncContract {

    val ERROR_CLONE_CAMPAIGN_EMAIL_NOT_VERIFIED = 6610

    lateinit var campaignDatabaseContract: CampaignDatabaseContract
    lateinit var transactionService: TransactionService
    lateinit var campaignNetworkContract: CampaignNetworkContract

    /**
     * Returns the object itself so setup can be chained.
     */
    fun init(campaignDatabaseContract: CampaignDatabaseContract,
             campaignNetworkContract: CampaignNetworkContract,
             transactionService: TransactionService) : CampaignSyncService {
        this.campaignDatabaseContract = campaignDatabaseContract
        this.campaignNetworkContract = campaignNetworkContract
        this.transactionService = transactionService
        return this
    }

    override fun syncCampaignTransaction(transaction: Transaction) {
        // Only the clone action is handled; a transaction with any other action string is silently
        // ignored.
        when (transaction.action) {
            "action_clone_campaign" -> {
                syncCloneCampaign(transaction)
            }
        }
    }

    override fun cloneCampaign(parentCampaignKey: String, clonedCampaignDetail: CampaignDetail) {
        val obj = JSONObject()
        obj.put(CloneCampaignConstants.PARENT_CAMPAIGN_KEY, parentCampaignKey)
        obj.put(CloneCampaignConstants.CAMPAIGN_NAME, clonedCampaignDetail.campaign.name)
        // Per-variant fields are only sent when the type is "abtesting" and split details exist;
        // otherwise the single-variant fields come from the A detail alone.
        if(clonedCampaignDetail.campaign.type == "abtesting" && clonedCampaignDetail.abSplitDetail!=null){
            // SUBJECT sends two subjects with one sender, SENDER sends two senders with one
            // subject, and CONTENT sends single-variant fields like a normal campaign. Any other
            // test type sends only the parent key and name.
            when(clonedCampaignDetail.abSplitDetail?.testingWith){
                ABTestType.SUBJECT -> {
                    obj.put(CloneCampaignConstants.SUBJECT_A, clonedCampaignDetail.aCampaignDetail.subject)
                    // If the B detail or its subject is null, org.json's put with a null value
                    // removes the key, so SUBJECT_B is left out rather than sent empty.
                    obj.put(CloneCampaignConstants.SUBJECT_B, clonedCampaignDetail.bCampaignDetail?.subject)
                    // Sender fields go through getEmptyStringIfNull, so they are always present,
                    // as "" when unset.
                    obj.put(CloneCampaignConstants.FROM_NAME, getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.senderName))
                    obj.put(CloneCampaignConstants.FROM_ADDRESS, getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.fromEmailAddress))
                    obj.put(CloneCampaignConstants.REPLY_TO, getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.replyTo))
                }
                ABTestType.SENDER -> {
                    obj.put(CloneCampaignConstants.FROM_NAME_A, getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.senderName))
                    obj.put(CloneCampaignConstants.FROM_NAME_B, getEmptyStringIfNull(clonedCampaignDetail.bCampaignDetail?.senderName))
                    obj.put(CloneCampaignConstants.FROM_ADDRESS_A, getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.fromEmailAddress))
                    obj.put(CloneCampaignConstants.FROM_ADDRESS_B, getEmptyStringIfNull(clonedCampaignDetail.bCampaignDetail?.fromEmailAddress))
                    obj.put(CloneCampaignConstants.REPLY_TO_A, getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.replyTo))
                    obj.put(CloneCampaignConstants.REPLY_TO_B, getEmptyStringIfNull(clonedCampaignDetail.bCampaignDetail?.replyTo))
                    obj.put(CloneCampaignConstants.SUBJECT, clonedCampaignDetail.aCampaignDetail.subject)
                }
                ABTestType.CONTENT -> {
                    obj.put(CloneCampaignConstants.SUBJECT, clonedCampaignDetail.aCampaignDetail.subject)
                    obj.put(CloneCampaignConstants.FROM_NAME, getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.senderName))
                    obj.put(CloneCampaignConstants.FROM_ADDRESS, getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.fromEmailAddress))
                    obj.put(CloneCampaignConstants.REPLY_TO, getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.replyTo))
                }
                else -> {}
            }
        }else {
            obj.put(CloneCampaignConstants.SUBJECT, clonedCampaignDetail.aCampaignDetail.subject)
            obj.put(CloneCampaignConstants.FROM_NAME, getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.senderName))
            obj.put(CloneCampaignConstants.FROM_ADDRESS, getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.fromEmailAddress))
            obj.put(CloneCampaignConstants.REPLY_TO, getEmptyStringIfNull(clonedCampaignDetail.aCampaignDetail.replyTo))
        }
        // The action string here must match the one checked in syncCampaignTransaction, or the
        // transaction is never synced.
        transactionService.addTransaction(Transaction("category_campaign", "action_clone_campaign", clonedCampaignDetail.campaign.key, obj));
    }

    override fun syncCloneCampaign(transaction: Transaction) {
        // Expects the stored data as JSON text; the cast fails for other types, and getString
        // throws if the parent key is missing.
        val transactionData = JSONObject(transaction.data as String)
        val parentCampaignKey = transactionData.getString(CloneCampaignConstants.PARENT_CAMPAIGN_KEY)
        // A parent key starting with "new_" is replaced by the key stored for this transaction's
        // uniqueId. If none is found, the "new_" key is sent unchanged.
        if(parentCampaignKey.startsWith("new_")){
            val campaignKey = campaignDatabaseContract.getUpdatedCampaignKey(transaction.uniqueId)
            if (campaignKey != null) {
                transactionData.put(CloneCampaignConstants.PARENT_CAMPAIGN_KEY, campaignKey)
            }
        }
        campaignNetworkContract.cloneCampaign(transactionData.toString(), object : CampaignDataContract.CloneCampaignSuccessCallback {
            // On success the local clone gets the server's key, the transaction is marked done,
            // and listeners receive the new key.
            override fun onCloneCampaignSuccessful(updatedCampaignKey: String, createdDate: String, createdTime: String) {
                campaignDatabaseContract.updateClonedCampaignDetails(transaction.uniqueId, updatedCampaignKey)
                transactionService.onTransactionSuccess(transaction)
                Injection.provideEventBus().post(OnCloneCampaignSyncedEvent.Success(transaction.uniqueId, updatedCampaignKey))
            }

            // On failure the local clone and its transaction are both deleted, so the clone is not
            // retried. Only the error is posted.
            override fun onDataNotAvailable(appError: AppError) {
                campaignDatabaseContract.deleteCampaign(transaction.uniqueId)
                transactionService.deleteTransaction(transaction)
                Injection.provideEventBus().post(OnCloneCampaignSyncedEvent.Failure(appError))
            }
        })
    }

    /**
     * Keeps JSON sender fields present by turning null into "".
     */
    private fun getEmptyStringIfNull(nullableString : String?) : String {
       return if(nullableString==null) "" else nullableString
    }

}
