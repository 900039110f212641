// Stand-in for the business-card scanner's text recognition engine
// (com.zoho.scanner.zocr.ZohoScanEngine). The recognizer itself can't be had here, so starting
// the engine reports that it is not available.
package com.zoho.scanner.zocr;

import android.content.Context;

import com.zoho.scanner.listeners.RecognizerInitListener;

public class ZohoScanEngine {
    public static final int ERROR_ENGINE_NOT_AVAILABLE = -1;

    private static ZohoScanEngine instance;

    private final String apiKey;

    private ZohoScanEngine(String apiKey) {
        this.apiKey = apiKey;
    }

    /** The one engine of the process; a later call replaces it with one for the new key. */
    public static synchronized ZohoScanEngine createInstance(Context context, String apiKey, Object options) {
        instance = new ZohoScanEngine(apiKey);
        return instance;
    }

    public void startEngine(Context context, RecognizerInitListener listener) {
        if (listener != null) {
            listener.onInitError("text recognition engine not available", ERROR_ENGINE_NOT_AVAILABLE);
        }
    }
}
