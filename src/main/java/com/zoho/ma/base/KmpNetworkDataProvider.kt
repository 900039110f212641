/*
 * Gives the shared network layer its access token, a fixed build id, the base URL and the user
 * agent. Each value is read at call time from the application instance or the service URL
 * settings. getBaseUrl adds a trailing slash to the configured service base URL.
 */
package com.zoho.ma.base

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.ma.BaseApplication
import com.zoho.ma.kmp.network.NetworkDataProvider
import com.zoho.ma.ktextensions.getAccessToken
import com.zoho.ma.util.UserAgentUtil

import unnamed.ServiceUrls

class KmpNetworkDataProvider : NetworkDataProvider {

    override suspend fun getAccessToken(): String? {
        return IAMOAuth2SDK.getInstance(BaseApplication.baseApplication).getAccessToken()
    }

    override fun getAppBuildId(): String {
        return "ma/android/020017"
    }

    override fun getBaseUrl(): String {
        return ServiceUrls.serviceV3BaseUrl + "/"
    }

    override fun getUserAgent(): String {
        return UserAgentUtil.getUserAgent(BaseApplication.baseApplication)
    }
}
