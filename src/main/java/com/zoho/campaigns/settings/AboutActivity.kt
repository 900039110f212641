/*
 * Shows the about screen: a toolbar whose back arrow goes through normal back handling, and a text
 * line holding the installed app's version name. onCreate sets the layout, then fills the toolbar
 * and the version text.
 */
package com.zoho.campaigns.settings

import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R

class AboutActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        initToolbar()
        initViews()
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.settings_label_about)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initViews(){

        // Flags 0 ask for only the basic package info of this app's own package, and its
        // versionName is placed into the settings_header_text_version format string.
        findViewById<TextView>(R.id.app_version).text = getString(R.string.settings_header_text_version, packageManager.getPackageInfo(packageName, 0).versionName)

    }

    private fun openCustomTab(url : String){
        CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .build()
            .launchUrl(this, Uri.parse(url))
    }

}
