/*
 * Retrieves the module group from the data contract's getModules and returns it inside
 * ResponseValue through the base class's useCaseCallBack, or forwards the contract's AppError to
 * onError. Like GetCRMOrgInfo it takes no input: RequestValue has no fields and executeUseCase
 * does not read it.
 */
package com.zoho.campaigns.domain.synccrm.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.ModuleGroup

class GetModules(private val syncCRMDataContract: SyncCRMDataContract) :
    UseCase<GetModules.RequestValue, GetModules.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        syncCRMDataContract.getModules(object : SyncCRMDataContract.OnGetModulesCallback {
            override fun onGetModulesSuccessful(moduleGroup: ModuleGroup) {
                // The ModuleGroup object is handed to the caller exactly as the contract supplied
                // it.
                useCaseCallBack.onSuccess(ResponseValue(moduleGroup))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        }
        )
    }

    //Request Value
    class RequestValue : UseCase.RequestValue

    //Response Value
    class ResponseValue(
        val moduleGroup: ModuleGroup
    ) : UseCase.ResponseValue
}
