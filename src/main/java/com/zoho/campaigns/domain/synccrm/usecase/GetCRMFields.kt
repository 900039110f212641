/*
 * Fetches CRM field lists for the modules named in the request by calling the data contract's
 * getCRMFields. It then returns the list inside ResponseValue through the base class's
 * useCaseCallBack. The ArrayList the contract delivers is handed on as is, with no copying or
 * filtering, and on failure the contract's AppError goes to onError.
 */
package com.zoho.campaigns.domain.synccrm.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.CRMFieldList

import java.util.ArrayList

class GetCRMFields (private val syncCRMDataContract: SyncCRMDataContract)  : UseCase<GetCRMFields.RequestValue, GetCRMFields.ResponseValue>(){

    override fun executeUseCase(requestValue: RequestValue) {
        syncCRMDataContract.getCRMFields(requestValue.modules, object : SyncCRMDataContract.OnGetCrmFieldsCallback{
            // The list is not checked, so an empty result is still reported as a success rather
            // than an error.
            override fun onGetCrmFieldsSuccessful(crmFieldList: ArrayList<CRMFieldList>) {
                useCaseCallBack.onSuccess(ResponseValue(crmFieldList))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    //Request Value
    class RequestValue(
        val modules: String
    ) : UseCase.RequestValue

    //Response Value
    class ResponseValue(
        val crmFieldList: ArrayList<CRMFieldList>
    ) : UseCase.ResponseValue
}
