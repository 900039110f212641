/*
 * Adds one or more contacts by passing the request's fields to the contact data contract and
 * relaying its asynchronous reply. On success the raw response string is wrapped in ResponseValue.
 * On failure the AppError goes unchanged to the inherited use-case callback.
 */
package com.zoho.campaigns.domain.contacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.contacts.ContactDataContract

class AddContacts(private val addContactDataContract: ContactDataContract) : UseCase<AddContacts.RequestValue, AddContacts.ResponseValue>() {

    override
    fun executeUseCase(requestValue: RequestValue) {

        // Arguments follow the contract's positional order. The three nullable String fields share
        // a type, so swapping any two of them would still compile but would send the wrong data.
        addContactDataContract.addMultipleContact(requestValue.emailAddresses, requestValue.subscriptionType,
                           requestValue.mailingListKey,requestValue.topicsList, requestValue.communicationType,requestValue.consentGiven,
                           requestValue.overwriteSubscriptionType, object : ContactDataContract.AddContactCallback {

            override
            fun onAddContactLoaded(responseData : String) {
                useCaseCallBack.onSuccess(ResponseValue(responseData))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    /**
     * Only emailAddresses, subscriptionType and overwriteSubscriptionType are required; the
     * nullable fields reach the contract exactly as given, including null.
     */
    class RequestValue(val emailAddresses: String, val subscriptionType: String, val mailingListKey: String?,val topicsList : String?,
                       val communicationType : String?, val consentGiven : Boolean?, val overwriteSubscriptionType : Boolean) : UseCase.RequestValue

    class ResponseValue(val responseData : String) : UseCase.ResponseValue

}
