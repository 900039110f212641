/*
 * Routes the logout-or-retain decision to the shared static tokenCallback; both methods do nothing
 * while it is null.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

class RedirectionLogoutCallBack : CheckAndLogoutCallBack {
    /**
     * Logout is reported through the success path, as a token built from close_account.
     */
    override fun logoutUser() {
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchComplete(IAMToken(IAMErrorCodes.close_account))
    }

    /**
     * Only the error token's status reaches the app.
     */
    override fun retainUser(error: IAMToken) {
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(error.status)
    }
}
