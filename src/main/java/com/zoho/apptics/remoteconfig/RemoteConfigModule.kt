package com.zoho.apptics.remoteconfig

import android.content.SharedPreferences
import org.json.JSONObject

/**
 * The remote-config module as AppticsRemoteConfig reads it: the module's preferences, the configs
 * fetched in this session, and the two fetches (hot: waits for this launch's update response;
 * cold: the cached response of an earlier launch).
 */
interface RemoteConfigModule {
    suspend fun coldFetchConfigs(): JSONObject?
    val rCPref: SharedPreferences
    /** The session start time and the configs fetched in that session. */
    var sessionCache: Pair<Long, JSONObject?>?
    suspend fun hotFetchConfigs(): JSONObject?
}
