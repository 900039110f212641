/*
 * Reads a legacy read-only SQLite database, if one exists, so that device identity and user
 * tracking settings can be carried over. A lazily opened handle is shared by every method and is
 * null when the file cannot be opened, which each reader treats as nothing to migrate. One reader
 * returns the newest device row's udid and jp_id. Another maps the current user row's flags to a
 * numeric tracking state, falling back to shared preferences when no such row is found. Calling
 * delete closes the shared handle and removes the file, so it belongs after all reads.
 */
package com.zoho.apptics.core.migration

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppticsMigrationImpl(private val context: Context) : AppticsMigration {

    /**
     * Opened at most once, on first access; if opening throws (for example, because the file is
     * absent), the value stays null for the life of this instance.
     */
    private val db: SQLiteDatabase? by lazy {
        try {
            val path: String = context.getDatabasePath("crazy_db").absolutePath
            SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * @return -1 if opted out without crash reporting, 1 if tracking with crashes (not anonymous),
     * 2 if tracking without crashes (not anonymous), 3 if sending only crashes (not anonymous),
     * 4 if tracking with crashes (anonymous), 5 if tracking without crashes (anonymous),
     * 6 if sending only crashes (anonymous)
     */
    private fun computeTrackingState(optout: Boolean, isCrashTrackingEnabled: Boolean, isAnonymousLoggedIn: Boolean): Int {
        // The order of checks matters: opting out without crash reporting wins regardless of the
        // anonymous flag. For example, optout=true and crash=false give -1, while optout=true,
        // crash=true and anonymous=false give 3.
        if (optout && !isCrashTrackingEnabled) return -1
        if (optout) {
            return if (isAnonymousLoggedIn) 6 else 3
        }
        if (!isCrashTrackingEnabled) {
            return if (isAnonymousLoggedIn) 5 else 2
        }
        return if (isAnonymousLoggedIn) 4 else 1
    }

    override suspend fun delete() {
        // Reading db here opens it if it was not opened yet; when it cannot be opened, the file is
        // left in place.
        if (db == null)
            return
        withContext(Dispatchers.IO) {
            // The lazy handle is not reset, so later calls on this instance still see this closed
            // database.
            db?.close()
            context.deleteDatabase("crazy_db")
        }
    }

    @SuppressLint("Range")
    override suspend fun getCurrentUuidVsDeviceIdPair(): Pair<String, String>? = withContext(Dispatchers.IO) {
        var cursor: Cursor? = null
        try {
            val handsetTable = "dinfo"
            val database = db ?: return@withContext null
            // The row with the highest _id is taken as the current device.
            cursor = database.rawQuery("select * from $handsetTable order by _id desc limit 1", null)
                ?: return@withContext null
            if (cursor.moveToFirst().not()) return@withContext null
            val udid = cursor.getString(cursor.getColumnIndexOrThrow("udid"))
            val jpId = cursor.getString(cursor.getColumnIndexOrThrow("jp_id"))

            // A null or empty value in either column means there is no usable pair.
            if (udid == null || jpId == null || udid.isEmpty() || jpId.isEmpty()) {
                return@withContext null
            }

            return@withContext Pair(udid, jpId)
        } catch (e: Exception) {
            return@withContext null
        } finally {
            cursor?.close()
        }
    }

    @SuppressLint("Range")
    override suspend fun getUserIdAndTrackingState(): Triple<String?, String?, Int>? = withContext(Dispatchers.IO) {
        val database = db ?: return@withContext null
        val cursor =
            database.rawQuery("select * from uinfo where iscurrent = 1 limit 1", null)
        if (cursor != null) {
            cursor.use {
                if (cursor.moveToFirst()) {
                    val emailId = cursor.getString(cursor.getColumnIndexOrThrow("emailid"))
                    val jpId = cursor.getString(cursor.getColumnIndexOrThrow("jp_id"))

                    // A current row without an identity returns null; it does not fall back to
                    // preferences.
                    if (jpId == null || emailId == null || jpId.isEmpty() || emailId.isEmpty()) {
                        return@withContext null
                    }

                    // Flags are stored as text, and toBoolean is true only for "true" in any
                    // letter case, so "1" or null read as false.
                    val anonymous =
                        cursor.getString(cursor.getColumnIndexOrThrow("anonymous")).toBoolean()
                    val donttrack =
                        cursor.getString(cursor.getColumnIndexOrThrow("donttrack")).toBoolean()
                    val shouldSendCrash =
                        cursor.getString(cursor.getColumnIndexOrThrow("should_send_crash")).toBoolean()
                    return@withContext Triple(
                        emailId,
                        jpId,
                        computeTrackingState(donttrack, shouldSendCrash, anonymous)
                    )
                }
            }
        }

        // Reached only when there is no cursor or no current row. With empty preferences,
        // dontTrack=false and shouldSendCrash=true, so with anonymous set to true the state is 4.
        val preference = context.getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE)
        val dontTrack = preference.getBoolean("is_enabled", true).not()
        val anonymous = true
        val shouldSendCrash = preference.getBoolean("default_send_crash_alone", true)
        return@withContext Triple(
            null, null, computeTrackingState(dontTrack, shouldSendCrash, anonymous)
        )
    }
}
