/*
 * Accepts a WebView callback value, casts it to String and hands it to ignoreJsResult.
 */
package com.zoho.ma.viewpresenter.whatsapp;

import android.webkit.ValueCallback;

public final class WhatsappValueCallback implements ValueCallback {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        WhatsappContentHelper$addHeader$1$5$1.ignoreJsResult((String) obj);
    }
}
