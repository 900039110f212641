/*
 * Turns contact additions into requests on AppNetworkService, with UrlFactory building each URL
 * from the arguments. When a request completes, the raw response and the caller's callback go to
 * AddContactParser. When it fails, its AppError goes straight to the callback. Both methods follow
 * this same path and differ only in the URL they build. newInstance keeps one service and returns
 * it to every later caller.
 */
package com.zoho.campaigns.datasource.contacts

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.contacts.parser.AddContactParser

class ContactNetworkService private constructor(private val appNetworkService: AppNetworkService, val urlFactory: UrlFactory) : ContactNetworkContract {

    override fun addContactField(mailingListKey: String, emailAddress: String, addContactCallback: ContactDataContract.AddContactCallback) {
        appNetworkService.getResponse(urlFactory.getAddContactUrl(mailingListKey, emailAddress), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {

                // A new parser is made for each response and is given the callback, so this
                // listener never calls onAddContactLoaded itself.
                AddContactParser(responseString, addContactCallback).parse()

            }

            override fun onFailed(appError: AppError) {
                // Request failures skip parsing and reach the caller unchanged.
                addContactCallback.onDataNotAvailable(appError)
            }
        }, true)

    }

    override fun addMultipleContacts(
            allEmailAddresses: String,
            subscriptionType: String,
            mailingListKey: String?,
            topicsList: String?,
            communicationType: String?,
            isConsentGiven: Boolean?,
            isOverwriteSubscriptionType: Boolean,
            addContactCallback: ContactDataContract.AddContactCallback
    ) {

        // All seven options feed the URL builder unchecked, so null keys, topics or consent reach
        // UrlFactory as null.
        appNetworkService.getResponse(
                urlFactory.getMultipleAddContactUrl(
                        allEmailAddresses,
                        subscriptionType,
                        mailingListKey,
                        topicsList,
                        communicationType,
                        isConsentGiven,
                        isOverwriteSubscriptionType
                ),
                object : AppNetworkService.OnNetworkRequestListener {
                    override fun onComplete(responseString: String) {

                        AddContactParser(responseString, addContactCallback).parse()

                    }

                    override fun onFailed(appError: AppError) {
                        addContactCallback.onDataNotAvailable(appError)
                    }
                },
                true
        )

    }

    companion object {
        private var instance: ContactNetworkService? = null

        fun newInstance(networkService: AppNetworkService, urlFactory: UrlFactory): ContactNetworkService {
            // Later calls return the first instance, even when given another AppNetworkService or
            // UrlFactory.
            if (instance == null) {
                instance = ContactNetworkService(networkService, urlFactory)
            }
            return instance!!
        }
    }

}
