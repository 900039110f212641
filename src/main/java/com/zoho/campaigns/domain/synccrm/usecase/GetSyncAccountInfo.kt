/*
 * Retrieves integrated account information. It passes the request's details string to the data
 * contract's getIntegratedAccountInfo and maps its callback onto this use case's result. A
 * SyncAccountInfo on success is wrapped in a ResponseValue, and the contract's AppError goes to
 * onError.
 */
package com.zoho.campaigns.domain.synccrm.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.SyncAccountInfo

class GetSyncAccountInfo(private val syncCRMDataContract: SyncCRMDataContract) : UseCase<GetSyncAccountInfo.RequestValue, GetSyncAccountInfo.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        syncCRMDataContract.getIntegratedAccountInfo(requestValue.details,object : SyncCRMDataContract.OnGetIntegratedAccountInfoCallback{
            override fun onGetIntegratedAccountInfoSuccessful(syncAccountInfo: SyncAccountInfo) {
                useCaseCallBack.onSuccess(ResponseValue(syncAccountInfo))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    /**
     * The details string goes to the contract as given, without parsing or validation here.
     */
    class RequestValue(val details : String) : UseCase.RequestValue
    class ResponseValue(val syncAccountInfo: SyncAccountInfo) : UseCase.ResponseValue

}
