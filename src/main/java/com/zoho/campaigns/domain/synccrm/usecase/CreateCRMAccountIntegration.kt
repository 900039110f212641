/*
 * Wraps the data contract's createCRMIntegration call as a UseCase. executeUseCase passes the
 * request's details string through and relays the result to the base class's useCaseCallBack.
 * Success carries no data, so ResponseValue is empty, and a failure forwards the AppError
 * unchanged.
 */
package com.zoho.campaigns.domain.synccrm.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract

class CreateCRMAccountIntegration(private val syncCRMDataContract: SyncCRMDataContract) :
    UseCase<CreateCRMAccountIntegration.RequestValue, CreateCRMAccountIntegration.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        // The anonymous callback is the only link back to the caller: executeUseCase returns
        // nothing, and the outcome arrives when the contract invokes one of these two methods.
        syncCRMDataContract.createCRMIntegration(requestValue.details, object : SyncCRMDataContract.OnCreateCRMIntegrationCallback {
            override fun onCreateCRMIntegrationSuccessful() {
                useCaseCallBack.onSuccess(ResponseValue())
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    //Request Value
    class RequestValue(
        val details: String
    ) : UseCase.RequestValue

    //Response Value
    class ResponseValue : UseCase.ResponseValue
}
