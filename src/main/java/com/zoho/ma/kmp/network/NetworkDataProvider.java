/*
 * Declares getters for an access token, app build id, base URL and user agent; the token getter
 * takes a Kotlin Continuation and can suspend.
 */
package com.zoho.ma.kmp.network;

import kotlin.coroutines.Continuation;

public interface NetworkDataProvider {
    Object getAccessToken(Continuation<? super String> continuation);

    String getAppBuildId();

    String getBaseUrl();

    String getUserAgent();
}
