/*
 * Declares the data-source operations for adding one contact to a mailing list or a batch of
 * contacts with subscription options; both report back through AddContactCallback.
 */
package com.zoho.campaigns.datasource.contacts

import com.zoho.campaigns.base.AppDataSource

interface ContactDataContract : AppDataSource {
    fun addContact(mailingListKey: String, emailAddress: String, addContactFieldsCallback: AddContactCallback)
    fun addMultipleContact(
        allEmailAddresses: String,
        subscriptionType: String,
        mailingListKey: String? = null,
        topicsList: String? = null,
        communicationType: String? = null,
        isConsentGiven: Boolean?,
        isOverwriteSubscriptionType: Boolean,
        addContactCallback: AddContactCallback
    )

    /**
     * Success delivers the raw response string. Failures arrive through onDataNotAvailable, which
     * is inherited from AppCallback and overridden wherever this callback is built.
     */
    interface AddContactCallback : AppDataSource.AppCallback {
        fun onAddContactLoaded(contactResponse: String)
    }
}
