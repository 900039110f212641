/*
 * Fetches the list of general date formats from the ImportDataContract and returns it through
 * useCaseCallBack. It has the same shape as GetAnniversaryDateFormat but calls dateFormat with its
 * own callback type, so the two lists are loaded by separate requests.
 */
package com.zoho.campaigns.domain.importandcontacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat

class GetDateFormat(val dataContract: ImportDataContract):UseCase<GetDateFormat.RequestValue,GetDateFormat.ResponseValue> () {
    class RequestValue(val requestType: RequestType) :UseCase.RequestValue
    class ResponseValue(val dateFormatList:ArrayList<DateFormat>) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.dateFormat(requestValue.requestType,
            object : ImportDataContract.OnDateFormatCallback {
                override fun onDateFormatSuccessful(dateFormatList: ArrayList<DateFormat>) {
                    // The caller gets either a ResponseValue holding the list or the AppError,
                    // depending on which callback method the contract invokes.
                    useCaseCallBack.onSuccess(ResponseValue(dateFormatList))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }
}
