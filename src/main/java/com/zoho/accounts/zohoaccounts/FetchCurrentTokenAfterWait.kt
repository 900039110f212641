/*
 * Suspends to fetch the current user's token from AccountsHandler; currentUserData must be
 * non-null, or the !! throws.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun IAMOAuth2SDKImpl.fetchCurrentTokenAfterWait(): IAMToken {
    return AccountsHandler.getInstance(mContext).internalGetToken(
        IAMOAuth2SDKImpl.currentUserData!!,
        true,
        false
    )
}
