/*
 * Fetches user status and user details through the shared network service, using URLs from the URL
 * factory. On success, the raw response string goes to the matching parser, which reports to the
 * same callback. On failure, the AppError goes straight to the callback's onDataNotAvailable. No
 * response is cached here.
 */
package com.zoho.campaigns.initialdownload.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.initialdownload.datasource.parser.GetUserDetailsParser
import com.zoho.campaigns.initialdownload.datasource.parser.GetUserStatusParser

class InitialDownloadNetworkService(private val appNetworkService: AppNetworkService, private val urlFactory: UrlFactory): InitialDownloadNetworkContract {

    override fun getUserStatus(callback: InitialDownloadDataContract.GetUserStatusCallback) {
        appNetworkService.getResponse(urlFactory.getUserStatusUrl(), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                // The parser reads is_user_present and calls onUserStatusFetched on this callback.
                GetUserStatusParser(responseString, callback).parse()
            }

            override fun onFailed(appError: AppError) {
                callback.onDataNotAvailable(appError)
            }
        })
    }

    override fun getUserDetails(callback: InitialDownloadDataContract.GetUserDetailsCallback) {
        appNetworkService.getResponse(urlFactory.getUserDetailsUrl(), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                GetUserDetailsParser(responseString, callback).parse()
            }

            override fun onFailed(appError: AppError) {
                callback.onDataNotAvailable(appError)
            }
        })
    }

    companion object {

        private var instance: InitialDownloadNetworkContract? = null

        /**
         * Only the first call's collaborators are kept; later calls return that instance.
         */
        fun newInstance(appNetworkService: AppNetworkService, urlFactory: UrlFactory): InitialDownloadNetworkContract {
            if(instance == null) {
                instance = InitialDownloadNetworkService(appNetworkService, urlFactory)
            }
            return instance!!
        }
    }
}
