/*
 * Shows a campaign preview page in a WebView, with a toolbar button that goes back. onCreate
 * configures the WebView and its two clients before loading the address passed in the
 * EXTRA_PREVIEW_URL extra. That address is stored so the chrome client can later grant geolocation
 * only to pages from the same origin. The web client reveals the page when loading finishes and
 * keeps link navigation inside the WebView.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.net.Uri
import android.os.Bundle
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.databinding.ActivityCampaignPreviewBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

class CampaignPreviewActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivityCampaignPreviewBinding
    private var previewUrl: String? = null

    companion object {
        const val EXTRA_PREVIEW_URL = "preview_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCampaignPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.campaignPreviewToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        initWebView()
        previewUrl = intent?.extras?.getString(EXTRA_PREVIEW_URL)
        previewUrl?.let { binding.campaignPreviewWebView.loadUrl("https://$previewUrl") }
    }

    private fun initWebView() {
        binding.campaignPreviewWebView.apply {
            with(settings){
                javaScriptEnabled = true
                builtInZoomControls = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setGeolocationDatabasePath(filesDir.path)
                databaseEnabled = true
                domStorageEnabled = true
                displayZoomControls = false
            }
            webViewClient = PreviewWebViewClient()
            webChromeClient = PreviewWebChromeClient()
        }
    }

    private fun isPreviewOrigin(origin: String?): Boolean {
        val url = previewUrl ?: return false
        if (origin == null) return false
        val previewUri = Uri.parse("https://$url")
        val originUri = Uri.parse(origin)
        val previewHost = previewUri.host ?: return false
        return originUri.scheme == previewUri.scheme &&
                previewHost.equals(originUri.host, ignoreCase = true) &&
                originUri.port == previewUri.port
    }

    inner class PreviewWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.campaignPreviewProgress.gone()
            binding.campaignPreviewWebView.visible()
            view?.isEnabled = true
        }

        /**
         * Returning false lets the WebView load each clicked link itself instead of handing it to
         * another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }

    }

    inner class PreviewWebChromeClient : WebChromeClient() {

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            // Grants location access only to the preview's own origin, and the false last argument
            // keeps the decision from being remembered.
            callback?.invoke(origin,isPreviewOrigin(origin),false)
        }
    }
}
