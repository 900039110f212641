// Stand-in for the sign-in service's helpers (com.zoho.accounts.zohoaccounts.Util): error codes,
// request headers, threading and the bookkeeping of the launch-time sync.
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.os.Build
import android.os.Looper

object Util {
    /** A sync that started longer ago than this counts as stuck and may be started again. */
    private const val SYNC_RELAUNCH_AFTER = 24 * 60 * 60 * 1000L

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** The error code of that name; general_error for an unknown or missing one. */
    @JvmStatic
    fun getErrorCode(error: String?): IAMErrorCodes =
        IAMErrorCodes.values().firstOrNull { error != null && it.name.equals(error.trim(), ignoreCase = true) }
            ?: IAMErrorCodes.general_error

    /** Network failures are NETWORK_ERROR, the rest general_error; the exception is the trace. */
    @JvmStatic
    fun getErrorCode(exception: Exception): IAMErrorCodes {
        val code = if (exception is java.io.IOException) IAMErrorCodes.NETWORK_ERROR else IAMErrorCodes.general_error
        code.trace = exception
        return code
    }

    @JvmStatic
    fun getNoUserErrorCode(reason: String): IAMErrorCodes =
        IAMErrorCodes.no_user.also { it.trace = Throwable(reason) }

    @JvmStatic
    fun getHeaderParam(context: Context): Map<String, String> = hashMapOf(
        "X-Device-Name" to (Build.MODEL ?: "device"),
        "X-App-Version" to getAppVersion(context),
    )

    @JvmStatic
    fun getLoginHeaderParam(context: Context, forSSO: Boolean): HashMap<String, String> =
        HashMap(getHeaderParam(context)).apply { if (forSSO) put("X-SSO", "true") }

    /** Headers are usable unless the header fetch left its error in them. */
    @JvmStatic
    fun isValidHeader(header: Map<String, String>?): Boolean = header != null && !header.containsKey("header_error")

    @JvmStatic
    fun isValidToken(token: InternalIAMToken?): Boolean = token != null && !token.hasExpired(false)

    /** The stand-in runs inside the program it signs in for. */
    @JvmStatic
    fun isSameAppSignatures(context: Context): Boolean = true

    @JvmStatic
    fun getAppVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** A sync is due when this app version has not synced for the user yet. */
    @JvmStatic
    fun isLaunchSyncNeeded(context: Context, zuid: String): Boolean =
        PreferenceHelper.getFromStoredPref(context, zuid + "_app_version") != getAppVersion(context)

    @JvmStatic
    fun isLaunchSyncRelaunch(previousStartTime: Long): Boolean =
        previousStartTime == -1L || System.currentTimeMillis() - previousStartTime > SYNC_RELAUNCH_AFTER

    @JvmStatic
    fun updateLaunchSyncCount(context: Context, iamToken: IAMToken, count: Int) {
        val zuid = IAMOAuth2SDK.getInstance(context).getCurrentUser()?.zuid ?: return
        PreferenceHelper.setIntIntoStoredPref(context, zuid, count)
    }

    /** A stored notice is still due before its expiry time. */
    @JvmStatic
    fun checkForPayloadExpiry(expiryTime: Long): Boolean = expiryTime > System.currentTimeMillis()
}
