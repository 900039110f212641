// Stand-in for the sign-in client's custom-tab helper (com.zoho.accounts.clientframework.ChromeTabUtil):
// no browser service is bound here; the callback is told at once that it is ready (with no client)
// and the sign-in page opens through a plain custom-tabs intent.
package com.zoho.accounts.clientframework;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

public class ChromeTabUtil {

    public interface ServiceCallback {
        void connected(CustomTabsClient client);

        void disconnected();
    }

    private final Activity activity;
    private final String url;
    private final int toolbarColor;
    private ServiceCallback callback;

    public ChromeTabUtil(Activity activity, String url, int toolbarColor, ServiceCallback callback) {
        this.activity = activity;
        this.url = url;
        this.toolbarColor = toolbarColor;
        this.callback = callback;
        callback.connected(null);
    }

    public void launchChromeTab() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        if (toolbarColor != -1) {
            builder.setToolbarColor(toolbarColor);
        }
        builder.build().launchUrl(activity, Uri.parse(url));
    }

    public void unBind() {
        if (callback != null) {
            callback.disconnected();
            callback = null;
        }
    }
}
