// Stand-in for the sign-in service (com.zoho.accounts.zohoaccounts.IAMOAuth2SDK), which is not
// rebuilt. Signing in makes a signed-in user whose name, e-mail, photo and token come from the
// settings (SignInSettings: the shared preferences "signin_standin_settings", else the system
// properties "signin.*", else plain defaults); the user is kept in the shared preferences
// "signin_standin_user" until signing out forgets it. transformURL points the programs' requests
// at the server that the "server" setting names (this machine by default).
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import com.zoho.accounts.zohoaccounts.constants.ForceTokenReason
import com.zoho.accounts.zohoaccounts.constants.IDPProvider
import com.zoho.accounts.zohoaccounts.pojo.SilentVerificationConfigs
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

/** The stand-in's settings; see the file's header. */
object SignInSettings {
    const val PREFERENCES = "signin_standin_settings"
    const val NAME = "user.name"
    const val EMAIL = "user.email"
    const val PHOTO = "user.photo"
    const val ZUID = "user.zuid"
    const val LOCATION = "user.location"
    const val TOKEN = "token"
    const val SERVER = "server"

    /** The name of an [IAMErrorCodes] constant: when set, sign-in is refused with that code. */
    const val REFUSE = "refuse"

    private val defaults = mapOf(
        NAME to "Test User",
        EMAIL to "test.user@localhost",
        ZUID to "1000",
        LOCATION to "us",
        TOKEN to "local-access-token",
        SERVER to "http://127.0.0.1:8080",
    )

    fun get(context: Context, key: String): String? =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null)
            ?: System.getProperty("signin.$key")
            ?: defaults[key]
}

open class IAMOAuth2SDK protected constructor(context: Context) {

    interface OnLogoutListener {
        fun onLogoutSuccess()
        fun onLogoutFailed()
    }

