/*
 * Asks the ImportDataContract to cancel one import and relays its answer to the caller through
 * useCaseCallBack. executeUseCase returns at once, and the outcome arrives later in the anonymous
 * callback, which either wraps the response string in ResponseValue or forwards the AppError
 * unchanged.
 */
package com.zoho.campaigns.domain.importandcontacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract

class CancelImport(val dataContract: ImportDataContract):UseCase<CancelImport.RequestValue,CancelImport.ResponseValue> () {
    class RequestValue(val requestType: RequestType,val importId:String) :UseCase.RequestValue
    class ResponseValue(val response:String) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.cancelImport(requestValue.requestType,requestValue.importId,
            object : ImportDataContract.OnCancelImportCallback {
                override fun onCancelImportSuccessful(cancelImportResponse: String) {
                    // The cancel response string is passed on as it arrives, without parsing or
                    // checks.
                    useCaseCallBack.onSuccess(ResponseValue(cancelImportResponse))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }
}
