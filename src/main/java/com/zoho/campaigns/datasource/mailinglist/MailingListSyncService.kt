/*
 * Queues mailing-list creation as a sync transaction and later replays it to the server.
 * addMailingList packs the name, sign-up type and contacts into JSON and hands a Transaction to
 * TransactionService. syncMailingListTransaction routes a stored transaction to
 * syncAddMailingList, which unpacks the JSON, calls the network contract and reports the outcome
 * to TransactionService and on the event bus. init must run first, because the three dependencies
 * are lateinit.
 */
package com.zoho.campaigns.datasource.mailinglist

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.data.sync.Transaction
import com.zoho.campaigns.data.sync.TransactionService
import com.zoho.campaigns.domain.contacts.event.OnAddMailingListSyncedEvent
import com.zoho.campaigns.domain.contacts.model.SignUpSubscriptionType
import com.zoho.campaigns.util.AppUtil

import org.json.JSONException
import org.json.JSONObject

object MailingListSyncService : MailingListSyncContract {

    private lateinit var mailingListDatabaseContract: MailingListDatabaseContract
    lateinit var mailingListNetworkContract: MailingListNetworkContract
    lateinit var transactionService: TransactionService
    private const val MAILING_LIST_NAME = "listName"
    private const val SIGN_UP_SUBSCRIPTION_TYPE = "signupform"
    private const val EMAIL_ADDRESSES = "contacts"

    /**
     * Stores the dependencies on this shared object and returns it; a second call replaces them
     * for all later calls.
     */
    fun init(mailingListDatabaseContract: MailingListDatabaseContract,
             mailingListNetworkContract: MailingListNetworkContract,transactionService: TransactionService): MailingListSyncService {
        this.mailingListDatabaseContract = mailingListDatabaseContract
        this.mailingListNetworkContract = mailingListNetworkContract
        this.transactionService = transactionService
        return this
    }

    /**
     * Only action_add_mailing_list is handled; any other action matches no branch and the
     * transaction is left untouched.
     */
    override fun syncMailingListTransaction(transaction: Transaction){

        when(transaction.action){
            "action_add_mailing_list"->syncAddMailingList(transaction)
        }
    }

    override fun syncAddMailingList(transaction: Transaction){
        // Expects data to be the JSON text with the three keys written by addMailingList; a
        // missing key makes getString throw JSONException.
        val jsonObject = JSONObject(transaction.data as String)
        val mailingListName = jsonObject.getString(MAILING_LIST_NAME)
        val signUpType = jsonObject.getString(SIGN_UP_SUBSCRIPTION_TYPE)
        // The stored value is uppercased before lookup; valueOf throws IllegalArgumentException if
        // no constant matches.
        val signUpSubscriptionType = SignUpSubscriptionType.valueOf(signUpType.uppercase())
        val emailAddresses = jsonObject.getString(EMAIL_ADDRESSES)

        mailingListNetworkContract.addMailingList(mailingListName,signUpSubscriptionType,emailAddresses,
            object : MailingListDataContract.AddMailingListCallback {
                override fun onMailingListAdded(mailingListName : String) {
                    transactionService.onTransactionSuccess(transaction)
                    // The event carries the name read from the stored JSON, not the name passed to
                    // this callback.
                    Injection.provideEventBus().post(OnAddMailingListSyncedEvent.Success(jsonObject.getString(MAILING_LIST_NAME)))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    // The transaction is deleted rather than marked successful, and the failure is
                    // reported only through the Failure event.
                    transactionService.deleteTransaction(transaction)
                    Injection.provideEventBus().post(OnAddMailingListSyncedEvent.Failure(appError))
                }

            })
    }

    @Throws(JSONException::class)
    override fun addMailingList(mailingListName: String, signUpSubscriptionType: SignUpSubscriptionType, emailAddresses: String) {
        val jsonObject = JSONObject()
        jsonObject.put(MAILING_LIST_NAME,mailingListName)
        jsonObject.put(SIGN_UP_SUBSCRIPTION_TYPE,signUpSubscriptionType.name)
        jsonObject.put(EMAIL_ADDRESSES,emailAddresses)

        // Each queued add gets a fresh id. The action string must equal the one matched in
        // syncMailingListTransaction, or the transaction is never replayed.
        transactionService.addTransaction(Transaction("category_mailing_list", "action_add_mailing_list",
            AppUtil.getUniqueTransactionId(), jsonObject))
    }
}
