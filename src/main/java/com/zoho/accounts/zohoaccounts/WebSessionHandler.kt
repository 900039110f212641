/*
 * Opens account web pages (adding a secondary email, re-authentication, closing the account, or
 * any page the caller names) in a Chrome custom tab or a WebView, signed in through a short-lived
 * temp token. Each public entry point builds a JSON body holding an action and a redirect_uri and
 * hands it to a private helper. The helper starts a coroutine on the IO dispatcher, gets a token
 * through getTempToken, then switches to Main to open the page or report the failure status to the
 * IAMTokenCallback. getState reads the state query parameter back out of the redirect_uri so it
 * travels with the token, and the companion hands out one reused instance.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.zoho.accounts.zohoaccounts.URLUtils.getAddSecondaryMailURL
import com.zoho.accounts.zohoaccounts.URLUtils.getBaseUrl
import com.zoho.accounts.zohoaccounts.URLUtils.getCloseAccountURL
import com.zoho.accounts.zohoaccounts.URLUtils.getOpenReAuthPageURL
import com.zoho.accounts.zohoaccounts.URLUtils.getOpenWebPageURL
import com.zoho.accounts.zohoaccounts.URLUtils.getReAuthURL
import com.zoho.accounts.zohoaccounts.URLUtils.getTempTokenForPresentingWebPage
import com.zoho.accounts.zohoaccounts.URLUtils.getWebPageUrlWithTempToken
import com.zoho.accounts.zohoaccounts.Util.getHeaderParam
import com.zoho.accounts.zohoaccounts.Util.isValidHeader
import com.zoho.accounts.zohoaccounts.Util.isValidToken
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import java.net.URI
import java.net.URLDecoder
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class WebSessionHandler {
    /**
     * Starts from the SDK's new header for userData, then adds X-Client-Id and the common header
     * params, so a key from getHeaderParam replaces an earlier one of the same name; context must
     * be non-null or the !! throws.
     */
    private suspend fun getHeaderForTempToken(context: Context?, userData: UserData): MutableMap<String, String> {
        val iamOAuth2SDK = IAMOAuth2SDKImpl.getInstance(context!!)
        val header = iamOAuth2SDK.getNewHeader(userData)
        val config = IAMConfig.getInstance()
        header["X-Client-Id"] = config.cid
        header.putAll(getHeaderParam(context))
        return header
    }

    private fun getRedirectUrl(context: Context?): String {
        val oauthInstance = IAMOAuth2SDK.getInstance(context)
        val state = oauthInstance.setAndGetStateForRedirection(context!!, -1)
        val conf = IAMConfig.getInstance()
        return conf.redirectUrl + "?state=" + state
    }

    /**
     * Posts {"token": tempTokenBody} to the temp token endpoint and wraps either the token with
     * its expiry time or an IAMErrorCodes value in an IAMToken, so callers only need to check the
     * status.
     */
    private suspend fun getTempToken(
        context: Context?,
        userData: UserData,
        tempTokenBody: JSONObject,
        isOffline: Boolean,
        state: String?
    ): IAMToken {
        val tempTokenurl = getTempTokenForPresentingWebPage(
            getBaseUrl(context, IAMOAuth2SDKImpl.currentUserData)
        )
        val sdk = IAMOAuth2SDKImpl.getInstance(context!!)
        val body = JSONObject()
        body.put("token", tempTokenBody)
        val header = getHeaderForTempToken(context, userData)
        // With invalid headers no request is sent and invalid_authtoken is returned.
        if (isValidHeader(header)) {
            val networking = NetworkingUtil.getInstance(context)?.post(
                tempTokenurl,
                body.toString(),
                header
            )
            val iamNetworkResponse = networking!!
            val `object` = iamNetworkResponse.response
            // Success needs all four tests: a successful response, a "message" key holding the
            // token, no "errors" key, and a status_code other than "500".
            if (iamNetworkResponse.isSuccess && `object`.has("message") && !`object`.has(
                    "errors"
                )
                && "500" != `object`.optString("status_code")
            ) {
                val tempToken = `object`.optString("message")
                // The temp token is treated as valid for four minutes
                val c = Calendar.getInstance(
                    Locale.ENGLISH
                )
                // The expiry is four minutes after the current time, so a token fetched at 10:00
                // carries the millisecond time for 10:04.
                c.add(Calendar.MINUTE, 4)
                val time = c.timeInMillis
                // Only callers passing true store the token per zuid with its state;
                // getTempTokenAndOpenAuthorizedSession passes the inverse of tempTokenFlag, so
                // closeAccount stores it and addSecondaryEmail does not.
                if (isOffline) {
                    sdk.addWebTempToken(userData.zuid, tempToken, time, state)
                }
                return IAMToken(InternalIAMToken(tempToken, "-1", state, time))
            } else {
                // A null response can reach here only when isSuccess is false, because the success
                // test stops before touching the object; the response's error code is used,
                // falling back to null_pointer_exception, with the response exception as trace.
                if (`object` == null) {
                    val iamErrorCodes: IAMErrorCodes
                    iamErrorCodes = iamNetworkResponse.iamErrorCodes
                        ?: IAMErrorCodes.null_pointer_exception
                    iamErrorCodes.setTrace(iamNetworkResponse.exception)
                    return IAMToken(iamErrorCodes)
                } else {
                    // Errors whose message equals the invalid_external_url description map to that
                    // code; every other failure falls through to temp_token_not_available.
                    if (`object`.has("errors")) {
                        val invalidExterUrl = IAMErrorCodes.invalid_external_url
                        if (invalidExterUrl.description == `object`.optString("message")) {
                            invalidExterUrl.setTrace(Throwable("Temp Token not available"))
                            return IAMToken(invalidExterUrl)
                        }
                    }
                    val iamErrorCodes = IAMErrorCodes.temp_token_not_available
                    iamErrorCodes.setTrace(Throwable("Temp Token not available"))
                    return IAMToken(iamErrorCodes)
                }
            }
        } else {
            val iamErrorCodes = IAMErrorCodes.invalid_authtoken
            iamErrorCodes.setTrace(Throwable("Invalid header"))
            return IAMToken(iamErrorCodes)
        }
    }
    /**
     * Always fetches a new token without storing it, then loads the page on the Main dispatcher in
     * the given WebView or a launched one.
     */
    private fun getTempTokenAndGetUrlToOpenAuthorizedSession(
        context: Context?,
        userData: UserData,
        tempTokenBody: JSONObject,
        iamTokenCallback: IAMTokenCallback?,
        webView: WebView?,
        head: Map<String, String>?
    ) {
        // GlobalScope ties the work to no lifecycle, so the callback may run after the caller has
        // gone; the network call stays on IO and the UI step on Main.
        GlobalScope.launch(Dispatchers.IO) {
            val state = getState(tempTokenBody)
            val iamToken = getTempToken(context, userData, tempTokenBody, false, state)
            withContext(Dispatchers.Main) {
                openWebSessionUrlWithTempToken(
                    context,
                    iamToken,
                    iamTokenCallback,
                    webView,
                    head
                )
            }
        }
    }

    /**
     * Reuses a still-valid stored web token for the user unless tempTokenFlag is true, in which
     * case a new token is always fetched and not stored.
     */
    private fun getTempTokenAndOpenAuthorizedSession(
        context: Context?,
        userData: UserData,
        tempTokenBody: JSONObject,
        url: String,
        iamTokenCallback: IAMTokenCallback?,
        tempTokenFlag: Boolean,
        head: HashMap<String, String>? = null
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val iamTokenData = getWebAccessToken(userData.zuid)
            // For closeAccount (flag false) a valid stored token opens the tab without a network
            // call.
            if (isValidToken(iamTokenData) && !tempTokenFlag) {
                withContext(Dispatchers.Main) {
                    openAuthorizedWebSession(
                        context,
                        url,
                        IAMToken(iamTokenData),
                        iamTokenCallback,
                        head
                    )
                }
            } else {
                val state = getState(tempTokenBody)
                // Reached when no valid stored token exists or a fresh one is forced; isOffline is
                // true only when the flag is false.
                val iamToken = getTempToken(
                    context,
                    userData,
                    tempTokenBody,
                    !tempTokenFlag,
                    state
                )
                withContext(Dispatchers.Main) {
                    openAuthorizedWebSession(
                        context,
                        url,
                        iamToken,
                        iamTokenCallback,
                        head
                    )
                }
            }
        }
    }

    /**
     * Same fetch as the WebView path, but the result opens the re-auth page with actionId in a
     * custom tab.
     */
    private fun getTempTokenAndOpenReAuthAuthorizedSession(
        context: Context?,
        userData: UserData,
        tempTokenBody: JSONObject,
        url: String,
        iamTokenCallback: IAMTokenCallback?,
        actionId: String?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val state = getState(tempTokenBody)
            val iamToken = getTempToken(context, userData, tempTokenBody, false, state)
            withContext(Dispatchers.Main) {
                openAuthorizedWebSessionReAuth(
                    context,
                    url,
                    actionId,
                    iamToken,
                    iamTokenCallback
                )
            }
        }
    }

    /**
     * Reads the token stored for zuid under the "TT" type from the SDK database; dbHelper must
     * already be set, and a null result fails isValidToken above.
     */
    private fun getWebAccessToken(zuid: String): InternalIAMToken? {
        return IAMOAuth2SDKImpl.dbHelper!!.getToken(zuid, "TT")
    }

    /**
     * On OK the callback is stored in the SDK, then the page URL is built from the current user's
     * base URL, the token, accessNext and the optional extra params; on any other status only
     * onTokenFetchFailed is called.
     */
    internal fun openAuthorizedWebSession(
        context: Context?,
        accessNext: String,
        iamToken: IAMToken,
        iamTokenCallback: IAMTokenCallback?,
        head: HashMap<String, String>?
    ) {
        if (IAMErrorCodes.OK == iamToken.status) {
            IAMOAuth2SDKImpl.setTokenCallback(iamTokenCallback)
            val urlWithToken = getOpenWebPageURL(
                getBaseUrl(
                    context,
                    IAMOAuth2SDKImpl.currentUserData
                ), iamToken.token, accessNext, head
            )
            openChromeTab(context, urlWithToken)
        } else {
            if (iamTokenCallback != null) iamTokenCallback.onTokenFetchFailed(iamToken.status)
        }
    }

    internal fun openAuthorizedWebSessionReAuth(
        context: Context?,
        accessNext: String,
        actionId: String?,
        iamToken: IAMToken,
        iamTokenCallback: IAMTokenCallback?
    ) {
        // The re-auth page always gets hide_change=true among its parameters.
        val head = HashMap<String, String>()
        head["hide_change"] = "true"
        if (IAMErrorCodes.OK == iamToken.status) {
            IAMOAuth2SDKImpl.setTokenCallback(iamTokenCallback)
            val urlWithToken = getOpenReAuthPageURL(
                getBaseUrl(context, IAMOAuth2SDKImpl.currentUserData),
                iamToken.token, actionId,
                accessNext, head
            )

            openChromeTab(context, urlWithToken)
        } else {
            if (iamTokenCallback != null) iamTokenCallback.onTokenFetchFailed(iamToken.status)
        }
    }

    /**
     * Passes the URL, a false state-parameter flag and the configured tab colour as extras to
     * ChromeTabActivity.
     */
    private fun openChromeTab(context: Context?, urlWithToken: String) {
        val customTabIntent = Intent(
            context,
            ChromeTabActivity::class.java
        )
        customTabIntent.putExtra("com.zoho.accounts.url", urlWithToken)
        customTabIntent.putExtra("com.zoho.accounts.url.state.parameter", false)
        customTabIntent.putExtra("com.zoho.accounts.color", IAMConfig.getInstance().chromeTabColor)
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a Context that is not an Activity,
        // such as the application context.
        customTabIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ChromeTabUtil().startActivityOfChromeTab(customTabIntent, context)
    }

    /**
     * Unlike the custom tab paths, this reports onTokenFetchComplete with the token before the
     * page loads.
     */
    internal fun openWebSessionUrlWithTempToken(
        context: Context?,
        iamToken: IAMToken,
        iamTokenCallback: IAMTokenCallback?,
        webView: WebView?,
        headMap: Map<String, String>?
    ) {
        if (IAMErrorCodes.OK == iamToken.status) {
            if (iamTokenCallback != null) iamTokenCallback.onTokenFetchComplete(iamToken)
            val urlWithToken = getWebPageUrlWithTempToken(
                getBaseUrl(context, IAMOAuth2SDKImpl.currentUserData), iamToken.token
            )
            val builder = IAMConfig.Builder.getBuilder()
            builder.shouldShowCustomWebView(true)
            // A supplied WebView loads the URL directly, with headMap as extra HTTP headers when
            // given; without one, ChromeTabUtil launches its own web view.
            if (webView != null) {
                if (headMap != null) {
                    webView.loadUrl(urlWithToken, headMap)
                } else {
                    webView.loadUrl(urlWithToken)
                }
            } else {
                ChromeTabUtil().launchWebView(context, urlWithToken, -1)
            }
        } else {
            if (iamTokenCallback != null) iamTokenCallback.onTokenFetchFailed(iamToken.status)
        }
    }

    /**
     * extraParams supplies the "action" value and is also passed on as the extra params for the
     * page URL; with no "action" key the put stores null, which JSONObject treats as removing the
     * mapping.
     */
    fun addSecondaryEmail(
        context: Context?,
        userData: UserData,
        callback: IAMTokenCallback,
        extraParams: HashMap<String, String>
    ) {
        callback.onTokenFetchInitiated()
        val redirectedUrl = getRedirectUrl(context)
        val tempTokenBody = JSONObject()
        tempTokenBody.put("redirect_uri", redirectedUrl)
        tempTokenBody.put("action", extraParams["action"])
        val url = getAddSecondaryMailURL()
        // Passing true forces a fresh token on every call and keeps it out of storage.
        getTempTokenAndOpenAuthorizedSession(
            context,
            userData,
            tempTokenBody,
            url,
            callback,
            true,
            extraParams
        )
    }

    /**
     * Always fetches a fresh, unstored token with action "reauth" before opening the re-auth page.
     */
    fun callReAuth(
        context: Context?,
        userData: UserData,
        actionId: String?,
        iamTokenCallback: IAMTokenCallback?
    ) {
        if (iamTokenCallback != null) iamTokenCallback.onTokenFetchInitiated()
        val tempTokenBody = JSONObject()
        tempTokenBody.put("action", "reauth")
        val redirectedUrl = getRedirectUrl(context)
        tempTokenBody.put("redirect_uri", redirectedUrl)
        val url = getReAuthURL()
        getTempTokenAndOpenReAuthAuthorizedSession(
            context,
            userData,
            tempTokenBody,
            url,
            iamTokenCallback,
            actionId
        )
    }

    fun closeAccount(context: Context?, userData: UserData, iamTokenCallback: IAMTokenCallback?) {
        if (iamTokenCallback != null) iamTokenCallback.onTokenFetchInitiated()
        val redirectedUrl = getRedirectUrl(context)
        val tempTokenBody = JSONObject()
        tempTokenBody.put("action", "close_account")
        tempTokenBody.put("redirect_uri", redirectedUrl)
        val url = getCloseAccountURL()
        // Passing false lets a valid stored token be reused and stores a newly fetched one.
        getTempTokenAndOpenAuthorizedSession(
            context,
            userData,
            tempTokenBody,
            url,
            iamTokenCallback,
            false
        )
    }

    /**
     * Opens an authorised web session for the given URL using a temp token.<br></br>
     *
     * @param url              URL sent as redirect_uri to the accounts temp token generation api<br></br>
     * @param iamTokenCallback callback<br></br>
     */
    fun getAuthorisedWebSession(
        context: Context?,
        userData: UserData,
        url: String,
        iamTokenCallback: IAMTokenCallback?,
        webView: WebView?,
        headMap: Map<String, String>?
    ) {
        // Here the caller's url itself becomes the redirect_uri, so the state carried with the
        // token is whatever that URL's query holds, often "".
        if (iamTokenCallback != null) iamTokenCallback.onTokenFetchInitiated()
        val redirectedUrl = url

        val tempTokenBody = JSONObject()
        tempTokenBody.put("action", "websession")
        tempTokenBody.put("redirect_uri", redirectedUrl)
        getTempTokenAndGetUrlToOpenAuthorizedSession(
            context,
            userData,
            tempTokenBody,
            iamTokenCallback,
            webView,
            headMap
        )
    }

    fun getState(jsonObject: JSONObject): String {
        val redirectURL = jsonObject.optString("redirect_uri") ?: return ""
        val query = URI(redirectURL).query ?: return ""
        return query
            .substringAfter("state=", "")
            .substringBefore("&")
            .let { URLDecoder.decode(it, "UTF-8") }
    }

    companion object {
        /**
         * Created on the first getInstance call and returned on every later one.
         */
        private var mInstance: WebSessionHandler? = null
        fun getInstance(): WebSessionHandler {
            if (mInstance == null) {
                mInstance = WebSessionHandler()
            }
            return mInstance!!
        }
    }
}
