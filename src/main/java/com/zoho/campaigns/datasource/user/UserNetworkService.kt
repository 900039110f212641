/*
 * Requests the user list URL from the network service and hands the raw response to
 * GetUsersParser, which reports to the given callback. Request failures go straight to
 * onDataNotAvailable. One instance is kept, and later newInstance calls reuse it.
 */
package com.zoho.campaigns.datasource.user

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.user.parser.GetUsersParser

class UserNetworkService private constructor(private val appNetworkService: AppNetworkService, private val urlFactory: UrlFactory) : UserNetworkContract {
    
    companion object {
        private var instance: UserNetworkService? = null
        
        /**
         * Returns the stored instance when one exists, so the arguments only matter on the first
         * call.
         */
        fun newInstance(appNetworkService: AppNetworkService, urlFactory: UrlFactory): UserNetworkService {
            if (instance == null) {
                instance = UserNetworkService(appNetworkService, urlFactory)
            }
            return instance!!
        }
    }
    
    override fun fetchUsers(getNetworkUsersCallBack: UserDataContract.GetNetworkUsersCallBack) {
        appNetworkService.getResponse(urlFactory.getUserListUrl(), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                GetUsersParser(responseString, getNetworkUsersCallBack).parse()
            }
    
            override fun onFailed(appError: AppError) {
                getNetworkUsersCallBack.onDataNotAvailable(appError)
            }
        }, true)
    }
}
