/*
 * Builds a semicolon-separated user agent string and a nested feedback JSON from device state,
 * stored preferences, the IAMOAuth2SDK current user and the Apptics tracking consent. getUserAgent
 * collects "KEY:value" tokens in a fixed order through addToken, which drops blank values, then
 * appends them after an app name and OS prefix. getFeedBackUserDetails groups stored values into
 * user, org, subscription and device sections and embeds the full user agent string. Both methods
 * read the same Koin-provided preferences, and the installer lookup is cached for the process.
 */
package com.zoho.ma.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.ma.AppThemeHelper
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.ktextensions.getBoolean
import com.zoho.ma.ktextensions.getString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

object UserAgentUtil : KoinComponent {


    private const val DEVICE_TYPE_TABLET = "T"
    private const val DEVICE_TYPE_PHONE = "P"
    private const val SIGN_IN_NORMAL = 2
    private const val SIGN_IN_ONE_AUTH = 3
    private const val TRACKING_ANONYMOUS = 1
    private const val TRACKING_USAGE = 2
    private const val TRACKING_CRASH = 4
    private const val PLAY_STORE_PACKAGE = "com.android.vending"

    /**
     * Resolved from Koin when the object is first initialised, so the named preferences definition
     * must already be registered before any method here is called.
     */
    private val sharedPreferences: SharedPreferences = get(named("com.zoho.campaigns_preferences"))

    /**
     * Lazy, so the package manager lookup runs at most once per process, and it always uses the
     * application context rather than the caller's.
     */
    private val installPackage by lazy {
        resolveInstallPackage(BaseApplication.baseApplication)
    }

    // Adds the stored count only when the preference exists.
    private fun addCountToken(tokens: MutableList<String>, key: String, limitKey: String) {
        // Without this check getLong's default would send a missing count as "0", which could not
        // be told apart from a stored zero.
        if (sharedPreferences.contains(limitKey)) {
            addToken(tokens, key, sharedPreferences.getLong(limitKey, 0).toString())
        }
    }

    private fun addToken(tokens: MutableList<String>, key: String, value: String?) {
        // Null, empty and whitespace-only values are skipped, so no bare "KEY:" ever appears; for
        // example, a missing time_zone leaves STZ out entirely.
        if (value.isNullOrBlank()) return
        tokens.add("$key:$value")
    }

    private fun getAppLanguage(): String {
        // A per-app locale set through AppCompatDelegate takes precedence; if its first entry is
        // null the result is "", which addToken then drops.
        val appLocales = AppCompatDelegate.getApplicationLocales()

        return if (appLocales.isEmpty) {
            LocaleHelper.getAppLocale().toLanguageTag()
        } else {
            appLocales.get(0)?.toLanguageTag().orEmpty()
        }
    }

    private fun getDeviceLanguage(): String {
        // System resources ignore the app's locale override, so DL reports the device setting
        // while AL reports the app's own language.
        val locales = Resources.getSystem().configuration.locales

        return if (locales.isEmpty) {
            ""
        } else {
            locales[0].toLanguageTag()
        }
    }

    @JvmName("installPackageName") private fun getInstallPackage(): String = installPackage

    private fun getTheme(): String {
        // With no stored preference the system theme preference is used; light maps to "1", dark
        // to "2", and any other mode, such as follow-system, to "0".
        return when (sharedPreferences.getInt("theme_preference", AppThemeHelper.getSystemThemePreference())) {
            AppCompatDelegate.MODE_NIGHT_NO -> "1"
            AppCompatDelegate.MODE_NIGHT_YES -> "2"
            else -> "0"
        }
    }

    // Maps the Apptics tracking consent to the numeric code sent in the user agent.
    private fun getTrackingState(): String? {
        // The codes combine a base and an offset; for example,
        // USAGE_AND_CRASH_TRACKING_WITHOUT_PII gives 4 + 3 = 7, while NO_TRACKING gives 0 and is
        // still sent.
        val trackingState = when(AppticsSettings.getTrackingStatus()) {
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> TRACKING_USAGE
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> TRACKING_USAGE+1
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> TRACKING_CRASH
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> TRACKING_CRASH+1
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII -> TRACKING_CRASH+2
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> TRACKING_CRASH+3
            AppticsTrackingState.NO_TRACKING -> 0
            else -> -100
        }

        // -100 marks a state not listed above; returning null makes addToken leave TR out.
        return if (trackingState != -100)
            trackingState.toString()
        else null

    }

    private fun isPushNotificationEnabled(context: Context): Boolean {
        // Reports enabled only when the system allows notifications and the stored registration
        // flag is also set.
        return NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                sharedPreferences.getBoolean("is_push_notification_registered")
    }

    private fun resolveInstallPackage(context: Context): String {
        // On API 30 and later the install source API is used, otherwise the deprecated getter;
        // runCatching turns any lookup failure into null.
        val installPackage = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        }.getOrNull()

