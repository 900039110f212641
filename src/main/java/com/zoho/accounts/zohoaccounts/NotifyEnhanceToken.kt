/*
 * A suspending wrapper that hands the enhanced-scope token and its callback to
 * notifyEnhanceTokenToApp.
 */
package com.zoho.accounts.zohoaccounts

suspend fun IAMOAuth2SDKImpl.notifyEnhanceToken(scopeEnhanceResponse: IAMToken, callback: EnhanceTokenCallback){
    notifyEnhanceTokenToApp(scopeEnhanceResponse, callback)
}
