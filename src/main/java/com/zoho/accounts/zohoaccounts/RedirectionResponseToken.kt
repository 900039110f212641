/*
 * Synchronously fetches a token for the SDK's current user through AccountsHandler.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.redirectionResponseToken(): IAMToken {
    return AccountsHandler.getInstance(mContext).internalGetToken(IAMOAuth2SDKImpl.currentUserData, true, false)
}