    val mContext: Context = context.applicationContext ?: context
    private val store: SharedPreferences = mContext.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE)

    var scopes: String? = null
        private set
    var appName: String? = null
        private set
    var isDebug: Boolean = false
        private set
    var isCNSupported: Boolean = false
        private set

    fun init(scopes: String, appName: String, isDebug: Boolean) {
        this.scopes = scopes
        this.appName = appName
        this.isDebug = isDebug
        IAMConfig.getInstance().initScopes = scopes
        IAMConfig.getInstance().redirectUrl = SignInSettings.get(mContext, SignInSettings.SERVER)?.trimEnd('/') + "/signin/redirect"
    }

    fun isCNSupported(isCN: Boolean, isCNSetup: Boolean) {
        isCNSupported = isCN || isCNSetup
    }

    /** Read as a property by some callers and called by others. */
    @get:JvmName("isUserSignedInValue")
    val isUserSignedIn: Boolean
        get() = isUserSignedIn()

    fun isUserSignedIn(): Boolean = store.getString(KEY_TOKEN, null) != null

    @get:JvmName("currentUserValue")
    val currentUser: UserData?
        get() = getCurrentUser()

    fun getCurrentUser(): UserData? {
        if (!isUserSignedIn()) return null
        return UserData(
            store.getString(SignInSettings.ZUID, null),
            store.getString(SignInSettings.EMAIL, null),
            store.getString(SignInSettings.NAME, null),
            store.getString(SignInSettings.LOCATION, null),
            store.getString(SignInSettings.PHOTO, null),
            false
        ).apply {
            currScopes = scopes
            accountsBaseURL = SignInSettings.get(mContext, SignInSettings.SERVER)
            timeZone = store.getString("user.timezone", null)
        }
    }

    /** Keeps a user made by a sign-in flow as the signed-in one, with its access token. */
    internal fun storeUser(user: UserData, token: String?) {
        store.edit()
            .putString(SignInSettings.ZUID, user.zuid)
            .putString(SignInSettings.EMAIL, user.email)
            .putString(SignInSettings.NAME, user.displayName)
            .putString(SignInSettings.LOCATION, user.location)
            .putString(KEY_TOKEN, token)
            .commit()
    }

    /** The stand-in runs on a plain JVM host: no rooted-device check applies. */
    val isDeviceRooted: Boolean
        get() = false

    fun presentAccountChooser(activity: Activity, callback: IAMTokenCallback, params: Map<String, String>? = null) {
        signIn(callback)
    }

    fun presentSignUpScreen(activity: Activity, callback: IAMTokenCallback, signUpUrl: String?, cnSignUpUrl: String?) {
        signIn(callback)
    }

    /** Makes the signed-in user from the settings, or reports the refusal the settings ask for. */
    private fun signIn(callback: IAMTokenCallback) {
        callback.onTokenFetchInitiated()
        val refusal = SignInSettings.get(mContext, SignInSettings.REFUSE)
        if (refusal != null) {
            val code = IAMErrorCodes.values().firstOrNull { it.name == refusal } ?: IAMErrorCodes.general_error
            callback.onTokenFetchFailed(code)
            return
        }
        val editor = store.edit()
        for (key in listOf(SignInSettings.NAME, SignInSettings.EMAIL, SignInSettings.PHOTO, SignInSettings.ZUID, SignInSettings.LOCATION)) {
            editor.putString(key, SignInSettings.get(mContext, key))
        }
        editor.putString(KEY_TOKEN, SignInSettings.get(mContext, SignInSettings.TOKEN)).commit()
        callback.onTokenFetchComplete(currentToken())
    }

    internal fun currentToken(): IAMToken {
        val token = store.getString(KEY_TOKEN, null) ?: return IAMToken(IAMErrorCodes.no_user)
        return IAMToken(token, TOKEN_LIFETIME)
    }

    fun getToken(callback: IAMTokenCallback) {
        callback.onTokenFetchInitiated()
        val token = currentToken()
        if (token.status == IAMErrorCodes.OK) callback.onTokenFetchComplete(token) else callback.onTokenFetchFailed(token.status)
    }

    suspend fun getToken(user: UserData): IAMToken {
        return if (isCurrent(user)) currentToken() else IAMToken(IAMErrorCodes.no_user)
    }

    internal fun isCurrent(user: UserData): Boolean = isUserSignedIn() && store.getString(SignInSettings.ZUID, null) == user.zuid

    /** The stand-in's token stays valid while the user is signed in. */
    fun checkAndLogout(user: UserData, callback: CheckAndLogoutCallBack) {
        if (isCurrent(user)) callback.retainUser(currentToken()) else callback.logoutUser()
    }

    fun checkAndLogout(user: UserData, reason: ForceTokenReason, callback: CheckAndLogoutCallBack) {
        checkAndLogout(user, callback)
    }

    /** The stand-in's scopes are all granted at sign-in. */
    fun enhanceToken(configs: SilentVerificationConfigs, user: UserData, isPasswordLess: Boolean, callback: EnhanceTokenCallback) {
        callback.onTokenFetchInitiated()
        if (isCurrent(user)) callback.onTokenFetchFailed(IAMToken(IAMErrorCodes.scope_already_enhanced))
        else callback.onTokenFetchFailed(IAMToken(IAMErrorCodes.no_user))
    }

    /** Scope enhancement with a push token: the stand-in's scopes are all granted at sign-in. */
    fun enhanceToken(fcmToken: String, user: UserData?, callback: EnhanceTokenCallback) {
        callback.onTokenFetchInitiated()
        if (user != null && isCurrent(user)) callback.onTokenFetchFailed(IAMToken(IAMErrorCodes.scope_already_enhanced))
        else callback.onTokenFetchFailed(IAMToken(IAMErrorCodes.no_user))
    }

    /** Scope enhancement through the sign-in page: the signed-in user's token already carries every scope. */
    fun enhanceToken(callback: EnhanceTokenCallback) {
        callback.onTokenFetchInitiated()
        val token = currentToken()
        if (token.status == IAMErrorCodes.OK) callback.onTokenFetchComplete(token) else callback.onTokenFetchFailed(token)
    }

    /** No push verification is pending with the stand-in. */
    fun accountRecovery(context: Context, data: String, listener: OnVerifyPushListener, notificationTag: String) {
        listener.onVerifyFailed(IAMErrorCodes.no_pending_notification)
    }

    fun logoutAndRemoveCurrentUser(listener: OnLogoutListener?) {
        if (isUserSignedIn()) {
            forgetUser()
            listener?.onLogoutSuccess()
        } else {
            listener?.onLogoutFailed()
        }
    }

    /** The signed-in user is confirmed at once: the stand-in asks for no password again. */
    fun reAuthenticate(user: UserData, params: Map<String, String>?, callback: IAMTokenCallback) {
        callback.onTokenFetchInitiated()
        if (isCurrent(user)) callback.onTokenFetchComplete(currentToken()) else callback.onTokenFetchFailed(IAMErrorCodes.no_user)
    }

    /** A sign-in through another identity provider makes the same signed-in user as the account chooser. */
    fun presentIdpLoginScreen(activity: Activity, callback: IAMTokenCallback, provider: IDPProvider) {
        signIn(callback)
    }

    /** A new state for a redirect back from the sign-in pages, kept so that the redirect can be matched. */
    fun setAndGetStateForRedirection(context: Context, requestCode: Int): String {
        val state = java.util.UUID.randomUUID().toString()
        PreferenceHelper.setIntoStoredPref(context, "redirection_state", "$state|$requestCode")
        return state
    }

    /** A token that could not be had is reported to the caller with its status. */
    fun handleInvalidToken(user: UserData?, iamToken: IAMToken, callback: IAMTokenCallback?) {
        callback?.onTokenFetchFailed(iamToken.status)
    }

    fun closeAccount(context: Context, user: UserData, callback: IAMTokenCallback) {
        callback.onTokenFetchInitiated()
        if (isCurrent(user)) {
            forgetUser()
            callback.onTokenFetchComplete(IAMToken(IAMErrorCodes.close_account))
        } else {
            callback.onTokenFetchFailed(IAMErrorCodes.no_user)
        }
    }

    private fun forgetUser() {
        DBHelper.getInstance(mContext).deleteAllToken(store.getString(SignInSettings.ZUID, null))
        IAMOAuth2SDKImpl.currentUserData = null
        store.edit().clear().commit()
    }

    /** The sign-in page's redirect has nothing to hand on here: the screen closes. */
    fun handleRedirection(activity: Activity) {
        activity.finish()
    }

    /** Points the URL at the server that the "server" setting names, keeping its path and query. */
    fun transformURL(url: String): String {
        val server = SignInSettings.get(mContext, SignInSettings.SERVER) ?: return url
        val origin = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*").find(url) ?: return url
        return server.trimEnd('/') + url.substring(origin.range.last + 1)
    }

    /** Opens the page in the web view with the signed-in user's token. */
    fun openWebSessionUrl(url: String, user: UserData, callback: IAMTokenCallback?, webView: WebView) {
        val token = currentToken()
        if (!isCurrent(user) || token.token == null) {
            callback?.onTokenFetchFailed(IAMErrorCodes.no_user)
            return
        }
        webView.loadUrl(transformURL(url), mapOf("Authorization" to "Zoho-oauthtoken ${token.token}"))
        callback?.onTokenFetchComplete(token)
    }

    companion object {
        const val USER_PREFERENCES = "signin_standin_user"
        private const val KEY_TOKEN = "token"
        private const val TOKEN_LIFETIME = 3_600_000L

        @Volatile
        private var instance: IAMOAuth2SDK? = null

        @JvmStatic
        fun getInstance(context: Context?): IAMOAuth2SDK =
            synchronized(this) {
                val ctx = requireNotNull(context) { "a context is needed" }
                // A new application (each test run under Robolectric) gets a new instance.
                instance?.takeIf { it.mContext === (ctx.applicationContext ?: ctx) }
                    ?: IAMOAuth2SDKImpl(ctx).also { instance = it }
            }
    }
}
