/*
 * Declares how to record a mailing-list creation for later and replay it from a stored
 * Transaction. The sync methods may throw JSONException when the stored data can't be parsed.
 */
package com.zoho.campaigns.subscribers.mailinglist.datasource

import com.zoho.campaigns.data.sync.Transaction
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.SignUpSubscriptionType
import org.json.JSONException

interface MailingListSyncContract {

    @Throws(JSONException::class)
    fun syncMailingListTransaction(transaction: Transaction)

    fun addMailingList(
            mailingListName: String,
            signUpSubscriptionType: SignUpSubscriptionType,
            emailAddresses: String
    )

    @Throws(JSONException::class)
    fun syncAddMailingList(transaction: Transaction)

}
