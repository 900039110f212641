/*
 * Wraps an app callback around a token fetch that follows a profile update. On completion it first
 * checks the saved network response for errors. If there are none, it stores the new time zone on
 * the user before passing the token on.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

import org.json.JSONObject

class ProfileUpdateTokenCallback(
    private val iamNetworkResponse: IAMNetworkResponse?,
    private val callback: IAMTokenCallback?,
    private val currentUser: UserData,
    private val timeZone: String?,
    private val impl: IAMOAuth2SDKImpl
): IAMTokenCallback() {

    override fun onTokenFetchComplete(token: IAMToken?) {
        // A response with errors reports failure even though the token itself was fetched, and
        // only the first error's message picks the code.
        if (iamNetworkResponse?.response?.has("errors") == true) {
            val errorMsg: String =
                (iamNetworkResponse.response.optJSONArray("errors")?.get(0) as JSONObject).optString("message")
            val iamErrorCodes = Util.getErrorCode(errorMsg).apply {
                this.trace = Throwable(errorMsg)
            }
            callback?.onTokenFetchFailed(iamErrorCodes)
        } else {
            currentUser.timeZone = timeZone
            impl.updateActiveUser(currentUser)
            IAMOAuth2SDKImpl.currentUserData?.updateTimeZone(impl.mContext)
            callback?.onTokenFetchComplete(token!!)
        }
    }

    override fun onTokenFetchFailed(codes: IAMErrorCodes?) {
        callback?.onTokenFetchFailed(codes)
    }

    override fun onTokenFetchInitiated() {
        // Initiation goes to the SDK-wide tokenCallback, not to the wrapped callback.
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchInitiated()
    }

}
