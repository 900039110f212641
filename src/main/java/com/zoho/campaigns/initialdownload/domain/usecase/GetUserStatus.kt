/*
 * Asks the data contract whether the user is available. The Boolean comes back through onSuccess
 * in a ResponseValue, and an AppError from the contract goes to onError.
 */
package com.zoho.campaigns.initialdownload.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.initialdownload.datasource.InitialDownloadDataContract

class GetUserStatus(val dataContract: InitialDownloadDataContract) : UseCase<GetUserStatus.RequestValue, GetUserStatus.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.getUserStatus(object: InitialDownloadDataContract.GetUserStatusCallback {
            override fun onUserStatusFetched(isUserAvailable: Boolean) {
                useCaseCallBack.onSuccess(ResponseValue(isUserAvailable))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    /**
     * Needs no input; executing it only starts the status check.
     */
    class RequestValue : UseCase.RequestValue

    class ResponseValue(val isUserAvailable: Boolean) : UseCase.ResponseValue
}
