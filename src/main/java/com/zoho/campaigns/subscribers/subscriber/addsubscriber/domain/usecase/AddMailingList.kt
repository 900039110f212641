/*
 * Creates a mailing list by passing the list name, sign-up type and raw email address text
 * straight to MailingListDataContract.addMailingList. executeUseCase reports no response of its
 * own; ResponseValue has no fields. Any result or error has to come from the data contract's side.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber.domain.usecase

import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.subscribers.mailinglist.datasource.MailingListDataContract
import com.zoho.campaigns.subscribers.subscriber.addsubscriber.SignUpSubscriptionType

class AddMailingList(private val dataContract: MailingListDataContract) :
        UseCase<AddMailingList.RequestValue, AddMailingList.ResponseValue>() {

    /**
     * emailAddresses is one String handed through unchanged; any splitting into addresses is left
     * to the data contract.
     */
    class RequestValue(val mailingListName: String, val signUpSubscriptionType: SignUpSubscriptionType,
                       val emailAddresses: String) :
            UseCase.RequestValue

    class ResponseValue : UseCase.ResponseValue
    override fun executeUseCase(requestValue: AddMailingList.RequestValue) {
        dataContract.addMailingList(requestValue.mailingListName, requestValue.signUpSubscriptionType,
            requestValue.emailAddresses)
    }
}
