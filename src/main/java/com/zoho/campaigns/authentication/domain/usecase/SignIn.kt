/*
 * Use case that runs sign-in through the data contract and maps the outcome onto the base UseCase
 * callback. Success yields an empty ResponseValue, and onDataNotAvailable forwards its AppError
 * unchanged.
 */
package com.zoho.campaigns.authentication.domain.usecase

import com.zoho.campaigns.authentication.datasource.AuthenticationDataContract
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase

internal class SignIn(val dataContract: AuthenticationDataContract):
    UseCase<SignIn.RequestValue, SignIn.ResponseValue>() {

    /**
     * useCaseCallBack is read when the contract answers, not when executeUseCase is called.
     */
    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.signIn(object: AuthenticationDataContract.OnSignInCallback{
            override fun onSignInSuccessful() {
                useCaseCallBack.apply {
                    onSuccess(ResponseValue())
                }
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.apply {
                    onError(appError)
                }
            }

        })
    }

    class RequestValue : UseCase.RequestValue

    class ResponseValue: UseCase.ResponseValue
}
