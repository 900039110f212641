/*
 * Queues subscriber additions as Transactions and replays them later against the network.
 * addSubscribers packs the list key and addresses into a JSON object and hands a new Transaction
 * to transactionService. syncSubscriberTransaction routes a replayed Transaction by action to
 * syncAddSubscribers, which parses its data and calls the network contract. That call's callback
 * posts a success or failure event and then settles the Transaction. init must run before any
 * other call, because the fields it sets are lateinit and reading one unset throws.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.sync.Transaction
import com.zoho.campaigns.data.sync.TransactionService
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.event.OnAddSubscribersSyncedEvent
import com.zoho.campaigns.util.AppUtil

import org.json.JSONException
import org.json.JSONObject

object SubscriberSyncService : SubscriberSyncContract {


    /**
     * addSubscribers writes with these JSON keys and syncAddSubscribers reads with them, so
     * renaming one breaks parsing of transactions already queued.
     */
    private const val MAILING_LIST_KEY = "listkey"
    private const val EMAIL_ADDRESSES = "contacts"

    private lateinit var subscriberDatabaseContract: ZCSubscriberDatabaseContract
    private lateinit var subscriberNetworkContract: ZCSubscriberNetworkContract
    lateinit var transactionService: TransactionService

    /**
     * Returns this object so the caller can keep it typed as SubscriberSyncContract.
     */
    fun init(
            mailingListDatabaseContract: ZCSubscriberDatabaseContract,
            mailingListNetworkContract: ZCSubscriberNetworkContract,
            transactionService: TransactionService
    ): SubscriberSyncContract {

        subscriberDatabaseContract = mailingListDatabaseContract
        subscriberNetworkContract = mailingListNetworkContract

        this.transactionService = transactionService

        return this
    }

    @Throws(JSONException::class)
    override fun syncSubscriberTransaction(transaction: Transaction) {

        // Only the add-subscriber action is handled; any other action falls through without
        // effect.
        when (transaction.action) {

            "action_add_subscriber" -> syncAddSubscribers(transaction)
        }
    }

    override fun addSubscribers(mailingListKey: String, emailAddresses: String) {

        val jsonString = JSONObject()
        jsonString.put(MAILING_LIST_KEY, mailingListKey)
        jsonString.put(EMAIL_ADDRESSES, emailAddresses)

        // The action string here must match the one syncSubscriberTransaction routes on, or the
        // queued transaction is never synced.
        transactionService.addTransaction(
                Transaction(
                        "category_subscriber",
                        "action_add_subscriber",
                        AppUtil.getUniqueTransactionId(),
                        jsonString
                )
        )
    }

    @Throws(JSONException::class)
    override fun syncAddSubscribers(
            transaction: Transaction
    ) {
        val jsonString = transaction.data as String
        val jsonObject = JSONObject(jsonString)
        // A missing key makes getString throw JSONException, which reaches the caller before any
        // network call is made.
        val mailingListKey = jsonObject.getString(MAILING_LIST_KEY)
        val emailAddresses = jsonObject.getString(EMAIL_ADDRESSES)

        subscriberNetworkContract.addSubscribers(
                mailingListKey,
                emailAddresses,
                object : ZCSubscriberDataContract.AddSubscribersCallback {
                    override fun onSubscribersAdded(mailingListKey: String, count: Int) {

                        // Forwards the key and count from the network response, then marks the
                        // transaction successful.
                        Injection.provideEventBus().post(OnAddSubscribersSyncedEvent.Success(
                                mailingListKey,
                                count
                        ))
                        transactionService.onTransactionSuccess(transaction)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        // On failure the transaction is deleted, not kept for another attempt, and
                        // a Failure event then carries the error.
                        transactionService.deleteTransaction(transaction)
                        Injection.provideEventBus().post(OnAddSubscribersSyncedEvent.Failure(appError))
                    }
                })
    }
}
