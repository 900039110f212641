/*
 * Queues mailing-list creation as a sync transaction and later replays it against the network
 * service. addMailingList stores the name, sign-up type and addresses as JSON in a new transaction
 * with a unique id. syncMailingListTransaction routes transactions by action. syncAddMailingList
 * reads the JSON back, calls the network contract, then marks the transaction successful or
 * deletes it and posts a matching event. init must run before any other call, because the lateinit
 * fields throw until they are set.
 */
package com.zoho.campaigns.subscribers.mailinglist.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.sync.Transaction
import com.zoho.campaigns.data.sync.TransactionService
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.SignUpSubscriptionType
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.event.OnAddMailingListSyncedEvent
import com.zoho.campaigns.util.AppUtil
import org.json.JSONException
import org.json.JSONObject

object MailingListSyncService : MailingListSyncContract {

    private lateinit var mailingListDatabaseContract: MailingListDatabaseContract
    lateinit var mailingListNetworkContract: MailingListNetworkContract
    lateinit var transactionService: TransactionService

    fun init(
            mailingListDatabaseContract: MailingListDatabaseContract,
            mailingListNetworkContract: MailingListNetworkContract,
            transactionService: TransactionService
    ): MailingListSyncService {
        this.mailingListDatabaseContract = mailingListDatabaseContract
        this.mailingListNetworkContract = mailingListNetworkContract
        this.transactionService = transactionService
        // Returns the object so calls can be chained; calling init again replaces all three
        // dependencies.
        return this
    }

    /**
     * The same keys are used to write in addMailingList and to read in syncAddMailingList, so
     * renaming one breaks transactions that are already stored.
     */
    private const val MAILING_LIST_NAME = "listName"
    private const val SIGN_UP_SUBSCRIPTION_TYPE = "signupform"
    private const val EMAIL_ADDRESSES = "contacts"

    @Throws(JSONException::class)
    override fun syncMailingListTransaction(transaction: Transaction) {
        // Transactions with any other action are ignored without an error.
        when (transaction.action) {
            "action_add_mailing_list" -> {
                transaction.let {
                    syncAddMailingList(it)
                }
            }
        }
    }

    override fun addMailingList(mailingListName: String, signUpSubscriptionType: SignUpSubscriptionType, emailAddresses: String) {

        val data = JSONObject()
        data.put(MAILING_LIST_NAME, mailingListName)
        // Stores the enum constant's name, which syncAddMailingList upper-cases and turns back
        // into an enum with valueOf.
        data.put(SIGN_UP_SUBSCRIPTION_TYPE, signUpSubscriptionType.name)
        data.put(EMAIL_ADDRESSES, emailAddresses)

        transactionService.addTransaction(
                Transaction(
                        "category_mailing_list",
                        "action_add_mailing_list",
                        AppUtil.getUniqueTransactionId(),
                        data
                )
        )
    }

    @Throws(JSONException::class)
    override fun syncAddMailingList(transaction: Transaction) {
        // Casts the stored data to String, which throws ClassCastException for other types.
        // getString throws JSONException when a key is missing.
        val data = JSONObject(transaction.data as String)
        val mailingListName = data.getString(MAILING_LIST_NAME)
        // An unknown type name throws IllegalArgumentException rather than JSONException.
        val signUpSubscriptionType = SignUpSubscriptionType.valueOf(data.getString(SIGN_UP_SUBSCRIPTION_TYPE).uppercase())
        val emailAddresses = data.getString(EMAIL_ADDRESSES)

        mailingListNetworkContract.addMailingList(mailingListName, signUpSubscriptionType, emailAddresses, object : MailingListDataContract.AddMailingListCallback {

            override fun onMailingListAdded(mailingListName: String) {
                // Marks the transaction successful before other listeners get the Success event.
                transactionService.onTransactionSuccess(transaction)
                Injection.provideEventBus().post(OnAddMailingListSyncedEvent.Success(mailingListName))
            }

            override fun onDataNotAvailable(appError: AppError) {
                // Deletes the transaction instead of keeping it, so a failed add is not retried;
                // the Failure event carries the AppError.
                transactionService.deleteTransaction(transaction)
                Injection.provideEventBus().post(OnAddMailingListSyncedEvent.Failure(appError))
            }
        })
    }
}
