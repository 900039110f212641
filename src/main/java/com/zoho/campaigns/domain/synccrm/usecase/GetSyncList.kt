/*
 * Loads sync history entries. The request's details string goes to the data contract's
 * getSyncList, and its callback becomes this use case's result. A success yields the list, the
 * load-more flag and the From value in a ResponseValue. A data-not-available AppError is forwarded
 * to onError untouched.
 */
package com.zoho.campaigns.domain.synccrm.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryList
import java.util.ArrayList

class GetSyncList (private val syncCRMDataContract: SyncCRMDataContract) : UseCase<GetSyncList.RequestValue, GetSyncList.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        syncCRMDataContract.getSyncList(requestValue.details,object : SyncCRMDataContract.OnGetSyncListCallback{
            override fun onGetSyncListSuccessful(syncHistoryList: ArrayList<SyncHistoryList>, isLoadMoreAvailable: Boolean, from: From) {
                useCaseCallBack.onSuccess(ResponseValue(syncHistoryList,isLoadMoreAvailable,from))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue(val details : String) : UseCase.RequestValue
    /**
     * An empty list still arrives as a success, because this class never turns it into an error.
     */
    class ResponseValue(val syncHistoryList: ArrayList<SyncHistoryList>,
                        val isLoadMoreAvailable : Boolean,
                        val from: From) : UseCase.ResponseValue
}
