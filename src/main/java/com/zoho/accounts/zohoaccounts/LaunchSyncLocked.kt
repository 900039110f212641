/*
 * Decides, while holding the given mutex, whether to run launch sync for a signed-in user with a
 * valid token. Callers that share the mutex read and write the same per-user preference keys one
 * at a time. Below ten recorded syncing apps, sync runs at once. Otherwise the stored count and
 * start time are reset before syncing. Without a relaunch, that reset happens only once per stored
 * SDK version string.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun IAMOAuth2SDKImpl.launchSyncLocked(
    mutex: Mutex,
    zuid: String,
    iamToken: IAMToken,
    data: UserData
) = mutex.withLock {
    if (isUserSignedIn(zuid) && isValidToken(iamToken)) {
        if (Util.isLaunchSyncNeeded(mContext, zuid)) {
            val syncingAppCount = PreferenceHelper.getIntFromStoredPref(mContext, zuid)
            val syncStartTimeKey = zuid + "_launch_sync_start_time"
            val previousStartTime = PreferenceHelper.getLongFromStoredPref(mContext, syncStartTimeKey)

            // Example: a stored count of 9 syncs directly, while a count of 10 or more takes the
            // reset path.
            if (syncingAppCount < 10) {
                launchSync(mContext!!, iamToken, data)
            } else {
                var ssoKitVersion = PreferenceHelper.getFromStoredPref(mContext, "ssokit_version")
                if (ssoKitVersion == null) {
                    ssoKitVersion = PreferenceHelper.getFromStoredPref(mContext, zuid + "_ssokit_version")
                }
                val refreshKey = data.zuid + "_launch_sync_refresh"
                val refreshStatus = PreferenceHelper.getFromStoredPref(mContext, refreshKey)
                val refreshedForThisVersion =
                    (ssoKitVersion != null && ssoKitVersion == "6.4.6-beta9") ||
                            refreshStatus == "6.4.6-beta9"

                // Without a relaunch, the stored sync state is reset at most once per SDK version
                if (refreshedForThisVersion) {
                    if (!Util.isLaunchSyncRelaunch(previousStartTime)) return@withLock
                } else {
                    PreferenceHelper.setIntoStoredPref(mContext, refreshKey, "6.4.6-beta9")
                }

                PreferenceHelper.setIntIntoStoredPref(mContext, zuid, 0)
                PreferenceHelper.setLongIntoStoredPref(mContext, syncStartTimeKey, -1L)
                launchSync(mContext!!, iamToken, data)
            }
        }
    }
}
