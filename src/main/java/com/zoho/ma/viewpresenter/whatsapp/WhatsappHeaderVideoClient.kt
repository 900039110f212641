/*
 * WebViewClient for a video header. When the page becomes visible, it runs three scripts: one
 * reads the first video's intrinsic size and, if it is known, resizes the WebView through
 * WhatsappContentHelper.updateHeightAndWidth; one adds a loadedmetadata listener that reports the
 * size through the "Android" JavaScript interface; and one pauses the video when the header is
 * clickable. The second script covers videos whose metadata has not loaded yet, because their
 * videoWidth and videoHeight still read 0. Navigation stays in the same WebView and shows the
 * progress bar again.
 */
package com.zoho.ma.viewpresenter.whatsapp

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zoho.ma.components.WhatsappHeaderView
import com.zoho.ma.ktextensions.visible
import org.json.JSONObject

class WhatsappHeaderVideoClient(
    val headerView: WhatsappHeaderView,
    val isClickable: Boolean,
    val context: Context
) : WebViewClient() {
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        headerView.webView.evaluateJavascript(
            """function checkIfHeightPresent() {
                               var video = document.querySelector('video');
                               var a = document.querySelector('video').videoWidth;
                               var b = document.querySelector('video').videoHeight;
                                return JSON.stringify({ width: a, height: b });
                               }
                                checkIfHeightPresent();"""
        ) {
            // The result arrives as an escaped, quoted JSON string
            val jsonObject =
                it?.replace("\\", "")?.removeSurrounding("\"", "\"")?.let { it1 -> JSONObject(it1) }
            // A null result adds nothing, and getInt throws if either key is missing.
            if (jsonObject != null) {
                val width = jsonObject.getInt("width")
                val height = jsonObject.getInt("height")
                // A 0 size means the metadata is not loaded yet, so the resize is left to the
                // loadedmetadata listener. This check also keeps updateHeightAndWidth from
                // dividing by zero.
                if (width != 0 && height != 0) WhatsappContentHelper.updateHeightAndWidth(
                    headerView,
                    context,
                    height,
                    width
                )
            }
        }

        // The listener is only added when the page has a video element, and the script's result is
        // ignored.
        headerView.webView.evaluateJavascript(
            """function checkVideoRendered() {
                               var video = document.querySelector('video');
                               if (video) {
                               video.addEventListener('loadedmetadata', function() {
                                      var videoHeight = video.videoHeight;
                                      var videoWidth = video.videoWidth;
                                      Android.onVideoRendered(videoHeight, videoWidth);
                                });
                                }
                                }
                                checkVideoRendered();"""
        ) {

        }

        // A clickable header keeps its video paused, so a tap reaches addHeader's onResult instead
        // of playing inline.
        if (isClickable) {
            headerView.webView.evaluateJavascript(
                "document.querySelector('video').pause();", null
            )
        }


    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // The progress bar stays visible until updateHeightAndWidth hides it for the new page.
        headerView.progressBar.visible()
        view?.loadUrl(request?.url.toString())
        return true
    }
}
