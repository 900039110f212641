/*
 * Shows the URL from the com.zoho.accounts.url intent extra in a WebView and checks each
 * navigation for the SDK's redirect URL. On a match, the full address is copied into this
 * activity's intent data and IAMClientSDK.handleRedirection is called with this activity. If the
 * activity is destroyed before any match, the registered token callback receives user_cancelled.
 */
package com.zoho.accounts.clientframework;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * No fancy web view. Just a layout which has a progress bar and a web view.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Starts true and is cleared only on a redirect match, so onDestroy can tell a page the user
     * dismissed from a completed redirect.
     */
    private boolean isUserClosing = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String url = getIntent().getStringExtra("com.zoho.accounts.url");

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        final WebView wvWebView = (WebView) findViewById(R.id.wvWebView);
        wvWebView.getSettings().setJavaScriptEnabled(true);
        wvWebView.setWebChromeClient(new WebChromeClient());
        wvWebView.loadUrl(url);

        final ProgressBar pbProgress = (ProgressBar) findViewById(R.id.pbProgress);

        wvWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbProgress.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pbProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A prefix match, so a redirect carrying extra query parameters after the
                // configured URL still counts. The intent data is set before handleRedirection is
                // called.
                if (url.startsWith(URLUtil.getRedirectURL(getApplicationContext()))) {
                    getIntent().setData(Uri.parse(url));
                    isUserClosing = false;
                    IAMClientSDK.getInstance(getApplicationContext()).handleRedirection(WebViewActivity.this);
                }
                // After a match the default decision is still returned, so navigation is not
                // stopped here.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IAMTokenCallback callback = IAMClientSDK.getTokenCallback();
        // A null callback means nobody is listening, so the cancellation is dropped silently.
        if (isUserClosing && callback != null) {
            callback.onTokenFetchFailed(IAMErrorCodes.user_cancelled);
        }
    }

}
