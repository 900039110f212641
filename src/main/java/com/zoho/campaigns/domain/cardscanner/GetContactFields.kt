/*
 * Loads card-scanner contact fields in one of two shapes, chosen by the runtime type of the
 * request. A group request yields a map of ScannerFormFields lists keyed by Int, and a list
 * request yields a list of FileColumnMetaData. Each branch hands an anonymous callback to the data
 * contract, wraps the loaded data in the matching response type, and passes any AppError straight
 * on.
 */
package com.zoho.campaigns.domain.cardscanner

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.cardscanner.CardScannerContactDataContract
import com.zoho.campaigns.domain.contacts.model.ScannerFormFields
import com.zoho.campaigns.domain.importandcontacts.model.FileColumnMetaData

/**
 * Typed on the base RequestValue and ResponseValue so one use case serves both request kinds;
 * callers must cast the response to the type that matches the request they sent.
 */
class GetContactFields(private val cardScannerContactDataContract: CardScannerContactDataContract): UseCase<UseCase.RequestValue, UseCase.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        // Any other RequestValue subtype matches neither branch, so no data-contract call is made
        // and neither onSuccess nor onError is invoked.
        if (requestValue is GetContactFieldGroupRequestValue) {
            cardScannerContactDataContract.getContactField(object: CardScannerContactDataContract.GetContactFieldsCallback {

                override fun onContactLoaded(contactListGroup: Map<Int, List<ScannerFormFields>>) {
                    useCaseCallBack.onSuccess(GetContactFieldGroupResponseValue(contactListGroup))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
        } else if (requestValue is GetContactFieldListRequestValue) {
            cardScannerContactDataContract.getContactFieldList(object: CardScannerContactDataContract.GetContactFieldListCallback {

                override fun onContactListLoaded(contactListGroups: ArrayList<FileColumnMetaData>) {
                    useCaseCallBack.onSuccess(GetContactFieldListResponseValue(contactListGroups))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
        }
    }

    /**
     * Carries no data; only its type selects the grouped-field branch.
     */
    class GetContactFieldGroupRequestValue : UseCase.RequestValue

    class GetContactFieldGroupResponseValue(val contactListGroups: Map<Int, List<ScannerFormFields>>) : UseCase.ResponseValue


    /**
     * Also carries no data; its type alone selects the flat-list branch.
     */
    class GetContactFieldListRequestValue : UseCase.RequestValue

    class GetContactFieldListResponseValue(val contactListGroups: ArrayList<FileColumnMetaData>) : UseCase.ResponseValue


}
