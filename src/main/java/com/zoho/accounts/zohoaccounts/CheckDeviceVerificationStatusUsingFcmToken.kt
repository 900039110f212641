/*
 * Suspending SDK extension that returns getToken's result for the given user.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun IAMOAuth2SDKImpl.fetchTokenForFcmVerification(
    userData: UserData,
): IAMToken = getToken(userData)
