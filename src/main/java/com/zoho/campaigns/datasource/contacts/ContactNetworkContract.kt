/*
 * Declares the network operations behind contact additions: adding a single address to a list, or
 * a batch with subscription, topic, communication and consent options. Results go to
 * ContactDataContract's AddContactCallback.
 */
package com.zoho.campaigns.datasource.contacts

interface ContactNetworkContract {
    fun addContactField(mailingListKey: String, emailAddress: String, addContactCallback: ContactDataContract.AddContactCallback)
    fun addMultipleContacts(
        allEmailAddresses: String,
        subscriptionType: String,
        mailingListKey: String? = null,
        topicsList: String? = null,
        communicationType: String? = null,
        isConsentGiven: Boolean?,
        isOverwriteSubscriptionType: Boolean,
        addContactCallback: ContactDataContract.AddContactCallback
    )
}
