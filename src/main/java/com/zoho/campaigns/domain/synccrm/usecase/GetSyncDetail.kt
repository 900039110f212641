/*
 * Loads one sync history detail by passing the request's details string to the data contract's
 * getSyncDetails and relaying the outcome to the use case callback. On success the detail, its
 * load-more flag and its From value are bundled into one ResponseValue, so the caller gets all
 * three together. Errors reach onError as the same AppError.
 */
package com.zoho.campaigns.domain.synccrm.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryDetail

class GetSyncDetail (private val syncCRMDataContract: SyncCRMDataContract) : UseCase<GetSyncDetail.RequestValue, GetSyncDetail.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        syncCRMDataContract.getSyncDetails(requestValue.details,object : SyncCRMDataContract.OnGetSyncDetailsCallback{
            override fun onGetSyncDetailsSuccessful(syncHistoryDetail: SyncHistoryDetail, isLoadMoreAvailable: Boolean, from: From) {
                useCaseCallBack.onSuccess(ResponseValue(syncHistoryDetail,isLoadMoreAvailable,from))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue(val details : String) : UseCase.RequestValue
    /**
     * isLoadMoreAvailable and from are copied straight from the contract callback, not computed by
     * this class.
     */
    class ResponseValue(val syncHistoryDetail: SyncHistoryDetail,
                        val isLoadMoreAvailable : Boolean,
                        val from: From) : UseCase.ResponseValue

}
