/*
 * Wraps the IAM OAuth2 SDK instance for a Context to produce authorization header values, fetch
 * tokens, run scope enhancement and account recovery, and load the signed-in user's photo. Each
 * method gets the SDK instance afresh from the given Context and keeps no state of its own. Token
 * fetches from the SDK reach callers either through CustomIAMTokenCallback, which forwards them to
 * an OnAuthEntryListener, or synchronously through getAccessToken.
 */
package com.zoho.ma.authentication.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.OnVerifyPushListener
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.ma.util.DebugUtil
import kotlinx.coroutines.runBlocking

object AuthProvider {

    const val HEADER_AUTHORIZATION = "Authorization"

    /**
     * getAccessToken joins this prefix, a single space and the raw token, so token abc123 becomes
     * the prefix followed by " abc123".
     */
    const val HEADER_OAUTH_PREFIX = "Zoho-oauthtoken"

    const val CAMPAIGNS_SIGN_UP_URL =
        "https://vendor.example/campaigns/signup.html?ismobilesignup=true"
    private const val OAUTH_MIGRATION_APP_NAME = "ZohoCampaigns"

    const val CAMPAIGNS_SIGN_UP_URL_CN =
        "https://prewww.vendor-cn.example/campaigns/signup.html?ismobilesignup=true"

    /**
     * One comma-separated string with no spaces and no trailing comma; adding a scope needs a
     * comma on the preceding piece.
     */
    const val OAUTH_SCOPES = "ZohoCampaigns.campaign.CREATE," +
            "ZohoCampaigns.campaign.READ,"+
            "ZohoCampaigns.campaign.UPDATE," +
            "ZohoCampaigns.contact.READ,"+
            "ZohoCampaigns.contact.ALL,"+
            "ZohoContacts.contactapi.ALL,"+
            "ZohoMobileProxy.mobileapi.ALL,"+
            "ZohoCampaigns.userinfo.READ,"+
            "ZohoContacts.userphoto.READ,"+
            "ZohoCampaigns.userinfo.CREATE,"+
            "ZohoPayments.MobileSubscription.READ,"+
            "ZohoPayments.MobileSubscription.UPDATE,"+
            "ZohoPayments.MobileSubscription.CREATE,"+
            "ZohoCRM.crmapi.ALL,"+
            "ZohoCRM.users.ALL,"+
            "ZohoCRM.org.ALL,"+
            "ZohoCRM.settings.ALL,"+
            "ZohoCRM.modules.ALL,"+
            "ZohoCRM.uns.ALL,"+
            "ZohoCRM.crmsetup.ALL,"+
            "ZohoCRM.crmdataaccess.ALL,"+
            "ZohoCampaigns.fullaccess.ALL,"+
            "aaaserver.push.verify.update,"+
            "ZohoCampaigns.campaign.ALL"

    /**
     * Only fetches the SDK instance; whether enhancement happens and when the optional callback
     * fires are decided by ScopeEnhancementHelper.
     */
    fun checkAndEnhanceScopes(context: Context, callback: ScopeEnhancementCallback? = null) {
        val iamTokenHelper = IAMOAuth2SDK.getInstance(context)
        ScopeEnhancementHelper.performScopeEnhancementIfNeeded(iamTokenHelper, callback)
    }

    fun accountRecovery(context: Context, listener: OnVerifyPushListener, data: String) {
        val iamTokenHelper = IAMOAuth2SDK.getInstance(context)
        // The fixed tag is passed along with the caller's data string and listener unchanged.
        iamTokenHelper.accountRecovery(context, data, listener, "iam_account_recovery_notification_tag")
    }

    interface OnAuthEntryListener {
        fun onAuthEntrySuccessful(isSignIn: Boolean, iamToken: IAMToken?)
        fun onAuthEntryFailed(iamErrorCodes: IAMErrorCodes?)
        fun onAuthEntryInitiated()
    }

    interface OnSignOutListener {
        fun onSignOutSuccessful()
        fun onSignOutFailed()
    }

    interface AccessTokenCallback {
        fun onAccessTokenReceived(token: String?)
        fun onFailed(errorCode: IAMErrorCodes?)
    }

    interface ScopeEnhancementCallback {
        fun onScopeEnhancementSuccess()
        fun onScopeEnhancementFailed()
    }

    /**
     * Adapts the SDK's token callback to OnAuthEntryListener, carrying isSignIn so the success
     * handler knows which entry flow produced the token; each SDK event maps to exactly one
     * listener method.
     */
    class CustomIAMTokenCallback(
        private val onAuthEntryListener: OnAuthEntryListener,
        private val isSignIn: Boolean
    ) : IAMTokenCallback() {
        override fun onTokenFetchInitiated() {
            onAuthEntryListener.onAuthEntryInitiated()
        }

        override fun onTokenFetchComplete(iamToken: IAMToken?) {
            onAuthEntryListener.onAuthEntrySuccessful(isSignIn, iamToken)
        }

        override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes?) {
            onAuthEntryListener.onAuthEntryFailed(iamErrorCodes)
        }
    }

    /**
     * Has three outcomes: a header-ready token paired with OK, a null token paired with the SDK
     * status, or null when there is no current user.
     */
    fun getAccessToken(context: Context): Pair<String?, IAMErrorCodes?>? {
        val iamTokenHelper = IAMOAuth2SDK.getInstance(context)
        val userData: UserData? = iamTokenHelper.currentUser
        if (userData != null) {
            // runBlocking blocks the calling thread until the suspend getToken returns.
            val iamTokenObject: IAMToken? = runBlocking {
                iamTokenHelper.getToken(userData)
            }
            val accessToken = iamTokenObject?.token
            return if (accessToken != null) {
                DebugUtil.logD("access token received")
                // The returned string is the full Authorization header value, prefix included, not
                // the bare token.
                Pair("$HEADER_OAUTH_PREFIX $accessToken", IAMErrorCodes.OK)
            } else {
                DebugUtil.logD("access token is null; iamErrorCode is : ${iamTokenObject?.status?.description}")
                // The status may itself be null when the SDK returned no token object at all.
                Pair(null, iamTokenObject?.status)
            }
        } else {
            val sdkUnavailable = Exception("SSOKit user is null")
            // Recorded as a non-fatal so the missing-user case is reported without throwing to the
            // caller.
            AppticsNonFatals.recordException(sdkUnavailable)
        }
        return null
    }

    fun loadUserPhoto(context: Context, onSuccess: (Bitmap) -> Unit, onFailed: (() -> Unit)? = null) {
        val photoCallback = object : ImageLoadingLibrary.PhotoFetchCallback {
            override fun photoFetchInitiated(drawable: Drawable?) {}

            // A null bitmap calls neither onSuccess nor onFailed, and the flag argument is
            // ignored.
            override fun photoFetchComplete(bitmap: Bitmap?, flag: Boolean) {
                bitmap?.let {
                    onSuccess(bitmap)
                }
            }

            override fun photoFetchFailed(error: ImageErrorCodes) {
                onFailed?.let { it() }
            }
        }
        val user = IAMOAuth2SDK.getInstance(context).currentUser
        // With no signed-in user no photo is requested and neither callback ever runs.
        user?.getPhoto(context, photoCallback)
    }

}
