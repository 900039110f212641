/*
 * Takes a video's pixel size from JavaScript running in the header's web view and resizes that web
 * view to the video's aspect ratio, then hides the progress bar and shows the web view.
 */
package com.zoho.ma.viewpresenter.whatsapp

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.zoho.ma.components.WhatsappHeaderView
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible

class WhatsappVideoWebAppInterface(
    private val context: FragmentActivity,
    private val headerView: WhatsappHeaderView,
) {
    @JavascriptInterface
    fun onVideoRendered(videoHeight: Int, videoWidth: Int) {
        headerView.webView.doOnLayoutDrawn {
            // Keeps the video's aspect ratio at the view's current width; a 1080-wide view and a
            // 1280 x 720 video give 1080 * 720 / 1280 = 607 with integer division.
            val height = headerView.webView.width * videoHeight / videoWidth
            // JavaScript interface methods are not called on the main thread, so the layout change
            // is posted to the UI thread.
            context.runOnUiThread { relayVideoRendered(height) }
        }
    }

    private fun relayVideoRendered(height: Int) {
        val layoutParams = headerView.webView.layoutParams
        layoutParams.height = height
        headerView.webView.layoutParams = layoutParams
        headerView.webView.requestLayout()
        headerView.progressBar.gone()
        headerView.webView.visible()
    }
}
