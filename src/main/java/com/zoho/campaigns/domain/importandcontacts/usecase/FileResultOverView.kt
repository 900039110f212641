/*
 * Loads the result summary of an import as a ResultOverview and hands it to the caller.
 * executeUseCase passes the request type and import id to the contract's summaryImport. The
 * anonymous callback then either wraps the summary in ResponseValue or forwards the AppError
 * through useCaseCallBack.
 */
package com.zoho.campaigns.domain.importandcontacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract
import com.zoho.campaigns.domain.importandcontacts.model.ResultOverview

class FileResultOverView(val dataContract: ImportDataContract):UseCase<FileResultOverView.RequestValue,FileResultOverView.ResponseValue> () {
    class RequestValue(val requestType: RequestType,val importId:String) :UseCase.RequestValue
    class ResponseValue(val resultSummary:ResultOverview) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.summaryImport(requestValue.requestType,requestValue.importId,
            object : ImportDataContract.OnSummaryImportCallback {
                override fun onSummaryImportSuccessful(summaryResponse: ResultOverview) {
                    // The ResultOverview object is passed through as it is, without any
                    // inspection.
                    useCaseCallBack.onSuccess(ResponseValue(summaryResponse))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }
}
