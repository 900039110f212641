/*
 * Passes an import's column-mapping request to the import data contract and relays the outcome to
 * the use case callback. A success string is wrapped in a ResponseValue, and an AppError is
 * forwarded unchanged to onError.
 */
package com.zoho.campaigns.domain.importandcontacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract

class MappingFileColumns(val dataContract: ImportDataContract): UseCase<MappingFileColumns.RequestValue, MappingFileColumns.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        // The request's three fields go to the contract as they are, and the result arrives
        // through this callback rather than as a return value.
        dataContract.importMapping(requestValue.requestType, requestValue.importId, requestValue.details, object:
                ImportDataContract.OnImportMappingCallback {
            override fun onImportMappingSuccessful(response: String) {
                useCaseCallBack.onSuccess(ResponseValue(response))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    /**
     * Carries the request type, import id and mapping details into executeUseCase.
     */
    class RequestValue(val requestType: RequestType,
                       val importId: String,
                       val details: String): UseCase.RequestValue

    class ResponseValue(val mappedFileResponseData: String): UseCase.ResponseValue

}
