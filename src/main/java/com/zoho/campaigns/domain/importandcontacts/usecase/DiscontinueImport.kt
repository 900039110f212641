/*
 * Asks the ImportDataContract to discontinue an import and reports the result through
 * useCaseCallBack once the contract answers. The anonymous callback is the only link between the
 * two: on success it wraps the response string in ResponseValue, and on failure it forwards the
 * AppError unchanged.
 */
package com.zoho.campaigns.domain.importandcontacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract

class DiscontinueImport(val dataContract: ImportDataContract):UseCase<DiscontinueImport.RequestValue,DiscontinueImport.ResponseValue> () {
    /**
     * importId picks the import to stop, and requestType is forwarded to the contract as given.
     */
    class RequestValue(val requestType: RequestType,val importId:String) :UseCase.RequestValue
    class ResponseValue(val response:String) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.discontinueImport(requestValue.requestType,requestValue.importId,
            object : ImportDataContract.OnDiscontinueImportCallback {
                override fun onDiscontinueImportSuccessful(discontinueResponse: String) {
                    useCaseCallBack.onSuccess(ResponseValue(discontinueResponse))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }
}
