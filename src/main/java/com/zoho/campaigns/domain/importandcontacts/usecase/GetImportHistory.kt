/*
 * Loads one page of bulk import history and passes it on together with paging data. The request
 * type and details string go to getBulkImportHistory. The callback either packs the history list,
 * the load-more flag and the From value into ResponseValue, or forwards the AppError.
 */
package com.zoho.campaigns.domain.importandcontacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract
import com.zoho.campaigns.domain.importandcontacts.model.ImportHistoryList

class GetImportHistory(private val dataContract: ImportDataContract):UseCase<GetImportHistory.RequestValue,GetImportHistory.ResponseValue> () {
    class RequestValue(val requestType: RequestType, val details:String) :UseCase.RequestValue
    /**
     * isLoadMoreAvailable and from are copied unchanged from the contract's callback, which leaves
     * the caller to decide whether to ask for further pages.
     */
    class ResponseValue(val importHistory:List<ImportHistoryList>,val isLoadMoreAvailable: Boolean,val from: From) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.getBulkImportHistory(requestValue.requestType, requestValue.details,
            object : ImportDataContract.OnBulkImportHistoryCallback {
                override fun onBulkImportHistorySuccessful(importHistory:ArrayList<ImportHistoryList>,isLoadMoreAvailable: Boolean, from: From) {
                    useCaseCallBack.onSuccess(ResponseValue(importHistory,isLoadMoreAvailable,from))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }
}
