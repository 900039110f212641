/*
 * Use case that clears app data through the authentication data contract; executeUseCase itself
 * sends nothing to the use-case callback.
 */
package com.zoho.campaigns.authentication.domain.usecase

import com.zoho.campaigns.authentication.datasource.AuthenticationDataContract
import com.zoho.campaigns.base.UseCase

class ResetApp(val dataContract: AuthenticationDataContract):
    UseCase<ResetApp.RequestValue, ResetApp.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.resetApp()
    }

    class RequestValue : UseCase.RequestValue

    class ResponseValue : UseCase.ResponseValue
}
