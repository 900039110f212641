/*
 * Builds a custom user agent from the system http.agent value, the app version, the signed-in
 * account and stored preferences, and caches it under "USER_AGENT". initUserAgent builds only when
 * that cache is empty, and resetUserAgent clears the cache first so a rebuild happens.
 * getUserAgent always rebuilds a longer form with role, workspace and theme fields and overwrites
 * the cache. Both builders read the time zone through getUserTimeZone.
 */
package com.zoho.campaigns.util

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.content.edit
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getString
import java.util.Locale
import java.util.TimeZone

internal object UserAgentUtil {

    fun initUserAgent(context: Context) {
        val sharedPreferences = SharedPreferenceManager.getSharedPreference(context)

        // An agent that is already cached is kept as is; only resetUserAgent or getUserAgent
        // change it.
        if (sharedPreferences.getString("USER_AGENT").length == 0) {
            val version = context.packageManager
                    .getPackageInfo(context.packageName, 0).versionName
            val authProvider = Injection.provideAuthProvider(context)
            val currentUserData = authProvider.currentUser
            // A missing current user counts as not SSO, giving 0.
            val isSSOAccount = if (currentUserData?.isSSOAccount() == true) 1 else 0
            var userAgent: String = System.getProperty("http.agent") ?: ""
            var dcLocation = authProvider.currentUser?.location ?: "us"

            // Fall back to a generic agent when the system one is empty
            if (userAgent.isEmpty()) {
                userAgent = "(Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL}Build/${Build.DISPLAY})"
            }

            // Everything before the first "(" is swapped for the app prefix and version, so
            // "Dalvik/2.1.0 (Linux; ...)" becomes the app prefix and version followed directly by
            // "(Linux; ...)", with the space dropped.
            val emptyInfo = userAgent.substring(0, userAgent.indexOf("("))
            val string = userAgent.replaceFirst(emptyInfo, "ZohoCampaigns/${version}")
            // Takes the language part of the device-wide locale, so "en_US" gives "en".
            val dl = (Resources
                    .getSystem()
                    .configuration
                    .locale
                    .toString()).split("_")[0]

            val userLocale = sharedPreferences.getString("userLocale", "en")
            var userAgentString = string
            // The agent ends with ")", so the fields follow as ";DC:us;DL:en;UL:en;", each closed
            // by ";".
            userAgentString = "$userAgentString;DC:$dcLocation;DL:$dl;UL:$userLocale;"
            val userCountry = sharedPreferences.getString("userCountry", "US")
            userAgentString = "${userAgentString}UC:$userCountry;"
            val timeZone = getUserTimeZone()
            userAgentString = "${userAgentString}UTZ:$timeZone;isSsoUser:${isSSOAccount};"
            // The core-ktx edit block applies asynchronously, but the in-memory value can be read
            // at once.
            sharedPreferences.edit {
                putString("USER_AGENT", userAgentString)
            }
        }
    }

    /**
     * The removal must come first; otherwise initUserAgent sees a non-empty cache and keeps the
     * old agent.
     */
    fun resetUserAgent(context: Context) {
        SharedPreferenceManager.getSharedPreference(context)
                .edit { remove("USER_AGENT") }
        initUserAgent(context)
    }

    /**
     * Prefers a stored "user_timezone"; otherwise uses the default zone's long standard-time name
     * in English, such as "Pacific Standard Time".
     */
    private fun getUserTimeZone(): String {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.baseApplication)
        val timezone = TimeZone.getDefault().getDisplayName(Locale.ENGLISH)
        return sharedPreferences.getString("user_timezone", timezone)!!
    }

    /**
     * Unlike initUserAgent, this rebuilds on every call, reads the account from IAMOAuth2SDK
     * directly, and adds newRole, wsEnabled and theme fields. The result overwrites the cache, so
     * a later initUserAgent keeps this longer form.
     */
    fun getUserAgent(context: Context): String {
        val sharedPreferences = SharedPreferenceManager.getSharedPreference(context)
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context)
        val currentUserData = iamOAuth2SDK.currentUser
        val isSSOAccount = if (currentUserData?.isSSOAccount() == true) 1 else 0
        var userAgent = System.getProperty("http.agent")
        val isNewRoleEnabled = if(sharedPreferences.getBoolean("is_new_roles_enabled")) 1 else 0
        val isWorkspaceEnabled = if(sharedPreferences.getBoolean("is_workspace_enabled")) 1 else 0
        // Without a stored choice, the system theme preference is used; 1 maps to light, 2 to
        // dark, and anything else to auto.
        val themePreferences = sharedPreferences.getInt("theme_preference",
            AppThemeHelper.getSystemThemePreference())
        val theme = when (themePreferences) {
            1 -> {
                "light"
            }
            2 -> {
                "dark"
            }
            else -> "auto"
        }
        var dcLocation = iamOAuth2SDK.currentUser?.location ?: "us"

        // Fall back to a generic agent when the system one is missing or empty
        if (userAgent == null || userAgent.isEmpty()) {
            userAgent = "(Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL}Build/${Build.DISPLAY})"
        }

        val emptyInfo = userAgent.substring(0, userAgent.indexOf("("))
        val string = userAgent.replaceFirst(emptyInfo, "ZohoCampaigns/$version")
        val dl = (Resources
                .getSystem()
                .configuration
                .locale
                .toString()).split("_")[0]

        val userLocale = sharedPreferences.getString("userLocale", "en")
        var userAgentString = string
        userAgentString = "$userAgentString;DC:$dcLocation;DL:$dl;UL:$userLocale;"
        val userCountry = sharedPreferences.getString("userCountry", "Us")
        userAgentString = "${userAgentString}UC:$userCountry;"
        val timeZone = getUserTimeZone()
        userAgentString = "${userAgentString}UTZ:$timeZone;isSsoUser:${isSSOAccount};newRole:$isNewRoleEnabled;" +
            "wsEnabled:$isWorkspaceEnabled;"
        // The theme field closes the agent with no trailing ";".
        userAgentString = "${userAgentString}theme:$theme"
        sharedPreferences.edit {
            putString("USER_AGENT", userAgentString)
        }
        return userAgentString
    }
}
