/*
 * requestValue must be set before run, which hands it to executeUseCase. Outcomes are reported
 * through UseCaseCallBack as either onSuccess with a response or onError with an AppError.
 */
package com.zoho.campaigns.base

abstract class UseCase<REQUEST_VALUE : UseCase.RequestValue, RESPONSE_VALUE : UseCase.ResponseValue> {
    lateinit var requestValue: REQUEST_VALUE
    lateinit var useCaseCallBack: UseCaseCallBack<RESPONSE_VALUE>

    fun run() {
        executeUseCase(requestValue)
    }

    abstract fun executeUseCase(requestValue: REQUEST_VALUE)

    interface RequestValue

    interface ResponseValue

    interface UseCaseCallBack<in RESPONSE_VALUE> {
        fun onSuccess(response: RESPONSE_VALUE)
        fun onError(appError: AppError)
    }
}
