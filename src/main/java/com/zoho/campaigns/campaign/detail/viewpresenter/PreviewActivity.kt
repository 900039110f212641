/*
 * Shows a URL from the launching intent in a WebView under a toolbar with an up arrow. onCreate
 * reads the URL and a flag from the intent extras, configures the WebView through initWebView, and
 * then loads the URL. The WebViewClient replaces the loading overlay with the WebView when a page
 * finishes, and the WebChromeClient asks the user before a page gets geolocation access.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter

import android.os.Bundle
import android.view.MenuItem
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

class PreviewActivity : BaseAppCompatActivity() {

    companion object {
        /**
         * These are intent extra keys: PREVIEW_URL must hold a string, and
         * IS_CAMPAIGN_DETAIL_PREVIEW reads as false when it is absent.
         */
        val PREVIEW_URL = "preview_url"
        val IS_CAMPAIGN_DETAIL_PREVIEW = "is_campaign_detail_url"
    }

    private lateinit var toolbar: Toolbar
    private lateinit var previewUrl: String
    private lateinit var progressLoading: FrameLayout
    private lateinit var webView: WebView
    private var isCampaignDetailPreview: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = resources.getString(R.string.campaigns_urlpreview_title_preview)
        }

        intent?.extras?.apply {
            // Callers must supply PREVIEW_URL, because the !! throws when it is missing.
            previewUrl = getString(PREVIEW_URL)!!
            isCampaignDetailPreview = getBoolean(IS_CAMPAIGN_DETAIL_PREVIEW)
        }

        progressLoading = findViewById(R.id.progress)
        webView = findViewById(R.id.webview)
        initWebView()
        if(isCampaignDetailPreview) {
            previewUrl  = "https://$previewUrl"
        }
        webView.loadUrl(previewUrl)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item?.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun initWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // Geolocation data is stored under the app's files directory, and permission prompts
            // go through PreviewWebChromeClient.
            setGeolocationDatabasePath(filesDir.path)
            setAppCacheEnabled(true)
            databaseEnabled = true
            domStorageEnabled = true
        }
        webView.webViewClient = PreviewWebViewClient()
        webView.webChromeClient = PreviewWebChromeClient()
    }

    inner class PreviewWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // This runs after every finished load, so the overlay stays hidden during later
            // navigations.
            progressLoading.gone()
            webView.visible()
            view?.isEnabled = true
        }

        /**
         * Returning false lets this WebView load tapped links itself rather than handing them to
         * another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }
    }

    inner class PreviewWebChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            // While the activity is finishing, the dialog is skipped and the request is denied.
            if (isFinishing) {
                callback?.invoke(origin, false, false)
                return
            }
            // The dialog is titled with the origin. OK grants access, while Cancel or dismissal
            // denies it. Because retain is false, the choice is not remembered.
            AlertDialog.Builder(this@PreviewActivity)
                .setTitle(origin)
                .setPositiveButton(android.R.string.ok) { _, _ -> callback?.invoke(origin, true, false) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.invoke(origin, false, false) }
                .setOnCancelListener { callback?.invoke(origin, false, false) }
                .show()
        }
    }
}
