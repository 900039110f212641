/*
 * Declares the data-layer operations for the initial download step and the callbacks that return
 * user details and user availability asynchronously.
 */
package com.zoho.campaigns.initialdownload.datasource

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.initialdownload.domain.model.UserDetail

interface InitialDownloadDataContract {

    /**
     * Errors come through onDataNotAvailable, which is inherited from AppCallback.
     */
    interface GetUserDetailsCallback : AppDataSource.AppCallback {

        fun onUserDetailsFetched(userDetail: UserDetail)
    }

    interface GetUserStatusCallback : AppDataSource.AppCallback {

        fun onUserStatusFetched(isUserAvailable: Boolean)
    }

    fun getUserDetails(callback: GetUserDetailsCallback)

    fun getUserStatus(callback: GetUserStatusCallback)

    fun getUserImage(zuId: String)
}
