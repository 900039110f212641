/*
 * Exposes the data contract's createSync call as a UseCase. The request's details and campaignOrg
 * go to the contract, and the sync id it reports comes back wrapped in ResponseValue through the
 * base class's useCaseCallBack. Failures pass the contract's AppError straight to onError.
 */
package com.zoho.campaigns.domain.synccrm.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract

class CreateSync (private val syncCRMDataContract: SyncCRMDataContract)  :
    UseCase<CreateSync.RequestValue, CreateSync.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        syncCRMDataContract.createSync(requestValue.details, requestValue.campaignOrg, object : SyncCRMDataContract.OnCreateSyncCallback{
            // Only the sync id is relayed here, with no status alongside it as CreateMappingSync
            // has.
            override fun onCreateSyncSuccessful(syncId: String) {
                useCaseCallBack.onSuccess(ResponseValue(syncId))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    //Request Value
    class RequestValue(
        val details: String,
        val campaignOrg: Long
    ) : UseCase.RequestValue

    //Response Value
    class ResponseValue(
        val syncId: String
    ) : UseCase.ResponseValue
}
