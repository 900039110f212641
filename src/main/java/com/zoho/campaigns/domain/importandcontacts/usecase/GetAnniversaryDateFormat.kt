/*
 * Fetches the date formats offered for anniversary fields and returns them to the caller. The
 * request type is the only input. The contract's anniversaryDateFormat answers through the
 * callback, which either wraps the list in ResponseValue or passes the AppError on through
 * useCaseCallBack.
 */
package com.zoho.campaigns.domain.importandcontacts.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.importcontacts.ImportDataContract
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat

class GetAnniversaryDateFormat(val dataContract: ImportDataContract):UseCase<GetAnniversaryDateFormat.RequestValue,GetAnniversaryDateFormat.ResponseValue> () {
    class RequestValue(val requestType: RequestType) :UseCase.RequestValue
    class ResponseValue(val anniversaryDateFormatList:ArrayList<DateFormat>) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.anniversaryDateFormat(requestValue.requestType,
            object : ImportDataContract.OnAnniversaryDateFormatCallback{
                override fun onAnniversaryDateFormatSuccessful(anniversaryDateFormatList: ArrayList<DateFormat>) {
                    // The same ArrayList instance goes out to the caller, and an empty list is
                    // still reported as success.
                    useCaseCallBack.onSuccess(ResponseValue(anniversaryDateFormatList))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }
}
