/*
 * Runs a one-time clean-up for a signed-in user by deleting the old database, clearing stored
 * preferences and then recording completion, so that later launches skip it.
 */
package com.zoho.ma.util

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK

object V3MigrationHelper {

    fun migrateIfNeeded(context: Context) {
        if (isMigrationCompleted()) return
        // Signed-out users are skipped without setting the flag, so the migration runs on a later
        // call once they sign in.
        if (!IAMOAuth2SDK.getInstance(context).isUserSignedIn) return
        LogHelper.write(LogType.INFO, "V2 → V3 migration: Initiated")
        deleteV2Database(context)
        SharedPreferenceHelper.clearPreference()
        // Written after clearPreference so the clear cannot remove it.
        markMigrationCompleted()
        LogHelper.write(LogType.INFO, "V2 → V3 migration: Completed. User kept signed in, routing to initial download.")
    }

    private fun deleteV2Database(context: Context) {
        try {
            // A failure here is only logged; the migration still completes and is marked done, so
            // the delete is not retried.
            context.deleteDatabase(V2_DATABASE_NAME)
        } catch (exception: Exception) {
            LogHelper.write(LogType.ERROR, "V2 → V3 migration: Failed to delete v2 database — ${exception.message}")
        }
    }

    private fun isMigrationCompleted(): Boolean {
        return SharedPreferenceHelper.getBoolean("v2_to_v3_migration_completed", false)
    }

    fun markMigrationCompleted() {
        SharedPreferenceHelper.putBoolean("v2_to_v3_migration_completed", true)
    }

    private const val V2_DATABASE_NAME = "campaignsdb.db"
}
