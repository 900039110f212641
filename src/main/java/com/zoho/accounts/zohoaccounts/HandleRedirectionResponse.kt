package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun IAMOAuth2SDKImpl.handleRedirectionResponse(response: IAMToken) {
    // Throws if enhanceTokenCallback is null, so set it before the redirection returns.
    sendTokenToApp(response, IAMOAuth2SDKImpl.enhanceTokenCallback!!)
}

// Fetches the token off the main thread, then hands it to the app on the main thread.
suspend fun IAMOAuth2SDKImpl.handleRedirectionResponse() {
    // If the fetch throws, sendResponseAfterWait is skipped and the app gets no token.
    val token = withContext(Dispatchers.IO) {
        fetchCurrentTokenAfterWait()
    }
    withContext(Dispatchers.Main) {
        sendResponseAfterWait(token)
    }
}
