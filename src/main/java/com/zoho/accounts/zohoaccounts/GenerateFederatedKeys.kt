/*
 * Generates keys through CryptoUtil using the SDK instance's stored context.
 */
package com.zoho.accounts.zohoaccounts

suspend fun IAMOAuth2SDKImpl.generateFederatedKeys() {
    CryptoUtil.generateKeys(mContext)
}
