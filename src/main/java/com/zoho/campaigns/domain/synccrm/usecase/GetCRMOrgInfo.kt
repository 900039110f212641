/*
 * Asks the data contract for the CRM organisation info. It returns the zuId and crmOrgId the
 * contract reports in ResponseValue via the base class's useCaseCallBack, or forwards the
 * contract's AppError to onError. The request carries no fields and only fills the UseCase type
 * parameter.
 */
package com.zoho.campaigns.domain.synccrm.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract

class GetCRMOrgInfo (private val syncCRMDataContract: SyncCRMDataContract) :
    UseCase<GetCRMOrgInfo.RequestValue, GetCRMOrgInfo.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        // requestValue is not read, so every RequestValue instance produces the same call.
        syncCRMDataContract.getCrmOrgInfo(object : SyncCRMDataContract.OnGetCrmOrgInfoCallback{
            override fun onGetCrmOrgInfoSuccessful(zuId: String, crmOrgId: String) {
                useCaseCallBack.onSuccess(ResponseValue(zuId, crmOrgId))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    //Request Value
    class RequestValue : UseCase.RequestValue

    //Response Value
    class ResponseValue(
        val zuId: String,
        val crmOrgId: String
    ) : UseCase.ResponseValue
}
