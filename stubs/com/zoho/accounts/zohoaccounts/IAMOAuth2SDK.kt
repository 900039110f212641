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

    protected val mContext: Context = context.applicationContext ?: context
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
        )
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

    private fun currentToken(): IAMToken {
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

    private fun isCurrent(user: UserData): Boolean = isUserSignedIn() && store.getString(SignInSettings.ZUID, null) == user.zuid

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

    /** No push verification is pending with the stand-in. */
    fun accountRecovery(context: Context, data: String, listener: OnVerifyPushListener, notificationTag: String) {
        listener.onVerifyFailed(IAMErrorCodes.no_pending_notification)
    }

    fun logoutAndRemoveCurrentUser(listener: OnLogoutListener) {
        if (isUserSignedIn()) {
            forgetUser()
            listener.onLogoutSuccess()
        } else {
            listener.onLogoutFailed()
        }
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
        fun getInstance(context: Context): IAMOAuth2SDK =
            synchronized(this) {
                // A new application (each test run under Robolectric) gets a new instance.
                instance?.takeIf { it.mContext === (context.applicationContext ?: context) }
                    ?: IAMOAuth2SDK(context).also { instance = it }
            }
    }
}
