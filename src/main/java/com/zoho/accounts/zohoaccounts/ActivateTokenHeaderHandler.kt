/*
 * Requests an activation token for a handshake once the request headers are ready, and passes the
 * response, or null, to the SDK for delivery to the app. When called on the main thread, the POST
 * runs on the IO dispatcher and the result comes back on Main. A header fetch failure is reported
 * through the shared token callback.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivateTokenHeaderHandler constructor(private val handshakeId: String, private val sdkImpl: IAMOAuth2SDKImpl, private val fcmToken: String) : HeaderHandler {
    override fun onHeaderFetchComplete(headers : MutableMap<String, String>) {
        val urlData = HashMap<String, String>()
        urlData["new_verify"] = "true"
        // SSO accounts also send the configured client id, which is added to the caller's header
        // map.
        if( IAMOAuth2SDKImpl.currentUserData != null && IAMOAuth2SDKImpl.currentUserData!!.isSSOAccount)
        {
            val cid = IAMConfig.getInstance().cid
            headers.put("X-Client-Id", cid)
        }
        val userData = IAMOAuth2SDKImpl.currentUserData
        // With no current user there is no accounts base URL, so the app receives a null response.
        if (userData == null) {
            sdkImpl.sendActivatedTokenToApp(fcmToken,handshakeId,null)
            return
        }
        val url = URLUtils.getActivationTokenForHandShakeUrl(userData.accountsBaseURL,handshakeId)
        if (Util.isMainThread()) {
            // Network call is moved off the main thread, the result is delivered back on it
            GlobalScope.launch(Dispatchers.IO) {
                val response = NetworkingUtil.getInstance(sdkImpl.mContext)?.post(url,urlData,headers)
                withContext(Dispatchers.Main){ sdkImpl.sendActivatedTokenToApp(fcmToken,handshakeId,response)}
            }
        } else {
            // Off the main thread the POST runs inline and blocks the calling thread.
            val response = NetworkingUtil.getInstance(sdkImpl.mContext)?.post(url,urlData,headers)
            sdkImpl.sendActivatedTokenToApp(fcmToken,handshakeId,response)
        }
    }

    override fun onHeaderFetchFailed(errorCode: IAMErrorCodes) {
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(errorCode)
    }
}
