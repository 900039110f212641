/*
 * Handles the outcome of a device-details update for one user and token. On failure it sets the
 * launch sync count to 10 and sends the error trace to the log. On success it may store the SDK
 * and app version strings under keys prefixed with the user's zuid, then resets the count to 0 and
 * logs the message.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.listener.UpdateDeviceDetailListener

internal class IAMOAuth2SDKImplUpdateDeviceDetailsListener(
    private val context: Context,
    private val impl: IAMOAuth2SDKImpl,
    private val user: UserData,
    private val iamToken: IAMToken,
) : UpdateDeviceDetailListener {

    override fun onFailure(errorCodes: IAMErrorCodes) {
        Util.updateLaunchSyncCount(
            context,
            iamToken,
            10,
        )
        LogUtil.sendLogs(Exception(errorCodes.trace), impl.mContext)
    }

    override fun onSuccess(message: String) {
        val ssoVersion = "6.4.6-beta9"
        val appVersion = Util.getAppVersion(context)
        // Both versions are written together or not at all, so an empty app version leaves any
        // earlier stored values in place.
        if (ssoVersion.isNotEmpty() && appVersion.isNotEmpty()) {
            PreferenceHelper.setIntoStoredPref(
                impl.mContext, user.zuid + "_ssokit_version", ssoVersion,
            )
            PreferenceHelper.setIntoStoredPref(
                impl.mContext, user.zuid + "_app_version", appVersion,
            )
        }
        Util.updateLaunchSyncCount(
            context,
            iamToken,
            0,
        )
        LogUtil.sendLogs(Exception(message))
    }
}
