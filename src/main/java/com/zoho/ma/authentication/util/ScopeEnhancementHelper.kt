package com.zoho.ma.authentication.util

import com.zoho.accounts.zohoaccounts.EnhanceTokenCallback
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.pojo.SilentVerificationConfigs
import com.zoho.ma.BaseApplication
import com.zoho.ma.pushnotification.FirebaseMessagingWrapper
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.util.SharedPreferenceHelper
import com.google.android.gms.tasks.Task as ResultTask

/**
 * Handles OAuth scope enhancement for existing users.
 *
 * ## Enhancement Strategy
 * The handler tries two approaches in order:
 *
 * 1. **Passwordless**: Requires an FCM token, which is fetched before the
 *    enhancement is started.
 *
 * 2. **Password-based** (fallback): Used when the FCM token is unavailable, or
 *    when passwordless enhancement fails.
 *
 * ## China Region Special Handling
 * For China builds (`BaseApplication.IS_CHINA`), passwordless is never attempted.
 * Password-based enhancement is performed directly.
 *
 * ## Completion Tracking
 * After enhancement completes successfully (or if it's determined not needed),
 * a [scopeEnhancementKey] is persisted in SharedPreferences. On subsequent calls,
 * if this flag is set, the enhancement is skipped.
 */
object ScopeEnhancementHelper {

    /**
     * Scope enhancement version, part of the completion key.
     */
    private const val SCOPE_ENHANCEMENT_VERSION = "1"

    /**
     * SharedPreferences key for tracking scope enhancement completion.
     */
    val scopeEnhancementKey: String
        get() = "is_scope_enhanced_for_v3_version:${SCOPE_ENHANCEMENT_VERSION}"

    /**
     * Enhances the token scopes unless this has already been done.
     *
     * @param iamOAuth2SDK The [IAMOAuth2SDK] instance for performing enhancement.
     * @param callback Called with success or failure after enhancement completes.
     */
    fun performScopeEnhancementIfNeeded(
        iamOAuth2SDK: IAMOAuth2SDK,
        callback: AuthProvider.ScopeEnhancementCallback?
    ) {
        // Already done — skip
        if (isScopeEnhancementCompleted()) {
            LogHelper.write(LogType.INFO, "ScopeEnhancement: Already completed, skipping")
            // The callback still fires on the skip path, so callers get the same success signal
            // whether or not any work ran.
            callback?.onScopeEnhancementSuccess()
            return
        }

        // China build — go directly to password-based
        if (BaseApplication.IS_CHINA) {
            LogHelper.write(LogType.INFO, "ScopeEnhancement: China app, going password based")
            // China builds never request an FCM token; the password-based attempt is the only one
            // made.
            performPasswordBasedEnhancement(iamOAuth2SDK, callback)
            return
        }

        // Try to get FCM token: tries passwordless first, password-based if no FCM token
        FirebaseMessagingWrapper().getToken { fcmTokenResult ->
            onFcmTokenResult(iamOAuth2SDK, callback, fcmTokenResult)
        }
    }

    /**
     * Called when the FCM token result is available. If the token was fetched -> passwordless flow.
     * Otherwise -> password-based fallback.
     */
    private fun onFcmTokenResult(
        iamOAuth2SDK: IAMOAuth2SDK,
        callback: AuthProvider.ScopeEnhancementCallback?,
        fcmTokenResult: ResultTask<String?>
    ) {
        if (fcmTokenResult.isSuccessful) {
            LogHelper.write(LogType.INFO, "ScopeEnhancement: FCM token available")
            // A successful token result is taken to carry a non-null token; `!!` throws if it does
            // not.
            performPasswordLessEnhancement(iamOAuth2SDK, callback, fcmTokenResult.result!!)
        } else {
            LogHelper.write(LogType.INFO, "ScopeEnhancement: FCM token unavailable")
            performPasswordBasedEnhancement(iamOAuth2SDK, callback)
        }
    }

