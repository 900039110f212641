/*
 * Declares queuing of subscriber additions and replaying of queued Transactions; both sync methods
 * may throw JSONException when transaction data is malformed.
 */
package com.zoho.campaigns.subscribers.subscriber.datasource

import com.zoho.campaigns.data.sync.Transaction

import org.json.JSONException

interface SubscriberSyncContract {

    fun addSubscribers(mailingListKey: String, emailAddresses: String)

    @Throws(JSONException::class)
    fun syncAddSubscribers(transaction: Transaction)

    @Throws(JSONException::class)
    fun syncSubscriberTransaction(transaction: Transaction)
}
