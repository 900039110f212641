/*
 * Loads custom views for the modules string in the request through the data contract's
 * getCustomViews. It relays the resulting list unchanged as ResponseValue through the base class's
 * useCaseCallBack. It works like GetCRMFields: the request supplies only the modules string, and a
 * failure passes the contract's AppError to onError.
 */
package com.zoho.campaigns.domain.synccrm.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.CustomViewList

import java.util.ArrayList

class GetCustomViews (private val syncCRMDataContract: SyncCRMDataContract) : UseCase<GetCustomViews.RequestValue, GetCustomViews.ResponseValue>(){
    override fun executeUseCase(requestValue: RequestValue) {
        syncCRMDataContract.getCustomViews(requestValue.modules, object : SyncCRMDataContract.OnGetCustomViewsCallback{
            // No check is made on the list, so an empty result still reports success.
            override fun onGetCustomViewsSuccessful(customViewList: ArrayList<CustomViewList>) {
                useCaseCallBack.onSuccess(ResponseValue(customViewList))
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
        val customViewList: ArrayList<CustomViewList>
    ) : UseCase.ResponseValue
}
