package com.zoho.apptics.core

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Base64
import com.zoho.apptics.DebugLogger
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/** The core's helpers of time, storage, connectivity and payload encoding. */

fun getCurrentTime(): Long = System.currentTimeMillis()

/** The current time, as the stats' "older than" limits read it. */
@get:JvmName("currentTimeValue")
val currentTime: Long
    get() = getCurrentTime()

fun getSharedPref(context: Context, name: String): SharedPreferences =
    context.getSharedPreferences(name, Context.MODE_PRIVATE)

fun isConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** The text gzipped and Base64-encoded (no line breaks), as the stats requests carry their bodies. */
@JvmName("gzippedStringOf")
fun gzippedString(context: Context, text: String): String {
    val bytes = ByteArrayOutputStream()
    GZIPOutputStream(bytes).use { it.write(text.toByteArray(Charsets.UTF_8)) }
    return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
}

fun Context.gzippedString(text: String): String = gzippedString(this, text)

/** Runs [block] on the opened database; a failure is logged and gives null. */
@JvmName("safeDbCallOn")
suspend fun <T> safeDbCall(db: AppticsDBWrapper, block: suspend AppticsDB.(AppticsDB) -> T): T? {
    return try {
        db.getInstance().let { it.block(it) }
    } catch (e: Exception) {
        DebugLogger.error("AppticsDB", e)
        null
    }
}

suspend fun <T> AppticsDBWrapper.safeDbCall(block: suspend AppticsDB.(AppticsDB) -> T): T? = safeDbCall(this, block)
