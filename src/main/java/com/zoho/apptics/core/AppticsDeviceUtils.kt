package com.zoho.apptics.core

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.DisplayMetrics
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.device.DeviceType
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Cipher
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec

/*
 * The device's facts that the device registration and the stats carry, and the app's analytics
 * settings. The settings are the app's string resources of these names (apptics_*), else the
 * system properties "apptics.*", else plain defaults; the server is the "apptics_base_url"
 * setting, this machine by default.
 */

private val defaultSettings = mapOf(
    "base_url" to "http://127.0.0.1:8080",
    "project_id" to "0",
    "zso_id" to "0",
    "app_version_id" to "0",
    "app_release_version_id" to "0",
    "platform_id" to "0",
    "framework_id" to "0",
    "aaid" to "0",
    "apid" to "0",
    "map_id" to "0",
    "rsa_key" to "",
    "default_tracking_state" to "1",
    "anonymity_type" to "1",
    "show_log" to "false",
)

/** The analytics setting [name] (without the "apptics_" prefix); see the file's header. */
fun appticsSetting(context: Context, name: String): String {
    val id = context.resources.getIdentifier("apptics_$name", "string", context.packageName)
    if (id != 0) return context.getString(id)
    return System.getProperty("apptics.$name") ?: defaultSettings[name] ?: ""
}

private fun setting(name: String): String =
    if (com.zoho.apptics.core.di.AppticsCoreGraph.isInitialized) appticsSetting(com.zoho.apptics.core.di.AppticsCoreGraph.appContext, name)
    else System.getProperty("apptics.$name") ?: defaultSettings[name] ?: ""

fun getBaseUrl(context: Context): String = appticsSetting(context, "base_url").trimEnd('/')

@JvmName("baseUrlOf") fun Context.getBaseUrl(): String = getBaseUrl(this)

fun getProjectId(): String = setting("project_id")

val projectId: String
    @JvmName("projectIdValue") get() = getProjectId()

fun getZsoId(): String = setting("zso_id")

val zsoId: String
    @JvmName("zsoIdValue") get() = getZsoId()

fun getAppVersionId(context: Context): String = appticsSetting(context, "app_version_id")
fun getAppReleaseVersionId(context: Context): String = appticsSetting(context, "app_release_version_id")
fun getPid(context: Context): String = appticsSetting(context, "platform_id")
fun getFrameworkId(context: Context): String = appticsSetting(context, "framework_id")
fun getAaId(context: Context): String = appticsSetting(context, "aaid")
fun getApId(context: Context): String = appticsSetting(context, "apid")
fun getMapId(context: Context): String = appticsSetting(context, "map_id")
fun getRsa(context: Context): String = appticsSetting(context, "rsa_key")

@JvmName("appVersionIdOf") fun Context.getAppVersionId(): String = getAppVersionId(this)
@JvmName("frameworkIdOf") fun Context.getFrameworkId(): String = getFrameworkId(this)
@JvmName("aaIdOf") fun Context.getAaId(): String = getAaId(this)
@JvmName("apIdOf") fun Context.getApId(): String = getApId(this)
@JvmName("mapIdOf") fun Context.getMapId(): String = getMapId(this)

/** 1 tracks by default, -1 does not (until the user chooses). */
fun getDefaultTrackingState(context: Context): Int = appticsSetting(context, "default_tracking_state").toIntOrNull() ?: 1

/** 0: stats always carry the user; otherwise the user may send them without it (the default at first start). */
fun getAnonymityType(context: Context): Int = appticsSetting(context, "anonymity_type").toIntOrNull() ?: 0

fun getShowLog(): Boolean = setting("show_log").toBoolean()

/** A random id kept in the preferences, made on first use. */
fun getRandomUUID(preferences: SharedPreferences): String? {
    return preferences.getString("randomId", null) ?: UUID.randomUUID().toString().also {
        preferences.edit().putString("randomId", it).apply()
    }
}

/**
 * The text encrypted with the app's RSA public key (the "rsa_key" setting, Base64 X.509), Base64
 * encoded; without a key the text is Base64-encoded as it is.
 */
fun rsaEncrypt(context: Context, text: String): String? {
    val key = getRsa(context)
    if (key.isEmpty()) return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    return try {
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    } catch (e: Exception) {
        null
    }
}

/** The reverse of [rsaEncrypt] for a server's reply that carries no key: Base64-decoded text. */
fun rsaDecrypt(context: Context, text: String): String? =
    try {
        String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        null
    }

/** The payload as a JWT-style segment: Base64url without padding. */
fun getJwtEncodedPayloadString(context: Context, payload: String): String =
    Base64.encodeToString(payload.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

fun getAppVersionName(context: Context): String =
    try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

fun getAppVersionCode(context: Context): String =
    try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()).toString()
    } catch (e: Exception) {
        ""
    }

fun getDeviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}".trim()

fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

fun getDeviceLocale(): String = Locale.getDefault().toString()

@JvmName("deviceLocaleOf") fun Context.getDeviceLocale(): String = resources.configuration.locales[0]?.toString() ?: Locale.getDefault().toString()

fun getTimeZone(context: Context): String = TimeZone.getDefault().id

fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

fun getServiceProvider(context: Context): String =
    (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName ?: ""

fun getCountryName(context: Context): String =
    (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkCountryIso?.takeIf { it.isNotEmpty() }
        ?: Locale.getDefault().country

/** 0: none, 1: mobile data, 2: Wi-Fi, 3: other. */
fun getNetworkStatus(context: Context): Int {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return 0
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return 0
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
        else -> 3
    }
}

/** The mobile network's generation ("2G" ... "5G"), empty off mobile data. */
fun getEdgeStatus(context: Context): String = if (getNetworkStatus(context) == 1) "mobile" else ""

fun getOrientation(context: Context): DeviceOrientations =
    when (context.resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> DeviceOrientations.PORTRAIT
        Configuration.ORIENTATION_LANDSCAPE -> DeviceOrientations.LANDSCAPE
        else -> DeviceOrientations.UNKNOWN
    }

fun getDeviceType(context: Context): DeviceType =
    if (context.resources.configuration.smallestScreenWidthDp >= 600) DeviceType.TABLET else DeviceType.MOBILE

fun getBatteryLevel(context: Context): Int =
    (context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager)?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1

fun getTotalRAM(context: Context): String {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return ""
    val info = ActivityManager.MemoryInfo()
    manager.getMemoryInfo(info)
    return info.totalMem.toString()
}

fun getTotalROM(): String =
    try {
        StatFs(Environment.getDataDirectory().path).totalBytes.toString()
    } catch (e: Exception) {
        ""
    }

/** The debug view is on while the app is debuggable. */
fun Context.isDebugViewEnabled(): Boolean =
    (applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

fun Context.isDarkModeEnabled(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
