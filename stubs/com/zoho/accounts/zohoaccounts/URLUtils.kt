// Stand-in for the sign-in service's addresses (com.zoho.accounts.zohoaccounts.URLUtils): every
// request of the sign-in flows goes to the server that the stand-in's "server" setting names
// (this machine by default), under plain paths of the stand-in's own.
package com.zoho.accounts.zohoaccounts

import android.content.Context
import java.net.URLEncoder

object URLUtils {
    private fun enc(value: String?) = URLEncoder.encode(value ?: "", "UTF-8")

    private fun query(params: Map<String, String>?) =
        params.orEmpty().entries.joinToString("") { "&" + enc(it.key) + "=" + enc(it.value) }

    @JvmStatic
    fun getBaseUrl(context: Context?, user: UserData?): String =
        user?.accountsBaseURL ?: context?.let { SignInSettings.get(it, SignInSettings.SERVER) } ?: "http://127.0.0.1:8080"

    @JvmStatic fun getIAMOAuthTokenURL(base: String?) = "$base/signin/token"
    @JvmStatic fun getUserInfoURL(base: String?) = "$base/signin/user"
    @JvmStatic fun getRevokeURL(base: String?) = "$base/signin/revoke"
    @JvmStatic fun getDeviceDetailsURL(base: String?) = "$base/signin/device"
    @JvmStatic fun getPhotoURL(base: String?) = "$base/signin/photo"
    @JvmStatic fun getDeviceVerificationURL(base: String?) = "$base/signin/device/verify"
    @JvmStatic fun getActivationTokenForHandShakeUrl(base: String?, handshakeId: String) = "$base/signin/handshake/${enc(handshakeId)}/activate"
    @JvmStatic fun getRemoteLoginKey(base: String?) = "$base/signin/remote-login-key"
    @JvmStatic fun getJwtTokenUrl(base: String?) = "$base/signin/jwt"
    @JvmStatic fun getTempTokenForPresentingWebPage(base: String?) = "$base/signin/temp-token"
    @JvmStatic fun getWebPageUrlWithTempToken(base: String?, token: String?) = "$base/signin/web?temp_token=${enc(token)}"
    @JvmStatic fun getGoogleNativeOAuthURL(base: String?, accessToken: String) = "$base/signin/google?access_token=${enc(accessToken)}"

    @JvmStatic
    fun getOpenWebPageURL(base: String?, token: String?, next: String, params: Map<String, String>?) =
        "$base/signin/web?temp_token=${enc(token)}&next=${enc(next)}" + query(params)

    @JvmStatic
    fun getOpenReAuthPageURL(base: String?, token: String?, actionId: String?, next: String, params: Map<String, String>?) =
        "$base/signin/reauth?temp_token=${enc(token)}&action_id=${enc(actionId)}&next=${enc(next)}" + query(params)

    @JvmStatic
    fun getMicsNotificationURL(context: Context, user: UserData, params: Map<String, String>) =
        getBaseUrl(context, user) + "/signin/notice?" + query(params).removePrefix("&")

    /** The pages that the web session opens after the temp token (paths on the same server). */
    @JvmStatic fun getAddSecondaryMailURL() = "/signin/account/email"
    @JvmStatic fun getReAuthURL() = "/signin/account/reauth"
    @JvmStatic fun getCloseAccountURL() = "/signin/account/close"
}
