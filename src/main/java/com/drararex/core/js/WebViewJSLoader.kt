/*
 * Runs JavaScript functions in a hidden WebView. `init` loads the first URL, and `onPageFinished`
 * marks the loader ready and calls the stored callback. After that, `executeJSFunction` builds a
 * call expression and evaluates it, handing the result string to the caller's callback. `close`
 * destroys the view, so no call should follow it.
 */
package com.drararex.core.js

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewJSLoader(context: Context) : WebViewClient(), JSLoader {
    private val webView: WebView = WebView(context)
    private var onInitCompletedCallBack: (() -> Unit)? = null
    private var isDataSupplierReady = false

    init {
        webView.visibility = View.GONE
        webView.setInitialScale(1)
        WebView.setWebContentsDebuggingEnabled(false)
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = false
        webView.settings.setSupportMultipleWindows(true)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.webViewClient = this
    }


    override fun close() {
        webView.clearHistory()
        webView.destroy()
    }

    override fun executeJSFunction(jsMethodName: String, parameters: Array<Any?>, back: ValueCallBack<Any>?) {
        // Each parameter goes in through its `toString` with no quoting. For example, ("draw", [1,
        // "a", null]) becomes `draw(1,a,null)`, so string arguments must already carry their own
        // quotes.
        val funExpr = with(StringBuilder("")) {
            append(jsMethodName)
            append("(")
            var prefix = ""
            for (parameter in parameters) {
                append(prefix)
                append(parameter)
                prefix = ","
            }
            append(")")
            toString()
        }
        // Receives the evaluation result as the string that `evaluateJavascript` produces.
        val callBack: ValueCallback<String>? = back?.let { ValueCallback { value -> back.onReceiveValue(value!!) } }
        webView.evaluateJavascript(funExpr, callBack)
    }


    override fun init(filesToLoad: ArrayList<String>, onInitCompletedCallBack: (() -> Unit)?) {

        // With an empty list, no page loads and the callback is not stored, so `isReady` stays
        // false and the callback never runs.
        if (filesToLoad.isEmpty()) {
            return
        }
        this.onInitCompletedCallBack = onInitCompletedCallBack
        // Only the first URL is loaded; the rest of the list is ignored.
        webView.loadUrl(filesToLoad[0])
    }

    override fun isReady() = isDataSupplierReady

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Runs for every finished page, including pages reached through
        // `shouldOverrideUrlLoading`, so the callback can fire more than once.
        isDataSupplierReady = true
        onInitCompletedCallBack?.invoke()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Load errors are only logged; the ready flag is not changed.
        Log.e("shapeGenerator", "web view threw error")
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Keeps the navigation inside this same hidden WebView instead of handing it to another
        // app.
        view.loadUrl(url)
        return true
    }
}
