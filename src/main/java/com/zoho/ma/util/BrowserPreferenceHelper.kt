/*
 * Opens links in a browser. openUrl uses a Custom Tab unless a browser package is stored in the
 * app's default preferences file, in which case it sends a view intent to that package.
 * openUrlInApp always uses a Custom Tab.
 */
package com.zoho.ma.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.zoho.ma.R
import com.zoho.ma.ktextensions.isTablet

object BrowserPreferenceHelper {

    private lateinit var preferences: SharedPreferences

    private const val BROWSER_PACKAGE_NAME = "browserPackageName"

    fun openUrl(url: String, context: Context) {
        //Initialize SharedPreferences
        if (!this::preferences.isInitialized) {
            preferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        }
        // A missing key also reads as the empty default, so no stored package means a Custom Tab.
        if (preferences.getString(BROWSER_PACKAGE_NAME, "") == "") {
            val customTabsIntent = CustomTabsIntent.Builder().apply {
                setToolbarColor(context.getColor(R.color.colorPrimary))
            }.build()
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context.isTablet()) {
                //Required for multi-window
                intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            }
            intent.setPackage(preferences.getString(BROWSER_PACKAGE_NAME, ""))
            context.startActivity(intent)
        }
    }

    fun openUrlInApp(url: String, context: Context) {
        CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder()
                                .setToolbarColor(context.getColor(R.color.sys_primary_default))
                                .build()
                ).build()
                .launchUrl(
                        context,
                        Uri.parse(if (url.startsWith("https://") || url.startsWith("http://")) url else "https://$url")
                )
    }
}
