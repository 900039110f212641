/*
 * Queues campaign clones as offline sync transactions and later sends them to the server.
 * cloneCampaign builds a JSON payload from the cloned campaign's detail and hands it to the
 * transaction service under the action "action_clone_campaign". When a transaction is replayed,
 * syncCampaignTransaction sends that action to syncCloneCampaign, which posts the payload through
 * the network contract. The three contracts are shared state set by init, and init must run before
 * any other call. When the clone succeeds or fails, the local database and the transaction queue
 * are updated and a result event is posted on the event bus.
 */
package com.zoho.campaigns.campaign.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.campaign.detail.event.OnCloneCampaignSyncedEvent
import com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign.CloneCampaignConstants
import com.zoho.campaigns.data.sync.Transaction
import com.zoho.campaigns.data.sync.TransactionService
import org.json.JSONObject

object CampaignSyncService : CampaignSyncContract {

    /**
     * These are lateinit, so reading any of them before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var campaignNetworkContract: ZCCampaignNetworkContract
    lateinit var campaignDatabaseContract: ZCCampaignDatabaseContract
    lateinit var transactionService: TransactionService

    val ERROR_CLONE_CAMPAIGN_EMAIL_NOT_VERIFIED: Int = 6610

    fun init(
        campaignDatabaseContract: ZCCampaignDatabaseContract,
        campaignNetworkContract: ZCCampaignNetworkContract,
        transactionService: TransactionService
    ): CampaignSyncService {
        this.campaignDatabaseContract = campaignDatabaseContract
        this.campaignNetworkContract = campaignNetworkContract
        this.transactionService = transactionService

        // Returns the object itself so init can be chained into a call. Calling init again
        // replaces all three contracts.
        return CampaignSyncService
    }

    override fun syncCampaignTransaction(transaction: Transaction) {
        // Only the clone action is handled. A transaction with any other action matches no branch,
        // and no success or delete call is made for it here.
        when (transaction.action) {
            "action_clone_campaign" -> syncCloneCampaign(transaction)
        }
    }

    override fun cloneCampaign(
        parentCampaignKey: String,
        clonedCampaignDetail: CampaignDetail,
        abSplitDetail: ABSplitDetail?
    ) {

        // Every payload starts with the parent key and the new name. The other keys depend on the
        // campaign type and the kind of A/B test.
        val jsonObject: JSONObject = JSONObject()

        jsonObject.put(CloneCampaignConstants.PARENT_CAMPAIGN_KEY, parentCampaignKey)
        jsonObject.put(CloneCampaignConstants.CAMPAIGN_NAME, clonedCampaignDetail.campaign.name)

        // A/B keys are written only when the campaign is AB_TESTING and a split detail is given.
        // An AB_TESTING clone with a null abSplitDetail takes the single-variant else branch.
        if (clonedCampaignDetail.campaign.type == CampaignType.AB_TESTING && abSplitDetail != null) {
            // Any other testingWith value adds no keys, so the payload holds only the parent key
            // and the name.
            when (abSplitDetail.testingWith) {
                // A subject test sends both subjects but only one sender, taken from variant A.
                ABTestType.SUBJECT -> {

                    jsonObject.put(CloneCampaignConstants.SUBJECT_A, clonedCampaignDetail.subjectOfA)
                    jsonObject.put(CloneCampaignConstants.SUBJECT_B, clonedCampaignDetail.subjectOfB)

                    jsonObject.put(
                        CloneCampaignConstants.FROM_NAME,
                        getEmptyStringIfNull(clonedCampaignDetail.senderNameOfA)
                    )
                    jsonObject.put(
                        CloneCampaignConstants.FROM_ADDRESS,
                        getEmptyStringIfNull(clonedCampaignDetail.fromEmailAddressOfA)
                    )
                    jsonObject.put(
                        CloneCampaignConstants.REPLY_TO,
                        getEmptyStringIfNull(clonedCampaignDetail.replyToOfA)
                    )
                }
                // A sender test sends A and B values for the sender name, address and reply-to,
                // plus one subject taken from A. For example, senderNameOfB = null gives
                // FROM_NAME_B = "".
                ABTestType.SENDER -> {

                    jsonObject.put(
                        CloneCampaignConstants.FROM_NAME_A,
                        getEmptyStringIfNull(clonedCampaignDetail.senderNameOfA)
                    )
                    jsonObject.put(
                        CloneCampaignConstants.FROM_NAME_B,
                        getEmptyStringIfNull(clonedCampaignDetail.senderNameOfB)
                    )
                    jsonObject.put(
                        CloneCampaignConstants.FROM_ADDRESS_A,
                        getEmptyStringIfNull(clonedCampaignDetail.fromEmailAddressOfA)
                    )
                    jsonObject.put(
                        CloneCampaignConstants.FROM_ADDRESS_B,
                        getEmptyStringIfNull(clonedCampaignDetail.fromEmailAddressOfB)
                    )
                    jsonObject.put(
                        CloneCampaignConstants.REPLY_TO_A,
                        getEmptyStringIfNull(clonedCampaignDetail.replyToOfA)
                    )
                    jsonObject.put(
                        CloneCampaignConstants.REPLY_TO_B,
                        getEmptyStringIfNull(clonedCampaignDetail.replyToOfB)
                    )
                    jsonObject.put(CloneCampaignConstants.SUBJECT, clonedCampaignDetail.subjectOfA)
                }
                // A content test writes the same single-variant keys as a campaign that is not an
                // A/B test, all taken from variant A.
                ABTestType.CONTENT -> {

                    jsonObject.put(CloneCampaignConstants.SUBJECT, clonedCampaignDetail.subjectOfA)
                    jsonObject.put(
                        CloneCampaignConstants.FROM_NAME,
                        getEmptyStringIfNull(clonedCampaignDetail.senderNameOfA)
                    )
                    jsonObject.put(
                        CloneCampaignConstants.FROM_ADDRESS,
                        getEmptyStringIfNull(clonedCampaignDetail.fromEmailAddressOfA)
                    )
                    jsonObject.put(
                        CloneCampaignConstants.REPLY_TO,
                        getEmptyStringIfNull(clonedCampaignDetail.replyToOfA)
                    )
                }
                else -> {
                }
            }
        } else {

            jsonObject.put(CloneCampaignConstants.SUBJECT, clonedCampaignDetail.subjectOfA)
            jsonObject.put(
                CloneCampaignConstants.FROM_NAME,
                getEmptyStringIfNull(clonedCampaignDetail.senderNameOfA)
            )
            jsonObject.put(
                CloneCampaignConstants.FROM_ADDRESS,
                getEmptyStringIfNull(clonedCampaignDetail.fromEmailAddressOfA)
            )
            jsonObject.put(
                CloneCampaignConstants.REPLY_TO,
                getEmptyStringIfNull(clonedCampaignDetail.replyToOfA)
            )
        }

        // This call only queues the transaction, and nothing reaches the network until
        // syncCloneCampaign replays it. The action string must match the one
        // syncCampaignTransaction checks.
        transactionService.addTransaction(
            Transaction(
                "category_campaign",
                "action_clone_campaign",
                clonedCampaignDetail.campaign.key,
                jsonObject
            )
        )
    }

    override fun syncCloneCampaign(transaction: Transaction) {
        // The data must be the JSON text as a String. Any other type makes this cast throw
        // ClassCastException, and a missing PARENT_CAMPAIGN_KEY makes getString throw
        // JSONException.
        val dataString = transaction.data as String

        val jsonObject = JSONObject(dataString)

        val parentCampaignKey = jsonObject.getString(CloneCampaignConstants.PARENT_CAMPAIGN_KEY)

        // A parent key starting with "new_" is replaced by the key the database returns for this
        // transaction's unique id. If that lookup returns null, the stored key is sent unchanged.
        if (parentCampaignKey.startsWith("new_")) {
            val updatedCampaignKey = campaignDatabaseContract.getUpdatedCampaignKey(transaction.uniqueId)

            if (updatedCampaignKey != null) jsonObject.put(
                CloneCampaignConstants.PARENT_CAMPAIGN_KEY,
                updatedCampaignKey
            )
        }

        val jsonString = jsonObject.toString()

        campaignNetworkContract.cloneCampaign(
            jsonString,
            object : ZCCampaignDataContract.CloneCampaignSuccessCallback {

                override fun onCloneCampaignSuccessful(
                    updatedCampaignKey: String,
                    createdDate: String,
                    createdTime: String
                ) {
                    // The local record is rewritten with the server key and the creation date and
                    // time first. Then the transaction is marked done, and only after that are
                    // listeners told the new key.
                    campaignDatabaseContract.updateClonedCampaignDetails(
                        transaction.uniqueId,
                        updatedCampaignKey,
                        createdDate,
                        createdTime
                    )

                    transactionService.onTransactionSuccess(transaction)

                    Injection.provideEventBus().post(
                        OnCloneCampaignSyncedEvent.Success(
                            transaction.uniqueId,
                            updatedCampaignKey
                        )
                    )
                }

                // On failure, both the locally stored clone and its queued transaction are
                // removed, so the clone is not retried. The error is then posted on the event bus.
                override fun onDataNotAvailable(appError: AppError) {
                    campaignDatabaseContract.deleteCampaign(transaction.uniqueId)
                    transactionService.deleteTransaction(transaction)

                    Injection.provideEventBus().post(OnCloneCampaignSyncedEvent.Failure(appError))
                }
            }
        )
    }

    /**
     * Used for the sender fields so their keys are always written, with "" in place of null.
     */
    private fun getEmptyStringIfNull(value: String?): String {
        return if (value == null) "" else value
    }
}