    /**
     * Attempts to enhance the token using passwordless mode (with FCM token).
     * On failure:
     * 1. Deletes the FCM token if needed
     * 2. Treats "scope already enhanced" as success, otherwise falls back to
     *    password-based enhancement
     *
     * On success:
     * 1. Deletes the FCM token if needed
     * 2. Sets scope enhancement as complete
     */
    private fun performPasswordLessEnhancement(
        iamOAuth2SDK: IAMOAuth2SDK,
        callback: AuthProvider.ScopeEnhancementCallback?,
        fcmToken: String
    ) {
        LogHelper.write(LogType.INFO, "ScopeEnhancement: Passwordless initiated")

        // Without a signed-in user the flow ends in failure here and does not fall back to
        // password-based enhancement.
        val currentUser = iamOAuth2SDK.getCurrentUser()
        if (currentUser == null) {
            LogHelper.write(LogType.ERROR, "ScopeEnhancement: Passwordless failed, no current user")
            callback?.onScopeEnhancementFailed()
            return
        }

        // Unlike the password-based call, this passes the FCM token in the configs and `true` as
        // the mode flag.
        iamOAuth2SDK.enhanceToken(
            SilentVerificationConfigs(null, fcmToken),
            currentUser,
            true,
            object : EnhanceTokenCallback() {
                override fun onTokenFetchComplete(iamToken: IAMToken?) {
                    LogHelper.write(LogType.INFO, "ScopeEnhancement: Passwordless succeeded")
                    deleteFCMTokenIfNeeded()
                    setScopeEnhancementState()
                    callback?.onScopeEnhancementSuccess()
                }

                override fun onTokenFetchInitiated() {}

                override fun onTokenFetchFailed(iamToken: IAMToken?) {
                    // Deletion runs before any branching, so it happens on every passwordless
                    // failure, including the fallback path.
                    deleteFCMTokenIfNeeded()
                    // "Already enhanced" counts as success and is persisted, so later calls skip
                    // straight to success.
                    if (iamToken?.status == IAMErrorCodes.scope_already_enhanced) {
                        LogHelper.write(LogType.INFO, "ScopeEnhancement: Passwordless reported scope already enhanced")
                        setScopeEnhancementState()
                        callback?.onScopeEnhancementSuccess()
                        return
                    }

                    LogHelper.write(
                        LogType.ERROR,
                        "ScopeEnhancement: Passwordless failed (${iamToken?.status?.description}), going password based"
                    )
                    // The same callback is handed on, so the caller's outcome then comes from the
                    // password-based attempt.
                    performPasswordBasedEnhancement(iamOAuth2SDK, callback)
                }
            }
        )
    }

    /**
     * Attempts to enhance the token using password-based mode.
     * Used directly for China builds, as fallback when the FCM token is unavailable,
     * or when passwordless fails for a reason other than "already enhanced".
     */
    private fun performPasswordBasedEnhancement(
        iamOAuth2SDK: IAMOAuth2SDK,
        callback: AuthProvider.ScopeEnhancementCallback?
    ) {
        LogHelper.write(LogType.INFO, "ScopeEnhancement: Password based initiated")

        val currentUser = iamOAuth2SDK.getCurrentUser()
        if (currentUser == null) {
            LogHelper.write(LogType.ERROR, "ScopeEnhancement: Password based failed, no current user")
            callback?.onScopeEnhancementFailed()
            return
        }

        iamOAuth2SDK.enhanceToken(
            SilentVerificationConfigs(null, null),
            currentUser,
            false,
            object : EnhanceTokenCallback() {
                override fun onTokenFetchInitiated() {}

                override fun onTokenFetchComplete(iamToken: IAMToken?) {
                    LogHelper.write(LogType.INFO, "ScopeEnhancement: Password based succeeded")
                    // The flag is persisted before the callback, so code run from the callback
                    // already sees the enhancement as completed.
                    setScopeEnhancementState()
                    callback?.onScopeEnhancementSuccess()
                }

                override fun onTokenFetchFailed(iamToken: IAMToken?) {
                    LogHelper.write(
                        LogType.ERROR,
                        "ScopeEnhancement: Password based failed (${iamToken?.status?.description})"
                    )
                    // Failure is not persisted, so the next call starts the whole flow again.
                    callback?.onScopeEnhancementFailed()
                }
            }
        )
    }

    /**
     * Called when a user signs in on v3 — marks scope enhancement as complete.
     */
    fun onUserSignedIn() {
        LogHelper.write(LogType.INFO, "ScopeEnhancement: Not needed, user signed in on v3")
        // A v3 sign-in needs no enhancement; setting the flag makes later calls return success at
        // once.
        setScopeEnhancementState()
    }

    /**
     * Returns `true` if scope enhancement has already been completed.
     */
    fun isScopeEnhancementCompleted(): Boolean {
        // Defaults to false, so a missing key means not yet enhanced.
        return SharedPreferenceHelper.getBoolean(scopeEnhancementKey, false)
    }

    /** Marks the current scope enhancement version as complete in SharedPreferences. */
    private fun setScopeEnhancementState() {
        // The key embeds SCOPE_ENHANCEMENT_VERSION; changing the version leaves the old key
        // unread, so every user enhances again.
        SharedPreferenceHelper.putBoolean(scopeEnhancementKey, true)
    }

    /**
     * Deletes the FCM token on a background thread if push notifications are not registered.
     * Called after passwordless enhancement succeeds or fails.
     */
    private fun deleteFCMTokenIfNeeded() {
        // Deletion only happens when push notifications are not registered, so a token used for
        // push is kept.
        val isPushNotificationRegistered = SharedPreferenceHelper.getBoolean(
            "is_push_notification_registered"
        )
        if (!isPushNotificationRegistered) {
            // Runs off the calling thread; exceptions are logged and swallowed so deletion never
            // changes the enhancement outcome.
            Thread {
                try {
                    FirebaseMessagingWrapper().deleteToken()
                } catch (exception: Exception) {
                    LogHelper.write(
                        LogType.ERROR,
                        "ScopeEnhancement: Failed to delete FCM token — ${exception.message}"
                    )
                }
            }.start()
        }
    }
}