        // Only the Play Store installer gives "PlayStore"; a null, sideloaded or other-store
        // installer all report "Internal".
        return if (installPackage == PLAY_STORE_PACKAGE) {
            "PlayStore"
        } else {
            "Internal"
        }
    }


    fun getFeedBackUserDetails(context: Context): JSONObject {
        val mailBody = JSONObject()

        val userDetails = JSONObject()
        userDetails.put("campaigns Version", "3.0.1")
        userDetails.put("User Locale", sharedPreferences.getString("locale_info"))
        userDetails.put("ZUID", sharedPreferences.getString("zuid"))
        // Falls back to "us" when nobody is signed in or the user has no location.
        val localZAID = IAMOAuth2SDK.getInstance(context).getCurrentUser()?.location ?: "us"
        userDetails.put("Data center", localZAID)
        userDetails.put("User Agent", getUserAgent(context))
        mailBody.put("User Details", userDetails)

        val orgDetails = JSONObject()
        orgDetails.put("Workspace enabled", sharedPreferences.getBoolean("is_workspace_enabled"))
        orgDetails.put("ZOID", sharedPreferences.getString("zsoid"))
        mailBody.put("Org Details", orgDetails)

        val subscriptionDetails = JSONObject()
        subscriptionDetails.put("Total contacts", sharedPreferences.getString("subscription_total_contacts"))
        subscriptionDetails.put("Utilized Contacts", sharedPreferences.getString("subscription_contacts_left"))
        subscriptionDetails.put("Subscription plan name", sharedPreferences.getString("subscription_plan_name"))
        // An explicit null default lets a missing expiry be left out, whereas the other
        // subscription fields are always put.
        val expiryDate = sharedPreferences.getString("subscription_expiry_date", null)
        if (expiryDate != null) {
            subscriptionDetails.put("Plan expiry date", expiryDate)
        }
        mailBody.put("Subscription", subscriptionDetails)

        val deviceDetails = JSONObject()
        deviceDetails.put("Device model", Build.MODEL)
        deviceDetails.put("Device Locale", Locale.getDefault())
        val date = Calendar.getInstance().time
        // hh is a 12-hour clock paired with the a marker; month and weekday names follow the
        // default locale.
        val formatter = SimpleDateFormat("dd-MMM-yyyy, EEEE hh:mm a", Locale.getDefault());
        val dateTime = formatter.format(date)
        deviceDetails.put("Device Time", dateTime)
        deviceDetails.put("Device Timezone", TimeZone.getDefault().id)
        deviceDetails.put("Device OS Version", Build.VERSION.RELEASE)
        mailBody.put("Device Details", deviceDetails)
        return mailBody
    }

    fun getUserAgent(context: Context): String {
        val accountsOAuth2SDK = IAMOAuth2SDK.getInstance(context)
        val currentUser = accountsOAuth2SDK.getCurrentUser()
        // Token order below is fixed, giving output such as "appName/3.0.1 (Android <release>);
        // V:262; D:<device>; DT:P; ...".
        val tokens = arrayListOf<String>()

        addToken(tokens, "V", "262")
        addToken(tokens, "D", AppUtil.getDeviceName())
        addToken(tokens, "DT", if (BaseApplication.isTablet) DEVICE_TYPE_TABLET else DEVICE_TYPE_PHONE)
        addToken(tokens, "DTZ", TimeZone.getDefault().id)
        addToken(tokens, "STZ", sharedPreferences.getString("time_zone"))
        addToken(tokens, "DL", getDeviceLanguage())
        addToken(tokens, "SL", sharedPreferences.getString("language"))
        addToken(tokens, "AL", getAppLanguage())
        addToken(tokens, "PN", if (isPushNotificationEnabled(context)) "1" else "0")
        addToken(tokens, "TR", getTrackingState())

        // SIGN and DC are sent only for a signed-in user; SSO accounts report 3 and all others
        // report 2.
        currentUser?.let { user ->
            val signInType = if (user.isSSOAccount) {
                SIGN_IN_ONE_AUTH
            } else {
                SIGN_IN_NORMAL
            }
            addToken(tokens, "SIGN", signInType.toString())
            addToken(tokens, "DC", user.location)
        }

        addToken(tokens, "TH", getTheme())
        addToken(tokens, "LT", sharedPreferences.getString("subscription_license_type"))

        // Guarded like addCountToken, so a missing plan type is left out rather than sent as 0.
        if (sharedPreferences.contains("subscription_plan_type")) {
            addToken(tokens, "PT", sharedPreferences.getLong("subscription_plan_type", 0).toString())
        }

        // PS is always present and is "0" whenever the active flag is not true.
        addToken(tokens, "PS", if (sharedPreferences.getBoolean("subscription_is_active")) "1" else "0")
        addCountToken(tokens, "TC", "subscription_total_contacts_count")
        addCountToken(tokens, "UC", "subscription_utilised_contacts_count")
        addCountToken(tokens, "TU", "subscription_total_users_count")
        addCountToken(tokens, "UU", "subscription_utilised_users_count")
        addToken(tokens, "IP", getInstallPackage())
        // ORG is always sent, as "0" when no portal count is stored.
        addToken(tokens, "ORG", sharedPreferences.getInt("portal_count", 0).toString())
        // Sent only when is_v2_org has been stored; the value is the negation of AppUtil.isV2Org.
        if (sharedPreferences.contains("is_v2_org")) {
            val isNewVersion = !AppUtil.isV2Org
            addToken(tokens, "isNewVersion", isNewVersion.toString())
        }
        val appName = context.getString(R.string.user_agent_app_name)

        return buildString {
            append(appName)
                .append("/3.0.1")
                .append(" (Android ")
                .append(Build.VERSION.RELEASE)
                .append(')')
                .append("; ")
                .append(tokens.joinToString("; "))
        }
    }
}
