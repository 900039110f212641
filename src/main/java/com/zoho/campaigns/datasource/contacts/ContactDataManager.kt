/*
 * Passes contact additions from the data layer on to ContactNetworkService, wrapping the caller's
 * callback in a new AddContactCallback. That wrapper relays each success response and each
 * AppError unchanged. Instances come only from getInstance, which builds one manager on first use
 * and keeps returning it.
 */
package com.zoho.campaigns.datasource.contacts

import com.zoho.campaigns.base.AppError

class ContactDataManager private constructor(private val contactNetworkService: ContactNetworkService) : ContactDataContract {

    override fun addContact(mailingListKey: String, emailAddress: String, addContactFieldsCallback: ContactDataContract.AddContactCallback) {

        // The relay does no processing, so the caller sees exactly what the network service
        // reports.
        contactNetworkService.addContactField(mailingListKey, emailAddress, object : ContactDataContract.AddContactCallback {
            override fun onAddContactLoaded(contactResponse: String) {
                addContactFieldsCallback.onAddContactLoaded(contactResponse)
            }

            override fun onDataNotAvailable(appError: AppError) {
                addContactFieldsCallback.onDataNotAvailable(appError)
            }
        })

    }

    override fun addMultipleContact(
            allEmailAddresses: String,
            subscriptionType: String,
            mailingListKey: String?,
            topicsList: String?,
            communicationType: String?,
            isConsentGiven: Boolean?,
            isOverwriteSubscriptionType: Boolean,
            addContactFieldsCallback: ContactDataContract.AddContactCallback
    ) {

        // Arguments keep their order. Nullable keys and flags stay null rather than being given
        // defaults here.
        contactNetworkService.addMultipleContacts(
            allEmailAddresses,
            subscriptionType,
            mailingListKey,
            topicsList,
            communicationType,
            isConsentGiven,
            isOverwriteSubscriptionType,
            object : ContactDataContract.AddContactCallback {
                override fun onAddContactLoaded(contactResponse: String) {
                    addContactFieldsCallback.onAddContactLoaded(contactResponse)
                }

                override fun onDataNotAvailable(appError: AppError) {
                    addContactFieldsCallback.onDataNotAvailable(appError)
                }

            })

    }


    companion object {
        /**
         * Shared by every caller of getInstance.
         */
        private var instance: ContactDataContract? = null
        fun getInstance(cardScannerContactNetworkService: ContactNetworkService): ContactDataContract {
            // Only the first call's service is used. Later calls return the cached manager and
            // ignore their argument.
            if (instance == null) {
                instance = ContactDataManager(cardScannerContactNetworkService)
            }
            return instance!!
        }
    }
}
