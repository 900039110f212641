/*
 * Fetches the current user's profile through the data contract and reports it through the base use
 * case callback.
 */
package com.zoho.campaigns.initialdownload.domain.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.initialdownload.datasource.InitialDownloadDataContract
import com.zoho.campaigns.initialdownload.domain.model.UserDetail

class GetUserDetails(private val dataContract: InitialDownloadDataContract) : UseCase<GetUserDetails.RequestValue, GetUserDetails.ResponseValue>() {

    /**
     * Turns the contract's callback into the UseCase result: a fetched UserDetail goes to
     * onSuccess wrapped in a ResponseValue, and an AppError goes to onError unchanged.
     */
    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.getUserDetails(object : InitialDownloadDataContract.GetUserDetailsCallback {
            override fun onUserDetailsFetched(userDetail: UserDetail) {
                useCaseCallBack.onSuccess(ResponseValue(userDetail))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    /**
     * Needs no input; executing it only starts the fetch.
     */
    class RequestValue : UseCase.RequestValue

    class ResponseValue(val userDetail: UserDetail) : UseCase.ResponseValue
}
