/*
 * Collects app-wide helpers on one Koin-backed object: app name and version text, device and
 * screen facts, generated ids, MD5 hex digests, network and rooted-device checks, and user
 * settings. The locale and the rooted-alert flag come from an injected preferences store, and only
 * that flag is written here. The time zone and org flag are read through SharedPreferenceHelper.
 */
package com.zoho.ma.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.makeFirstCharToUpperCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object AppUtil : KoinComponent {

    /**
     * Resolved from the Koin graph by a named qualifier when the object is first used. It backs
     * both the rooted-alert flag and the stored locale.
     */
    private val sharedPreferences: SharedPreferences = get(named("com.zoho.campaigns_preferences"))

    const val NEW_ID_PREFIX = "new_"

    fun getDeviceOrientation(context: Context = BaseApplication.baseApplication) = context.resources.configuration.orientation

    fun getAppName() = BaseApplication.instance.resources.getString(R.string.app_name)

    fun getAppVersion(): String {
        return BaseApplication.baseApplication.getString(R.string.app_name).plus(" 3.0.1").let {
            if (BaseApplication.IS_DEBUG) "$it(262) - release" else it
        }
    }

    fun getDeviceDetails(): String {
        // Both parts are capitalized and joined by an underscore. getDeviceName below capitalizes
        // only the manufacturer and uses a space.
        return "${makeFirstCharToUpperCase(Build.MANUFACTURER)}_${makeFirstCharToUpperCase(Build.MODEL)}"
    }

    fun getDeviceName(): String {
        return "${makeFirstCharToUpperCase(Build.MANUFACTURER)} ${Build.MODEL}"
    }

    fun getSmallestScreenWidth() = BaseApplication.instance.resources.configuration.smallestScreenWidthDp

    fun getUniqueTransactionId(): String {
        return "${NEW_ID_PREFIX}${UUID.randomUUID()}"
    }

    fun md5Hex(message: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            // The text is turned into CP1252 bytes before hashing. A NoSuchAlgorithmException
            // yields an empty string instead of propagating.
            hex(md.digest(message.toByteArray(Charset.forName("CP1252"))))
        } catch (e: NoSuchAlgorithmException) {
            ""
        } catch (e: UnsupportedEncodingException) {
            ""
        }
    }

    fun hex(array: ByteArray): String {
        val sb = StringBuilder()
        for (b in array) {
            // 0x100 keeps the leading zero, so every byte gives two hex digits
            sb.append(Integer.toHexString(b.toInt() and 0xFF or 0x100).substring(1, 3))
        }
        return sb.toString()
    }

    fun isDeviceWithRootedOs(context: Context): Boolean {
        return IAMOAuth2SDK.getInstance(context).isDeviceRooted
    }

    fun isNetworkAvailable(): Boolean {
        return BaseApplication.instance.hasActiveNetwork()
    }

    fun getRootedOSAlertStatus(): Boolean {
        return sharedPreferences.getBoolean("IS_ROOTED_DEVICE_ALERT_PROMPTED", false)
    }

    fun setRootedOSAlertPrompted() {
        sharedPreferences.edit {
            putBoolean("IS_ROOTED_DEVICE_ALERT_PROMPTED", true)
        }
    }

    fun getUserLocal(): Locale {
        val localeString = sharedPreferences.getString("locale_info")
        // The underscore is tested before the hyphen, so en_US splits on the underscore. A value
        // with neither separator returns the device default locale at once.
        val localeArray = when {
            localeString.contains("_") -> {
                localeString.split("_")
            }
            localeString.contains("-") -> {
                localeString.split("-")
            }
            else -> {
                return Locale.getDefault()
            }
        }

        // Three parts become language, country and variant, and two become language and country.
        // Any other count also falls back to the device default locale.
        return when (localeArray.size) {
            3 -> {
                Locale(localeArray[0], localeArray[1], localeArray[2])
            }
            2 -> {
                Locale(localeArray[0], localeArray[1])
            }
            else -> {
                Locale.getDefault()
            }
        }
    }

    /**
     * The device time zone's display name is only the fallback used when no time_zone value is
     * stored.
     */
    fun getUserTimeZone(): String = TimeZone.getDefault().displayName.let {
        return@let SharedPreferenceHelper.getString("time_zone", it)
    }

    val isV2Org: Boolean
        get() = SharedPreferenceHelper.getBoolean("is_v2_org", false)
}
