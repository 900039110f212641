// Stand-in for the business-card scanner's engine start callback
// (com.zoho.scanner.listeners.RecognizerInitListener): told whether the engine started.
package com.zoho.scanner.listeners;

public interface RecognizerInitListener {
    void onInitSuccess(String message);

    void onInitError(String message, int errorCode);
}
