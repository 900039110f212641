// Stand-in for the sign-in service's implementation class (com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl),
// which the tree's sign-in helpers extend and call. It is the IAMOAuth2SDK stand-in itself
// (IAMOAuth2SDK.getInstance makes one), with the members those helpers use: the flows' shared
// callbacks and user, tokens kept in DBHelper, and requests to the stand-in's server (URLUtils).
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.Intent
import com.zoho.accounts.zohoaccounts.constants.PhotoUploadCallback
import com.zoho.accounts.zohoaccounts.constants.PhotoVisibility
import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.accounts.zohoaccounts.listener.UpdateDeviceDetailListener
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class IAMOAuth2SDKImpl internal constructor(context: Context) : IAMOAuth2SDK(context) {

    init {
        dbHelper = DBHelper.getInstance(mContext)
        lastInstance = this
    }

    /** The signed-in user with this id; null for anyone else. */
    fun getUser(zuid: String?): UserData? = getCurrentUser()?.takeIf { it.zuid == zuid }

    fun isUserSignedIn(zuid: String): Boolean = getCurrentUser()?.zuid == zuid

    fun isValidToken(iamToken: IAMToken): Boolean = iamToken.status == IAMErrorCodes.OK && iamToken.token != null

    fun updateActiveUser(user: UserData) {
        currentUserData = user
    }

    fun getAccountsBaseURL(user: UserData?): String = URLUtils.getBaseUrl(mContext, user)

    fun getToken(user: UserData, callback: IAMTokenCallback) {
        callback.onTokenFetchInitiated()
        val token = if (isCurrent(user)) currentToken() else IAMToken(IAMErrorCodes.no_user)
        sendTokenToApp(user, token, callback)
    }

    /** The signed-in user's request headers; for anyone else, headers carrying the error. */
    fun getNewHeader(user: UserData): HashMap<String, String> {
        val token = if (isCurrent(user)) currentToken() else IAMToken(IAMErrorCodes.no_user)
        return if (token.status == IAMErrorCodes.OK) token.requiredHeaderTokens
        else hashMapOf("header_error" to token.status.name)
    }

    fun sendTokenToApp(currentUserData: UserData?, iamToken: IAMToken, tokenCallback: IAMTokenCallback?) {
        if (iamToken.status == IAMErrorCodes.OK) tokenCallback?.onTokenFetchComplete(iamToken)
        else handleInvalidToken(currentUserData, iamToken, tokenCallback)
    }

    fun sendTokenToApp(iamToken: IAMToken, callback: EnhanceTokenCallback) {
        if (iamToken.status == IAMErrorCodes.OK) callback.onTokenFetchComplete(iamToken) else callback.onTokenFetchFailed(iamToken)
    }

    suspend fun notifyEnhanceTokenToApp(iamToken: IAMToken, callback: EnhanceTokenCallback) {
        withContext(Dispatchers.Main) { sendTokenToApp(iamToken, callback) }
    }

    fun sendTokenToAppForCheckAndLogout(user: UserData, iamToken: IAMToken, callback: CheckAndLogoutCallBack, reason: String) {
        DBHelper.getInstance(mContext).updateLastTokenRefreshTime(user.zuid, reason, System.currentTimeMillis())
        if (iamToken.status == IAMErrorCodes.OK) callback.retainUser(iamToken) else callback.logoutUser()
    }

    fun internalHandleInvalidToken(user: UserData?, iamToken: IAMToken, callback: IAMTokenCallback?) {
        handleInvalidToken(user, iamToken, callback)
    }

    fun handleFailureTokenCallback(urlFor: String?, errorCode: IAMErrorCodes) {
        if ("GSignIn" == urlFor || "GSignUp" == urlFor) googleNativeSIgnInCallback?.onTokenFetchFailed(errorCode)
        else tokenCallback?.onTokenFetchFailed(errorCode)
    }

    /** Keeps the new user's tokens and makes it the signed-in user. */
    fun checkAddAndLoginUser(
        user: UserData, refreshToken: String, accessToken: InternalIAMToken, clientSecret: String,
        callback: IAMTokenCallback?, urlFor: String?,
    ) {
        setRefreshToken(user.zuid, refreshToken, user.currScopes)
        setClientSecret(user.zuid, clientSecret)
        addAccessToken(user.zuid, user.currScopes, accessToken.token, accessToken.expiry, accessToken.apiDomain)
        storeUser(user, accessToken.token)
        currentUserData = user
        callback?.onTokenFetchComplete(IAMToken(accessToken))
    }

    fun addAccessToken(zuid: String?, scopes: String?, token: String?, expiresAt: Long, apiDomain: String?) {
        DBHelper.getInstance(mContext).updateToken(zuid, "AT", token, expiresAt, apiDomain, scopes)
    }

    fun setRefreshToken(zuid: String?, token: String?, scopes: String?) {
        DBHelper.getInstance(mContext).updateToken(zuid, "RT", token, -1L, null, scopes)
    }

    fun setClientSecret(zuid: String?, secret: String?) {
        DBHelper.getInstance(mContext).updateToken(zuid, "CS", secret, -1L, null)
    }

    fun internalGetClientSecret(zuid: String?): String = DBHelper.getInstance(mContext).getToken(zuid, "CS")?.token ?: ""

    fun addWebTempToken(zuid: String?, token: String, expiresAt: Long, state: String?) {
        DBHelper.getInstance(mContext).updateToken(zuid, "TT", token, expiresAt, null, state)
    }

    /** The profile fetched for a new sign-in becomes the listener's user; a failed fetch is reported. */
    fun setUserInfoFetched(
        response: IAMNetworkResponse, isSSOAccount: Boolean, location: String,
        listener: UserData.UserFetchListener, baseURL: String, isLoginFlow: Boolean,
    ) {
        val info = response.response
        if (!response.isSuccess || !info.has("ZUID")) {
            listener.onFailed(response.iamErrorCodes ?: IAMErrorCodes.general_error)
            return
        }
        val zuid = info.optString("ZUID")
        val current = getCurrentUser()
        if (isLoginFlow && current != null && current.zuid == zuid) {
            listener.onFailed(IAMErrorCodes.user_already_logged_in.also { it.zuid = zuid })
            return
        }
        listener.onSuccess(
            UserData(
                zuid, info.optString("Email"), info.optString("Display_Name"), isSSOAccount, location,
                IAMConfig.getInstance().initScopes, baseURL, true, "0", false, false,
                info.optString("First_Name"), info.optString("Last_Name"),
            )
        )
    }

    fun callToFetchUserInfo(accessToken: IAMToken, baseURL: String): IAMNetworkResponse =
        NetworkingUtil.getInstance(mContext)!!.get(URLUtils.getUserInfoURL(baseURL), accessToken.requiredHeaderTokens)

    /** Sends the device's details for the user once a token is at hand (the launch-time sync). */
    fun launchSync(user: UserData, iamToken: IAMToken) {
        if (isValidToken(iamToken)) launchSync(mContext, iamToken, user)
    }

    fun launchSync(context: Context, iamToken: IAMToken, user: UserData) {
        PreferenceHelper.setLongIntoStoredPref(context, user.zuid + "_launch_sync_start_time", System.currentTimeMillis())
        GlobalScope.launch(Dispatchers.IO) {
            val response = AccountsHandler.getInstance(context).launchSync(context, iamToken, user)
            withContext(Dispatchers.Main) { handleIAMNetWorkResponse(context, response, iamToken, user) }
        }
    }

    /** A finished sync records the app version it ran for; a failed one counts as a failure. */
    fun handleIAMNetWorkResponse(context: Context, response: IAMNetworkResponse, iamToken: IAMToken, user: UserData) {
        if (response.isSuccess) {
            PreferenceHelper.setIntoStoredPref(context, user.zuid + "_app_version", Util.getAppVersion(context))
            Util.updateLaunchSyncCount(context, iamToken, 0)
        } else {
            LogUtil.sendLogs(response.exception, context)
        }
    }

    fun sendHandshakeId(response: IAMNetworkResponse, callBack: HandShakeHandler?) {
        val id = response.response.optString("handshakeId")
        if (response.isSuccess && id.isNotEmpty()) callBack?.onSuccess(id)
        else callBack?.onFailure(response.iamErrorCodes ?: IAMErrorCodes.iam_network_response_error)
    }

    /** The handshake's activation answer decides the waiting sign-in callback's outcome. */
    fun sendActivatedTokenToApp(fcmToken: String, handshakeId: String, response: IAMNetworkResponse?) {
        if (response != null && response.isSuccess) tokenCallback?.onTokenFetchComplete(currentToken())
        else tokenCallback?.onTokenFetchFailed(response?.iamErrorCodes ?: IAMErrorCodes.iam_network_response_error)
    }

    /** The stand-in's signed-in device counts as verified. */
    fun checkDeviceVerificationStatusUsingFcm(
        user: UserData, fcmToken: String?, callback: DeviceVerificationStatusCallback, onlyIfSeamless: Boolean,
    ) {
        if (isCurrent(user)) callback.deviceVerified() else callback.onError(IAMErrorCodes.no_user)
    }

    fun updateProfile(context: Context, iamToken: IAMToken, photo: ByteArray, visibility: PhotoVisibility, callback: PhotoUploadCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = AccountsHandler.getInstance(context).putImage(context, currentUserData, iamToken, photo, visibility)
            withContext(Dispatchers.Main) { evaluatePhotoUpdate(result, callback) }
        }
    }

    fun evaluatePhotoUpdate(result: IAMNetworkResponse, callback: PhotoUploadCallback?) {
        if (result.isSuccess) callback?.onPhotoUploadSuccess()
        else callback?.onPhotoUploadFailed(result.iamErrorCodes ?: IAMErrorCodes.general_error)
    }

    fun updateTimeZone(context: Context, user: UserData, timeZone: String, iamToken: IAMToken, callback: IAMTokenCallback) {
        user.timeZone = timeZone
        user.updateTimeZone(context)
        callback.onTokenFetchComplete(iamToken)
    }

    fun handleUpdatedDeviceDetailResponse(result: IAMNetworkResponse, callback: UpdateDeviceDetailListener) {
        if (result.isSuccess) callback.onSuccess(result.response.optString("message", "updated"))
        else callback.onFailure(result.iamErrorCodes ?: IAMErrorCodes.general_error)
    }

    /** Asks the server for a remote login key with the user's headers. */
    suspend fun onRemoteLoginKeyComplete(
        user: UserData, params: HashMap<String, String>, headers: HashMap<String, String>, callback: IAMTokenCallback,
    ) {
        val response = withContext(Dispatchers.IO) {
            NetworkingUtil.getInstance(mContext)!!.post(URLUtils.getRemoteLoginKey(getAccountsBaseURL(user)), params, headers)
        }
        withContext(Dispatchers.Main) {
            val body = response.response
            if (response.isSuccess && body.optString("status") == "success") callback.onTokenFetchComplete(IAMToken(body.optString("login_token"), -1))
            else callback.onTokenFetchFailed(response.iamErrorCodes ?: IAMErrorCodes.remote_token_error)
        }
    }

    fun startChromeTabActivity(url: String?, requestCode: Int, newTask: Boolean) {
        val intent = Intent(mContext, ChromeTabActivity::class.java)
            .putExtra("com.zoho.accounts.url", url)
            .putExtra("com.zoho.accounts.color", IAMConfig.getInstance().chromeTabColor)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    companion object {
        /** The user whose token the sign-in flows fetch; the signed-in user unless a flow set another. */
        var currentUserData: UserData? = null
            get() = field ?: lastInstance?.getCurrentUser()

        /** The callback of the sign-in flow under way. */
        @set:JvmName("assignTokenCallback")
        var tokenCallback: IAMTokenCallback? = null

        /** The callback of the native Google sign-in under way. */
        @get:JvmName("googleNativeCallback")
        var googleNativeSIgnInCallback: GoogleNativeSignInCallback? = null

        /** The callback of the scope enhancement under way. */
        var enhanceTokenCallback: EnhanceTokenCallback? = null

        var dbHelper: DBHelper? = null

        private var lastInstance: IAMOAuth2SDKImpl? = null

        fun setTokenCallback(callback: IAMTokenCallback?) {
            tokenCallback = callback
        }

        fun getGoogleNativeSIgnInCallback(): GoogleNativeSignInCallback? = googleNativeSIgnInCallback

        @JvmStatic
        fun getInstance(context: Context): IAMOAuth2SDKImpl =
            (IAMOAuth2SDK.getInstance(context) as IAMOAuth2SDKImpl).also { lastInstance = it }
    }
}
