/*
 * Use case that signs out through the data contract and maps the result onto the UseCase callback,
 * as an empty ResponseValue or the forwarded AppError; with AuthenticationDataManager as the
 * contract, the app is reset before either answer arrives.
 */
package com.zoho.campaigns.authentication.domain.usecase

import com.zoho.campaigns.authentication.datasource.AuthenticationDataContract
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase

class SignOut(val dataContract: AuthenticationDataContract):
    UseCase<SignOut.RequestValue, SignOut.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.signOut(object: AuthenticationDataContract.OnSignOutCallback{
            override fun onSignOutSuccessful() {
                useCaseCallBack.apply {
                    onSuccess(ResponseValue())
                }
            }

            // Reached on any sign-out failure, including the SERVER error that the network service
            // builds.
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
