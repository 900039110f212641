/*
 * Turns the data contract's createMappingForSync call into a UseCase. The request holds a details
 * string and a Long campaigns org, and the response holds the returned sync id and status.
 * executeUseCase hands both request fields to the contract. It maps the contract's success
 * callback to onSuccess and its failure callback to onError on the base class's useCaseCallBack.
 */
package com.zoho.campaigns.domain.synccrm.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract

class CreateMappingSync (private val syncCRMDataContract: SyncCRMDataContract) :
    UseCase<CreateMappingSync.RequestValue, CreateMappingSync.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        syncCRMDataContract.createMappingForSync(requestValue.details, requestValue.campaignsOrg, object : SyncCRMDataContract.OnCreateMappingForSyncCallback{
            // The sync id is passed on as the Double the contract reports, while CreateSync
            // returns its sync id as a String, so the two response types are not interchangeable.
            override fun onCreateMappingForSyncSuccessful(syncId: Double, status: String) {
                useCaseCallBack.onSuccess(ResponseValue(syncId, status))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    //Request Value
    class RequestValue(
        val details: String,
        val campaignsOrg: Long
    ) : UseCase.RequestValue

    //Response Value
    class ResponseValue(
        val syncId: Double,
        val status: String
    ) : UseCase.ResponseValue
}
