/*
 * Queues subscriber additions as transactions and replays them later through the subscriber
 * network contract. addSubscribers stores the list key and addresses as JSON in a new transaction.
 * syncSubscriberTransaction sends that transaction to syncAddSubscribers, which reads the JSON
 * back, sends the request and posts the result on the event bus. init must run before any other
 * call, because the contracts and transaction service are lateinit.
 */
package com.zoho.campaigns.datasource.contacts

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.sync.Transaction
import com.zoho.campaigns.data.sync.TransactionService
import com.zoho.campaigns.domain.contacts.event.OnAddSubscribersSyncedEvent
import com.zoho.campaigns.util.AppUtil
import org.json.JSONException
import org.json.JSONObject

object SubscriberSyncService : SubscriberSyncContract {

    /**
     * These keys are written by addSubscribers and read by syncAddSubscribers, so both must match.
     */
    private const val MAILING_LIST_KEY = "listkey"
    private const val EMAIL_ADDRESSES = "contacts"

    private lateinit var subscriberDatabaseContract: ZCSubscriberDatabaseContract
    private lateinit var subscriberNetworkContract: ZCSubscriberNetworkContract
    lateinit var transactionService: TransactionService

    /**
     * Returns the object itself, so setup and first use can be chained.
     */
    fun init(mailingListDatabaseContract: ZCSubscriberDatabaseContract,
             mailingListNetworkContract: ZCSubscriberNetworkContract,
             transactionService: TransactionService): SubscriberSyncContract {
        subscriberDatabaseContract = mailingListDatabaseContract
        subscriberNetworkContract = mailingListNetworkContract
        this.transactionService = transactionService
        return this
    }

    override fun syncSubscriberTransaction(transaction: Transaction) {
        // Only the add-subscriber action is handled. Transactions with any other action are
        // ignored without error.
        when (transaction.action) {
            "action_add_subscriber" -> {
                syncAddSubscribers(transaction)
            }
        }
    }

    @Throws(JSONException::class)
    override fun addSubscribers(mailingListKey: String, emailAddresses: String) {
        val data = JSONObject().apply {
            put(MAILING_LIST_KEY, mailingListKey)
            put(EMAIL_ADDRESSES, emailAddresses)
        }

        transactionService.addTransaction(Transaction(
                "category_subscriber",
                "action_add_subscriber",
                AppUtil.getUniqueTransactionId(),
                data))
    }

    override fun syncAddSubscribers(transaction: Transaction) {
        // Expects the data as a String holding the JSON with both keys. If a key is missing,
        // getString throws JSONException.
        val data = transaction.data as String
        val jsonObject = JSONObject(data)
        val mailingListKey = jsonObject.getString(MAILING_LIST_KEY)
        val emailAddresses = jsonObject.getString(EMAIL_ADDRESSES)
        subscriberNetworkContract.addSubscribers(mailingListKey, emailAddresses, object : ZCSubscriberDataContract.AddSubscribersCallback {
            override fun onSubscribersAdded(mailingListKey: String, count: Int) {
                // The Success event is posted before the transaction is marked successful.
                Injection.provideEventBus().post(OnAddSubscribersSyncedEvent.Success(mailingListKey, count))
                transactionService.onTransactionSuccess(transaction)
            }

            override fun onDataNotAvailable(appError: AppError) {
                // Only SERVER errors delete the transaction; other error types leave it untouched
                // here. A Failure event is posted either way.
                if (appError.errorType == ErrorType.SERVER) {
                    transactionService.deleteTransaction(transaction)
                }
                Injection.provideEventBus().post(OnAddSubscribersSyncedEvent.Failure(appError))
            }
        })
    }
}
