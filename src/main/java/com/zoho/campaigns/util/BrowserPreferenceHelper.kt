/*
 * Opens web links in a Custom Tab tinted with the primary colour, routed to the browser package
 * saved in the default preferences when one is set. The preferences handle is fetched from the
 * first context passed in and reused after that.
 */
package com.zoho.campaigns.util

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.zoho.campaigns.R

object BrowserPreferenceHelper {

    //Shared Preference Key
    private const val BROWSER_PACKAGE_NAME = "browserPackageName"

    private var preferences: SharedPreferences? = null

    fun openUrl(url: String, context: Context) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context)
        }

        val color = ContextCompat.getColor(context, R.color.colorPrimary)
        val customTabsIntent = CustomTabsIntent.Builder().setToolbarColor(color).build()
        // The browser chosen in the settings (an empty package: the in-app tab).
        preferences?.getString(BROWSER_PACKAGE_NAME, null)?.takeIf { it.isNotEmpty() }?.let { customTabsIntent.intent.setPackage(it) }

        val uri = if (!url.startsWith("https://") && !url.startsWith("http://")) {
            Uri.parse("https://$url")
        } else {
            Uri.parse(url)
        }
        customTabsIntent.launchUrl(context, uri)
    }
}
