package com.zoho.ma.viewpresenter.whatsapp.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

@Composable
fun StatusChip(data: TagData) {
    val context = LocalContext.current
    val captionMedium = ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.caption_medium)
    Box(
        modifier = Modifier
            .background(color = data.style.bgColor.color(), shape = RoundedCornerShape(8.dp))
            .border(width = 1.dp, color = data.style.borderColor.color(), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        // The raw status string is shown in upper case, so "approved" shows as "APPROVED".
        Text(
            text = data.tagName.uppercase(),
            color = R.color.sys_content_primary.color(),
            style = captionMedium
        )
    }
}

// ---------- WebView ----------
@Composable
fun TemplateWebView(url: String) {
    Box(modifier = Modifier) {
        if (url.contains("static", true)) {
            // Static template previews are loaded directly over https
            WebViewContainer(
                filePath = if (url.startsWith("https")) url else "https:$url"
            )
        } else {
            // Other URLs are opened inside an authenticated web session
            val openWebSession: (WebView) -> Unit = remember(url) {
                { webView ->
                    val iamoauthObj : IAMOAuth2SDK = IAMOAuth2SDK.getInstance(BaseApplication.baseApplication)
                    // With no signed-in user, currentUser is null and nothing is loaded, so the
                    // WebView stays blank.
                    val userData : UserData? = iamoauthObj.currentUser
                    userData?.let {
                        iamoauthObj.openWebSessionUrl(url, it, null, webView)
                    }
                }
            }
            // No filePath is passed here, so the page is loaded only by the callback.
            WebViewContainer(
                onWebViewCreated = openWebSession
            )
        }
    }
}

/**
 * This suppression covers the javaScriptEnabled setting below.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewContainer(
    modifier: Modifier = Modifier,
    filePath: String? = null,
    onWebViewCreated: ((WebView) -> Unit)? = null
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                // The view fills the Box it sits in.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.apply {
                    // With overview mode, a wide page is zoomed out so that its full width fits
                    // the view.
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    javaScriptEnabled = true
                }
            }
        },
        update = { webView ->
            // Load the URL
            filePath?.let {
                webView.loadUrl(it)
            }

            if (onWebViewCreated != null) {
                // The custom client is set only on the session path. Static previews keep the
                // default client.
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageCommitVisible(view: WebView?, url: String?) {
                        super.onPageCommitVisible(view, url)
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Links the user opens are loaded in this same WebView instead of being
                        // handed to another app.
                        view?.loadUrl(request?.url.toString())
                        return false
                    }
                }
            }
            onWebViewCreated?.invoke(webView)
        }
    )
}
