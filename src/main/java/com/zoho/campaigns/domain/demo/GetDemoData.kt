/*
 * Fetches demo data as a use case: the contract's callback either wraps the returned string in
 * ResponseValue and reports success, or forwards its AppError to onError.
 */
package com.zoho.campaigns.domain.demo

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.demo.DemoDataContract

class GetDemoData(private val demoDataContract: DemoDataContract) : UseCase<GetDemoData.RequestValue, GetDemoData.ResponseValue>() {
    /**
     * Carries no fields, and executeUseCase never reads the request value.
     */
    class RequestValue : UseCase.RequestValue
    class ResponseValue(val demoData: String) : UseCase.ResponseValue

    override fun executeUseCase(requestValue: GetDemoData.RequestValue) {
        demoDataContract.getDemoData(object : DemoDataContract.DemoDataCallback {
            override fun onGetDemoDataSuccess(demoData: String) {
                useCaseCallBack.onSuccess(ResponseValue(demoData))
            }
            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }
}
