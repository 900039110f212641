/*
 * Asks the mailing-list data contract to create a list and reports the outcome through the base
 * UseCase's useCaseCallBack. Each contract callback maps to one useCaseCallBack call.
 */
package com.zoho.campaigns.domain.mailinglist.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.mailinglist.MailingListDataContract
import com.zoho.campaigns.domain.contacts.model.SignUpSubscriptionType

class AddMailingList(private val dataContract: MailingListDataContract) : UseCase<AddMailingList.RequestValue, AddMailingList.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.addMailingList(requestValue.mailingListName, requestValue.mailingListDesc, requestValue.signUpSubscriptionType, object: MailingListDataContract.AddMailingListCallback{
            // The success value carries the name the data contract hands back, not the name from
            // the request.
            override fun onMailingListAdded(mailingListName: String) {
                useCaseCallBack.onSuccess(ResponseValue(mailingListName))
            }

            // The AppError is forwarded unchanged.
            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue(val mailingListName : String, val mailingListDesc : String, val signUpSubscriptionType: SignUpSubscriptionType) : UseCase.RequestValue
    class ResponseValue(val mailingListName : String) : UseCase.ResponseValue
}
