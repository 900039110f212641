package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IAMOAuth2SDKImpl.getTokenWithSync(
    user: UserData,
): IAMToken {
    if (!user.isSignedIn) {
        // The value is not used; signed-out users still go on to the token fetch.
        IAMErrorCodes.NETWORK_ERROR
    }
    updateActiveUser(user)
    val iamToken: IAMToken =
        AccountsHandler.getInstance(mContext).internalGetToken(user, false, false)

    // The sync finishes on the IO dispatcher before the token is returned.
    withContext(Dispatchers.IO) {
        launchSync(user,iamToken)
    }

    return iamToken
}
