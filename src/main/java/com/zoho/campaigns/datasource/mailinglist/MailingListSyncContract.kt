/*
 * Declares the sync entry points for mailing lists: queueing a new list as a transaction, and
 * replaying queued transactions to the server.
 */
package com.zoho.campaigns.datasource.mailinglist

import com.zoho.campaigns.data.sync.Transaction
import com.zoho.campaigns.domain.contacts.model.SignUpSubscriptionType

import org.json.JSONException

interface MailingListSyncContract {
    fun syncMailingListTransaction(transaction: Transaction)
    fun syncAddMailingList(transaction: Transaction)
    @Throws(JSONException::class)
    fun addMailingList(mailingListName:String, signUpSubscriptionType: SignUpSubscriptionType,emailAddresses:String)
}
