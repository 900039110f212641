/*
 * Declares how subscriber additions are queued as transactions and later replayed against the
 * network; addSubscribers may throw JSONException.
 */
package com.zoho.campaigns.datasource.contacts

import com.zoho.campaigns.data.sync.Transaction
import org.json.JSONException

interface SubscriberSyncContract {
    fun syncSubscriberTransaction(transaction: Transaction)
    @Throws(JSONException::class)
    fun addSubscribers(mailingListKey: String, emailAddresses: String)
    fun syncAddSubscribers(transaction: Transaction)
}
