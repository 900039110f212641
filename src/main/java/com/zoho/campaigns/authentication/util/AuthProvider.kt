/*
 * Wraps an IAMOAuth2SDK instance so the app can sign users up or in, sign them out, read the
 * current user and get access tokens formatted as authorization header values. Sign-up and sign-in
 * route the SDK token callbacks through CustomIAMTokenCallback. That callback stores the current
 * user's email in the injected SharedPreferences before it notifies the caller's listener. Tokens
 * come three ways: two callback-based methods that differ in how they route failures, and a
 * property that blocks the calling thread. Instances come from newInstance, which builds a fresh
 * provider from a Context on each call.
 */
package com.zoho.campaigns.authentication.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.zoho.accounts.zohoaccounts.IAMConfig
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.base.CommonNetworkErrorHandler
import com.zoho.campaigns.data.remote.AuthenticationContract
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.CRMPotentialUtil
import com.zoho.campaigns.util.DebugUtil
import com.zoho.campaigns.util.LocaleHelper
import com.zoho.campaigns.util.SharedPreferenceManager
import kotlinx.coroutines.runBlocking

class AuthProvider private constructor(
    private val iamOAuth2SDK: IAMOAuth2SDK,
    private val sharedPreferences: SharedPreferences
) : AuthenticationContract {

    /**
     * Appends the lead source and device value as extra query parameters to a base URL that
     * already has a query string. For a source "S" and a device value "D", the result ends in
     * "&regsrc=S&device=D".
     */
    private fun getSignupUrl(): String {
        val source = CRMPotentialUtil.leadSource
        val deviceVal = CRMPotentialUtil.getMobileDeviceValue()
        return "$CAMPAIGNS_SIGN_UP_URL&regsrc=$source&device=$deviceVal"
    }


    /**
     * Read from the SDK on each access rather than cached in this class.
     */
    val currentUser: UserData?
        get() = iamOAuth2SDK.currentUser

    /**
     * Passes the computed sign-up URL together with the fixed CN URL. The callback is built with
     * isSignIn false, so the listener can tell this path apart from signIn.
     */
    fun signUp(activity: FragmentActivity, onAuthEntryListener: OnAuthEntryListener) {
        iamOAuth2SDK.presentSignUpScreen(
            activity,
            CustomIAMTokenCallback(onAuthEntryListener, false),
            getSignupUrl(),
            CAMPAIGNS_SIGN_UP_URL_CN
        )
    }

    fun signIn(activity: FragmentActivity, onAuthEntryListener: OnAuthEntryListener) {
        // Sends only the language code of the app locale as service_language; a locale of fr-FR
        // gives "fr".
        val serviceLanguage = LocaleHelper.appLocale.language
        iamOAuth2SDK.presentAccountChooser(
            activity as Activity,
            CustomIAMTokenCallback(onAuthEntryListener, true),
            hashMapOf("service_language" to serviceLanguage)
        )
    }

    fun signOut() {
        // On success, resets app data and then opens the login page, both against the application
        // instance rather than an activity.
        iamOAuth2SDK.logoutAndRemoveCurrentUser(object : IAMOAuth2SDK.OnLogoutListener {
            override fun onLogoutSuccess() {
                AppUtil.resetData(BaseApplication.baseApplication)
                AppUtil.openLoginPage(BaseApplication.baseApplication)
            }

            override fun onLogoutFailed() {}
        })
    }

    /**
     * Leaves cleanup after logout to the caller and only forwards success or failure.
     */
    fun signOut(onSignOutListener: OnSignOutListener) {
        iamOAuth2SDK.logoutAndRemoveCurrentUser(object : IAMOAuth2SDK.OnLogoutListener {
            override fun onLogoutSuccess() {
                onSignOutListener.onSignOutSuccessful()
            }

            override fun onLogoutFailed() {
                onSignOutListener.onSignOutFailed()
            }
        })
    }

    /**
     * Hands the caller's listener straight to the SDK, with no reset on the app side.
     */
    fun logout(onLogoutListener: IAMOAuth2SDK.OnLogoutListener) {
        iamOAuth2SDK.logoutAndRemoveCurrentUser(onLogoutListener)
    }

    fun transformUrl(url: String): String {
        // Only a signed-in user gets the URL transformed by the SDK; otherwise the input comes
        // back unchanged.
        return if (isUserSignedIn()) iamOAuth2SDK.transformURL(url) else url
    }

    fun pointToCNSetup(status: Boolean) {
        // Applies the same flag to both CN arguments of the SDK and to the IAMConfig builder,
        // keeping them in step.
        iamOAuth2SDK.isCNSupported(status, status)
        IAMConfig.Builder.getBuilder().setIsCNSetup(status)
    }

    fun isUserSignedIn(): Boolean {
        return iamOAuth2SDK.isUserSignedIn()
    }

    /**
     * A token arrives at the callback as HEADER_OAUTH_PREFIX, a space and the raw token. A null
     * token while the user is still signed in goes to
     * CommonNetworkErrorHandler.handleInvalidToken, and so do the three error codes checked below.
     * In those cases accessTokenCallback is not called at all.
     */
    fun getAccessToken(accessTokenCallback: AccessTokenCallback) {
        iamOAuth2SDK.getToken(object : IAMTokenCallback() {
            override fun onTokenFetchInitiated() {}

            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                val accessToken = iamToken?.token
                if (accessToken != null) {
                    DebugUtil.logD("Async getToken call -> access token received")
                    accessTokenCallback.onAccessTokenReceived("$HEADER_OAUTH_PREFIX $accessToken")
                } else {
                    // Only a null token with no signed-in user reaches onFailed, and it is
                    // reported as INVALID_OAUTHTOKEN.
                    if (isUserSignedIn()) {
                        CommonNetworkErrorHandler.handleInvalidToken()
                    } else {
                        accessTokenCallback.onFailed(IAMErrorCodes.INVALID_OAUTHTOKEN)
                    }
                }
            }

            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
                // These three codes are sent to the invalid-token handler. Any other code,
                // including null, is passed to onFailed.
                if (iamErrorCodes != null && (
                            iamErrorCodes == IAMErrorCodes.invalid_mobile_code
                                    || iamErrorCodes == IAMErrorCodes.no_user
                                    || iamErrorCodes == IAMErrorCodes.inactive_refreshtoken
                            )
                ) {
                    CommonNetworkErrorHandler.handleInvalidToken()
                } else {
                    accessTokenCallback.onFailed(iamErrorCodes)
                }
            }
        })
    }

    /**
     * Returns the header value paired with IAMErrorCodes.OK, a null token paired with the SDK
     * status, or null when there is no current user; in that last case it records a non-fatal
     * exception.
     */
    val accessToken: Pair<String?, IAMErrorCodes?>?
        get() {
            val currentUser = iamOAuth2SDK.currentUser
            if (currentUser != null) {
                // Blocks the calling thread until the SDK returns a token
                val token = runBlocking { iamOAuth2SDK.getToken(currentUser) }
                val accessToken = token?.token
                return if (accessToken != null) {
                    DebugUtil.logD("access token received")
                    Pair("$HEADER_OAUTH_PREFIX $accessToken", IAMErrorCodes.OK)
                } else {
                    DebugUtil.logD(
                        "access token is null; iamErrorCode is : ${token?.status?.description}"
                    )
                    // If the SDK returns no token object, the status is null too, so the result is
                    // Pair(null, null).
                    Pair(null, token?.status)
                }
            } else {
                AppticsNonFatals.recordException(Exception("SSOKit user is null"))
                return null
            }
        }

    /**
     * Unlike getAccessToken, every failure here reaches the callback as a description string and
     * never the invalid-token handler. A null error code becomes an empty string.
     */
    override fun getToken(accessTokenCallback: AuthenticationContract.AccessTokenCallback) {
        iamOAuth2SDK.getToken(object : IAMTokenCallback() {
            override fun onTokenFetchInitiated() {}

            override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                accessTokenCallback.onReceivingAccessTokenFailed(errorCode?.description ?: "")
            }

            override fun onTokenFetchComplete(iamToken: IAMToken) {
                val accessToken = iamToken.token
                // A token object without a token string is reported with the description of
                // INVALID_OAUTHTOKEN.
                if (accessToken == null) {
                    accessTokenCallback.onReceivingAccessTokenFailed(IAMErrorCodes.INVALID_OAUTHTOKEN.description)
                    return
                }
                DebugUtil.logD("Async getToken call -> access token received")
                accessTokenCallback.onAccessTokenReceived("$HEADER_OAUTH_PREFIX $accessToken")
            }
        })
    }

    /**
     * Declared inner so it can reach the provider's sharedPreferences and currentUser.
     */
    inner class CustomIAMTokenCallback(
        private val onAuthEntryListener: OnAuthEntryListener,
        private val isSignIn: Boolean,
    ) : IAMTokenCallback() {
        override fun onTokenFetchInitiated() {
            onAuthEntryListener.onAuthEntryInitiated()
        }

        override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
            onAuthEntryListener.onAuthEntryFailed(errorCode)
        }

        override fun onTokenFetchComplete(token: IAMToken?) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. The "emailid" entry is therefore already readable when
            // onAuthEntrySuccessful runs. With no current user, null is stored.
            sharedPreferences.edit().apply {
                putString("emailid", this@AuthProvider.currentUser?.email)
                apply()
            }
            onAuthEntryListener.onAuthEntrySuccessful(isSignIn, token)
        }
    }

    /**
     * isSignIn is true when the entry came from signIn and false when it came from signUp.
     */
    interface OnAuthEntryListener {
        fun onAuthEntryInitiated()
        fun onAuthEntrySuccessful(isSignIn: Boolean, token: IAMToken?)
        fun onAuthEntryFailed(iamErrorCode: IAMErrorCodes?)
    }

    interface OnSignOutListener {
        fun onSignOutSuccessful()
        fun onSignOutFailed()
    }

    /**
     * Used by getAccessToken. The string passed to onAccessTokenReceived already carries the
     * header prefix.
     */
    interface AccessTokenCallback {
        fun onAccessTokenReceived(accessToken: String)
        fun onFailed(errorCode: IAMErrorCodes?)
    }

    fun checkAndLogout(checkAndLogoutCallback: CheckAndLogoutCallBack) {
        // With no current user, the SDK is not called and the callback is never invoked.
        currentUser?.let { iamOAuth2SDK.checkAndLogout(it, checkAndLogoutCallback) }
    }

    fun closeAccount(activityContext: Context, callback: IAMTokenCallback) {
        // Follows the same rule for no current user as checkAndLogout: the callback is not
        // invoked.
        currentUser?.let { iamOAuth2SDK.closeAccount(activityContext, it, callback) }
    }

    companion object {
        private var instance: AuthProvider? = null

        /**
         * Builds a new provider on each call and stores it in instance, replacing any earlier one.
         */
        fun newInstance(context: Context): AuthProvider {
            instance = AuthProvider(
                iamOAuth2SDK = IAMOAuth2SDK.getInstance(context),
                sharedPreferences = SharedPreferenceManager.getSharedPreference(context)
            )
            return instance as AuthProvider
        }

        const val CAMPAIGNS_SIGN_UP_URL_CN =
            "https://prewww.zoho.com.cn/campaigns/signup.html?ismobilesignup=true"

        const val CAMPAIGNS_SIGN_UP_URL =
            "https://zoho.com/campaigns/signup.html?ismobilesignup=true"

        private const val OAUTH_MIGRATION_APP_NAME = "ZohoCampaigns"

        /**
         * getAccessToken, accessToken and getToken all build the header value as prefix, a space,
         * then the token.
         */
        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_OAUTH_PREFIX = "Zoho-oauthtoken"
        /**
         * Comma-separated scope names with no spaces, split across lines only by string
         * concatenation.
         */
        const val OAUTH_SCOPES = "ZohoCampaigns.campaign.CREATE,ZohoCampaigns.campaign.READ,ZohoCampaigns.campaign.UPDATE,ZohoCampaigns.contact.READ,ZohoCampaigns.contact.ALL," +
                "ZohoContacts.contactapi.ALL,ZohoMobileProxy.mobileapi.ALL,ZohoCampaigns.userinfo.READ,ZohoContacts.userphoto.READ,ZohoCampaigns.userinfo.CREATE," +
                "ZohoPayments.MobileSubscription.READ,ZohoPayments.MobileSubscription.UPDATE,ZohoPayments.MobileSubscription.CREATE,ZohoCRM.crmapi.ALL," +
                "ZohoCRM.users.ALL,ZohoCRM.org.ALL,ZohoCRM.settings.ALL,ZohoCRM.modules.ALL,ZohoCRM.uns.ALL,ZohoCRM.crmsetup.ALL,ZohoCRM.crmdataaccess.ALL,ZohoCampaigns.fullaccess.ALL"
    }

    interface ScopeEnhancementCallback {
        fun onScopeEnhancementSuccess()
        fun onScopeEnhancementFailed()
    }

    /**
     * Logs a marker through ScopeEnhancementHelper, then hands the SDK and the optional callback
     * to the helper. The callback defaults to null.
     */
    fun checkAndEnhanceScopes(scopeEnhancementCallback: ScopeEnhancementCallback? = null) {
        val context = BaseApplication.baseApplication.applicationContext
        ScopeEnhancementHelper.writeToFile("checkAndEnhanceScopes is Reached", context)

        ScopeEnhancementHelper.performScopeEnhancementIfNeeded(iamOAuth2SDK, scopeEnhancementCallback)
    }
}
