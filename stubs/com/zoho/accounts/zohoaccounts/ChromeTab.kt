// Stand-in for the sign-in service's custom-tab screens (com.zoho.accounts.zohoaccounts.ChromeTabActivity
// and ChromeTabUtil): the sign-in service's pages open in a custom tab.
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent

/** Opens the page that its intent names ("com.zoho.accounts.url") and closes. */
class ChromeTabActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("com.zoho.accounts.url")
        if (url != null) {
            ChromeTabUtil().launchWebView(this, url, intent.getIntExtra("com.zoho.accounts.color", -1))
        }
        finish()
    }
}

class ChromeTabUtil {
    fun startActivityOfChromeTab(intent: Intent, context: Context?) {
        context?.startActivity(intent)
    }

    fun launchWebView(context: Context?, url: String, toolbarColor: Int) {
        context ?: return
        val builder = CustomTabsIntent.Builder()
        if (toolbarColor != -1) builder.setToolbarColor(toolbarColor)
        val tab = builder.build()
        if (context !is Activity) tab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        tab.launchUrl(context, Uri.parse(url))
    }
}
