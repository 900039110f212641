/*
 * WebViewClient for an image header. When the page becomes visible, it shows the WebView, hides
 * the progress bar and, once the WebView has a non-zero size, runs a script that sets the page's
 * first img to the WebView's width. Links followed inside the page load in the same WebView.
 */
package com.zoho.ma.viewpresenter.whatsapp

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zoho.ma.components.WhatsappHeaderView
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible

class WhatsappHeaderPageClient(val headerView: WhatsappHeaderView) : WebViewClient() {
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        // The resize waits for layout, so the width read in resizeImageWebView is the measured
        // one.
        headerView.webView.doOnLayoutDrawn {
            resizeImageWebView(headerView)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        view?.loadUrl(request?.url.toString())
        // Returning true after loadUrl keeps navigation inside this WebView instead of handing it
        // to another app.
        return true
    }

    private fun resizeImageWebView(view: WhatsappHeaderView) {
        view.webView.visible()
        view.progressBar.gone()

        val originalWebViewWidth = view.webView.width
        val originalWebViewHeight = view.webView.height

        // Before measurement, the width is 0 and no script is run.
        if (originalWebViewWidth != 0 && originalWebViewHeight != 0) {
            val script = """
                                function checkImageRendered() {
                                      var video = document.querySelector('img');
                                       video.width=${view.webView.width};
                                      return JSON.stringify({ width: videoWidth, height: videoHeight });
                                }
                                checkImageRendered();"""
            view.webView.evaluateJavascript(script, null)
        }
    }
}
