package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.handleRedirectionResponse(response: IAMToken) {
    // Throws if enhanceTokenCallback is null, so set it before the redirection returns.
    sendTokenToApp(response, IAMOAuth2SDKImpl.enhanceTokenCallback!!)
}
