/*
 * Drains the locally queued transactions and sends each one to the sync contract for its category.
 * A caller first wires the three contracts and the TransactionService through init. After that,
 * syncLocalTransactions keeps reading the first queued row from TransactionService and hands it to
 * the matching contract until no row remains. The category and action strings are the values
 * stored with each queued transaction.
 */
package com.zoho.campaigns.data.sync

import com.zoho.campaigns.data.sync.SyncUtils.TriggerSyncListener
import com.zoho.campaigns.datasource.campaigns.CampaignSyncContract
import com.zoho.campaigns.datasource.contacts.SubscriberSyncContract
import com.zoho.campaigns.datasource.mailinglist.MailingListSyncContract

object OfflineSyncManager : TriggerSyncListener {

    @Suppress("PropertyName")
    const val CATEGORY_CAMPAIGN = "category_campaign"
    const val CATEGORY_MAILING_LIST = "category_mailing_list"
    const val CATEGORY_SUBSCRIBER = "category_subscriber"

    const val ACTION_CLONE_CAMPAIGN = "action_clone_campaign"
    const val ACTION_ADD_MAILING_LIST = "action_add_mailing_list"
    const val ACTION_ADD_SUBSCRIBERS = "action_add_subscriber"

    @Suppress("MemberVisibilityCanBePrivate")
    const val OLD_ACTION_CLONE_CAMPAIGN = "103"
    const val OLD_ACTION_ADD_MAILING_LIST = "101"
    const val OLD_ACTION_ADD_SUBSCRIBERS = "102"

    /**
     * All four are set only by init, so calling syncLocalTransactions before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transactionService: TransactionService
    private lateinit var campaignSyncContract: CampaignSyncContract
    private lateinit var mailingListSyncContract: MailingListSyncContract
    private lateinit var subscriberSyncContract: SubscriberSyncContract

    fun init(campaignSyncContract: CampaignSyncContract,
             mailingListSyncContract: MailingListSyncContract,
             subscriberSyncContract: SubscriberSyncContract,
             transactionService: TransactionService): OfflineSyncManager {
        this.transactionService = transactionService
        this.campaignSyncContract = campaignSyncContract
        this.mailingListSyncContract = mailingListSyncContract
        this.subscriberSyncContract = subscriberSyncContract
        return this
    }

    override fun syncLocalTransactions() {
        var transaction = transactionService.getTransaction()
        // getTransaction always returns the first stored row, so the loop moves on only if the
        // called contract removes that row, for example through
        // TransactionService.onTransactionSuccess; otherwise the same row is fetched again.
        while (transaction != null) {
            when (transaction.category) {

                CATEGORY_CAMPAIGN -> campaignSyncContract.syncCampaignTransaction(transaction)
                CATEGORY_MAILING_LIST -> mailingListSyncContract.syncMailingListTransaction(transaction)
                CATEGORY_SUBSCRIBER -> subscriberSyncContract.syncSubscriberTransaction(transaction)

                else -> throw IllegalArgumentException("Category not implemented yet : ${transaction.category}")
            }
            transaction = transactionService.getTransaction()
        }
    }
}
