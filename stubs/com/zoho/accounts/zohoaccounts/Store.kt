// Stand-in for the sign-in service's small stores (com.zoho.accounts.zohoaccounts): PreferenceHelper
// (plain values in the shared preferences "signin_standin_store"), DeviceIDHelper (the device id
// the server hands out), DBHelper (stored tokens and in-app notices, in "signin_standin_tokens"),
// LogUtil (the service's log) and CryptoUtil (the key pair for federated sign-in).
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.KeyPairGenerator
import org.json.JSONObject

object PreferenceHelper {
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("signin_standin_store", Context.MODE_PRIVATE)

    @JvmStatic
    fun getFromStoredPref(context: Context, key: String): String? = prefs(context).getString(key, null)

    @JvmStatic
    fun setIntoStoredPref(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getIntFromStoredPref(context: Context, key: String): Int = prefs(context).getInt(key, 0)

    @JvmStatic
    fun setIntIntoStoredPref(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getLongFromStoredPref(context: Context, key: String): Long = prefs(context).getLong(key, -1L)

    @JvmStatic
    fun setLongIntoStoredPref(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }
}

object DeviceIDHelper {
    private const val KEY = "device_id"

    @JvmStatic
    fun getDeviceId(context: Context): String? = PreferenceHelper.getFromStoredPref(context, KEY)

    @JvmStatic
    fun setDeviceId(context: Context, deviceId: String) {
        PreferenceHelper.setIntoStoredPref(context, KEY, deviceId)
    }
}

object LogUtil {
    @JvmStatic
    @JvmOverloads
    fun sendLogs(throwable: Throwable?, context: Context? = null) {
        android.util.Log.w("SignIn", throwable?.message, throwable)
    }
}

object CryptoUtil {
    /** Makes the key pair and keeps its public half for the federated sign-in request. */
    @JvmStatic
    fun generateKeys(context: Context) {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        PreferenceHelper.setIntoStoredPref(context, "federated_public_key", Base64.encodeToString(pair.public.encoded, Base64.NO_WRAP))
    }
}

/** Tokens by user and kind ("AT", "RT", "CS", "TT"), the last refresh time of each purpose, and the user's stored notice. */
class DBHelper private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("signin_standin_tokens", Context.MODE_PRIVATE)

    private fun key(zuid: String?, type: String) = "$zuid|$type"

    fun getToken(zuid: String?, type: String): InternalIAMToken? {
        val json = prefs.getString(key(zuid, type), null) ?: return null
        val o = JSONObject(json)
        return InternalIAMToken(
            o.optString("token").takeIf { o.has("token") }, o.optLong("expiry", -1L),
            o.optString("scopes").takeIf { o.has("scopes") }, type, zuid,
            o.optString("apiDomain").takeIf { o.has("apiDomain") },
        )
    }

    @JvmOverloads
    fun updateToken(zuid: String?, type: String, token: String?, expiry: Long, apiDomain: String?, scopes: String? = null) {
        val o = JSONObject().put("token", token).put("expiry", expiry).put("apiDomain", apiDomain).put("scopes", scopes)
        prefs.edit().putString(key(zuid, type), o.toString()).apply()
    }

    fun deleteAllToken(zuid: String?) {
        val editor = prefs.edit()
        for (k in prefs.all.keys) if (k.startsWith("$zuid|")) editor.remove(k)
        editor.apply()
    }

    fun updateLastTokenRefreshTime(zuid: String?, purpose: String, time: Long) {
        prefs.edit().putLong("refresh|$zuid|$purpose", time).apply()
    }

    fun getPayloadFromDB(userData: UserData): String = prefs.getString("payload|${userData.zuid}", "") ?: ""

    fun storePayloadInDB(payload: String, expiryTime: Long, userData: UserData) {
        prefs.edit().putString("payload|${userData.zuid}", payload).putLong("payloadExpiry|${userData.zuid}", expiryTime).apply()
    }

    fun getPayloadExpiry(userData: UserData): Long = prefs.getLong("payloadExpiry|${userData.zuid}", -1L)

    companion object {
        private var instance: DBHelper? = null

        @JvmStatic
        fun getInstance(context: Context): DBHelper = synchronized(this) {
            instance?.takeIf { it.appContext === context.applicationContext }
                ?: DBHelper(context).also { it.appContext = context.applicationContext; instance = it }
        }
    }

    private var appContext: Context? = null
}
