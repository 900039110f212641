// Stand-in for the sign-in service's request handler (com.zoho.accounts.zohoaccounts.AccountsHandler):
// tokens of the signed-in user from the IAMOAuth2SDK stand-in, and the requests of the sign-in
// flows (revoke, device details, photo, native Google sign-in) to the stand-in's server (URLUtils).
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.os.Build
import com.zoho.accounts.zohoaccounts.constants.PhotoVisibility
import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountsHandler private constructor(private val context: Context) {

    private val sdk: IAMOAuth2SDKImpl get() = IAMOAuth2SDKImpl.getInstance(context)

    private val network: NetworkingUtil get() = NetworkingUtil.getInstance(context)!!

    /** The user's token: the signed-in user's, else no_user. */
    fun internalGetToken(user: UserData?, forceRefresh: Boolean, forWMS: Boolean): IAMToken =
        if (user != null && sdk.isCurrent(user)) sdk.currentToken() else IAMToken(IAMErrorCodes.no_user)

    /** Revokes the refresh token at the server, off the calling thread; the callback hears the outcome. */
    fun revoke(baseUrl: String?, refreshToken: String?, callback: IAMTokenCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            val response = network.post(URLUtils.getRevokeURL(baseUrl ?: URLUtils.getBaseUrl(context, null)), mapOf("token" to refreshToken), null)
            withContext(Dispatchers.Main) {
                if (response.isSuccess) callback?.onTokenFetchComplete(IAMToken(IAMErrorCodes.OK))
                else callback?.onTokenFetchFailed(response.iamErrorCodes ?: IAMErrorCodes.NETWORK_ERROR)
            }
        }
    }

    fun getOAuthTokenForGoogleNative(activity: Activity, accessToken: String): String =
        URLUtils.getGoogleNativeOAuthURL(URLUtils.getBaseUrl(activity, null), accessToken)

    /** Exchanges the Google authorization code for the service's token. */
    fun getAuthTokenForGoogleNative(authorizationCode: String): IAMNetworkResponse =
        network.post(
            URLUtils.getIAMOAuthTokenURL(URLUtils.getBaseUrl(context, null)),
            mapOf("grant_type" to "google_authorization_code", "code" to authorizationCode, "client_id" to IAMConfig.getInstance().cid),
            Util.getLoginHeaderParam(context, false),
        )

    fun getAuthTokenForGoogleNative(activity: Activity, callback: GoogleNativeSignInCallback?, authorizationCode: String) {
        callback?.onTokenFetchInitiated()
        GlobalScope.launch(Dispatchers.IO) {
            val response = getAuthTokenForGoogleNative(authorizationCode)
            withContext(Dispatchers.Main) { handleIAMNetworkResponse(activity, callback, response) }
        }
    }

    fun handleIAMNetworkResponse(activity: Activity, callback: GoogleNativeSignInCallback?, response: IAMNetworkResponse) {
        val body = response.response
        if (response.isSuccess && body.has("access_token")) {
            callback?.onTokenFetchComplete(IAMToken(body.optString("access_token"), body.optLong("expires_in", -1L)))
        } else {
            callback?.onTokenFetchFailed(response.iamErrorCodes ?: IAMErrorCodes.google_sign_in_failed)
        }
    }

    private fun deviceDetails(context: Context): Map<String, String> = mapOf(
        "device_name" to (Build.MODEL ?: "device"),
        "os_version" to (Build.VERSION.RELEASE ?: ""),
        "app_version" to Util.getAppVersion(context),
    )

    fun updateDeviceDetails(context: Context, authToken: IAMToken, user: UserData): IAMNetworkResponse =
        network.post(URLUtils.getDeviceDetailsURL(sdk.getAccountsBaseURL(user)), deviceDetails(context), authToken.requiredHeaderTokens)

    fun launchSync(context: Context, iamToken: IAMToken, user: UserData): IAMNetworkResponse =
        updateDeviceDetails(context, iamToken, user)

    fun putImage(context: Context, user: UserData?, authToken: IAMToken, photo: ByteArray, visibility: PhotoVisibility): IAMNetworkResponse =
        network.post(URLUtils.getPhotoURL(sdk.getAccountsBaseURL(user)) + "?visibility=" + visibility.name.lowercase(), photo, authToken.requiredHeaderTokens)

    /** Asks the server whether the device is verified for the user; a verified answer carries status "verified". */
    fun checkDeviceVerificationStatus(
        user: UserData, iamToken: IAMToken, context: Context?, fcmToken: String?,
        callback: DeviceVerificationStatusCallback, isRetry: Boolean,
    ) {
        val response = network.post(
            URLUtils.getDeviceVerificationURL(sdk.getAccountsBaseURL(user)), mapOf("fcm_token" to fcmToken), iamToken.requiredHeaderTokens,
        )
        if (response.isSuccess && response.response.optString("status") == "verified") callback.deviceVerified()
        else callback.onError(response.iamErrorCodes ?: IAMErrorCodes.device_verification_failed)
    }

    companion object {
        private var instance: AccountsHandler? = null

        @JvmStatic
        fun getInstance(context: Context): AccountsHandler = synchronized(this) {
            instance?.takeIf { it.context === context.applicationContext }
                ?: AccountsHandler(context.applicationContext ?: context).also { instance = it }
        }
    }
}
