/*
 * Sends a list key and a contact data string to the card-scanner data contract's addContactField
 * and relays the outcome to useCaseCallBack. A reply from the data source becomes a ResponseValue
 * holding the raw response string and its invalid flag. A failure is passed on as the same
 * AppError.
 */
package com.zoho.campaigns.domain.cardscanner

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.cardscanner.CardScannerContactDataContract

class AddContactFields(private val cardScannerContactDataContract: CardScannerContactDataContract): UseCase<AddContactFields.RequestValue, AddContactFields.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        cardScannerContactDataContract.addContactField(requestValue.listKey,requestValue.contactData,object :
            CardScannerContactDataContract.AddContactFieldsCallback {

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }

            // isInvalid is copied as given and still goes through onSuccess, not onError, so
            // callers must check it themselves.
            override fun onAddContactLoaded(contactResponse: String, isInvalid: Boolean) {
                useCaseCallBack.onSuccess(ResponseValue(contactResponse,isInvalid))
            }
        })
    }

    class RequestValue(val listKey: String, val contactData: String) : UseCase.RequestValue

    class ResponseValue(val responseData: String, val isInvalid: Boolean) : UseCase.ResponseValue


}
