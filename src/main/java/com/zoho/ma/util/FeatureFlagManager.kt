/*
 * Keeps feature switches from remote config in private shared preferences.
 * fetchAndStoreFeatureFlags asks remote config for the known keys and, in its callback, stores
 * each non-null value as the boolean that resolveFeatureEnabled parses from it. The getter reads
 * that stored boolean and gives false until a fetch has stored one.
 */
package com.zoho.ma.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import com.zoho.ma.BaseApplication
import org.json.JSONObject

object FeatureFlagManager {

    const val CREATE_WHATSAPP = "ff_create_whatsapp"
    const val ADD_CONTACT = "ff_add_contact"
    const val IMPORT_CONTACT_FROM_FILE = "ff_import_contact_from_file"

    private val featureKeys = listOf(CREATE_WHATSAPP, ADD_CONTACT, IMPORT_CONTACT_FROM_FILE)

    private val preference: SharedPreferences by lazy { BaseApplication.baseApplication.getSharedPreferences("com.zoho.campaigns_preferences", Context.MODE_PRIVATE) }

    fun fetchAndStoreFeatureFlags() {
        val keys = hashMapOf<String, String?>()
        // Every known key goes into the request map with a null value.
        featureKeys.forEach { key -> keys[key] = null }
        AppticsRemoteConfig.fetchValues(keys, { data ->
            // Store every fetched flag as a resolved boolean
            preference.edit {
                data.forEach { (key, rawValue) ->
                    rawValue?.let { putBoolean(key, resolveFeatureEnabled(it)) }
                }
            }
        })
    }

    private fun isDebugBuild(): Boolean = false

    /**
     * A feature turns on only from JSON with enabled true and min_version_code at or below 262, so
     * {"enabled":true,"min_version_code":250} gives true. A missing min_version_code becomes
     * Int.MAX_VALUE and keeps the feature off, and blank or malformed text gives false.
     */
    private fun resolveFeatureEnabled(rawValue: String?): Boolean {
        if (rawValue.isNullOrBlank()) return false
        return try {
            val json = JSONObject(rawValue)
            val enabled = json.optBoolean("enabled", false)
            val minVersionCode = json.optInt("min_version_code", Int.MAX_VALUE)
            // Enabled only when this build's version code (262) meets the configured minimum
            if (!enabled) false else 262 >= minVersionCode
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Reads only the last stored value and never starts a fetch.
     */
    fun isCreateWhatsappEnabled(): Boolean = isDebugBuild() || preference.getBoolean(CREATE_WHATSAPP, false)

}
