/*
 * Network operations the data manager delegates to, reporting through the data contract's
 * callbacks.
 */
package com.zoho.campaigns.initialdownload.datasource

interface InitialDownloadNetworkContract {

    fun getUserStatus(callback: InitialDownloadDataContract.GetUserStatusCallback)

    fun getUserDetails(callback: InitialDownloadDataContract.GetUserDetailsCallback)
}
