/*
 * Turns a failed device-verification response into one error report on the status callback, or
 * into a single re-authentication attempt. A password-token error in code or error is checked
 * first. It becomes a seamless-enhance failure, a stop when already retrying, or a
 * re-authentication followed by one status recheck flagged as a retry. An INVALID_OAUTHTOKEN cause
 * is passed on as that code. Any other response becomes device_verification_failed, described by
 * the server's cause, its error text, or the whole JSON.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import org.json.JSONObject

/**
 * Parses a device-verification API response and routes to the appropriate callback.
 *
 * Covers:
 *  - RA102 / invalid_password_token → seamless-enhance error, or re-authentication
 *    followed by a single retry of the status check
 *  - INVALID_OAUTHTOKEN → reported as is
 *  - generic errors → mapped error code + description
 */
internal fun handleDeviceVerificationResponse(
    response: JSONObject,
    deviceVerificationStatusCallback: DeviceVerificationStatusCallback,
    isRetry: Boolean,
    context: Context?,
    currentUser: UserData,
    accountsHandler: AccountsHandler,
    iamToken: IAMToken,
    fcmToken: String?
) {
    val errorCode = response.optString("code")
    val errorValue = response.optString("error")

    // Either field alone is enough, and this check takes precedence over every cause check below.
    if (errorCode == "RA102" || errorValue == "invalid_password_token") {
        if (IAMConfig.getInstance().shouldSeamlessEnhanceScope()) {
            deviceVerificationStatusCallback.onError(
                IAMErrorCodes.seamless_enhance_failed
            )
        } else if (isRetry) {
            // The recheck launched below passes true here, so a second password-token error ends
            // with this error instead of re-authenticating again.
            val errorCodes = IAMErrorCodes.device_verification_failed
            errorCodes.apply {
                description = "Stopped process to prevent infinite looping"
            }
            deviceVerificationStatusCallback.onError(errorCodes)
        } else {
            val oauthHandler = IAMOAuth2SDK.getInstance(context)
            // The status check is repeated only after re-authentication succeeds, using the
            // original iamToken, fcmToken and callback.
            oauthHandler.reAuthenticate(
                currentUser, null, object : IAMTokenCallback() {

                    override fun onTokenFetchComplete(token: IAMToken) {
                        // Re-check once with the original token, marked as a retry.
                        GlobalScope.launch {
                            accountsHandler.checkDeviceVerificationStatus(
                                currentUser,
                                iamToken,
                                context,
                                fcmToken,
                                deviceVerificationStatusCallback,
                                true
                            )
                        }
                    }

                    override fun onTokenFetchFailed(error: IAMErrorCodes?) {
                        // A null error falls back to scope_enhancement_failed, so the callback
                        // still receives a code.
                        deviceVerificationStatusCallback.onError(error ?: IAMErrorCodes.scope_enhancement_failed)
                    }

                    override fun onTokenFetchInitiated() { }
                })
        }
    } else if (response.optString("cause") == IAMErrorCodes.INVALID_OAUTHTOKEN.name) {
        // This matches only when cause equals the enum constant's name exactly.
        deviceVerificationStatusCallback.onError(
            IAMErrorCodes.INVALID_OAUTHTOKEN
        )
    } else {
        val errorCodes = IAMErrorCodes.device_verification_failed
        // The description comes from cause first, then error, then the full JSON text; for
        // example, {"error":"x"} with no cause gives description x.
        if (response.has("cause")) {
            errorCodes.apply {
                description = response.getString("cause")
            }
        } else if (response.has("error")) {
            errorCodes.apply {
                description = response.getString("error")
            }
        } else {
            errorCodes.apply {
                description = response.toString()
            }
        }
        deviceVerificationStatusCallback.onError(errorCodes)
    }
}
