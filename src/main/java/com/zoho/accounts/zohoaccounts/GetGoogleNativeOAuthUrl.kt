/*
 * Returns, unchanged, whatever the handler's getOAuthTokenForGoogleNative produces for the given
 * activity and access token.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity

/**
 * Returns the Google Native OAuth URL.
 */
internal fun getGoogleNativeOAuthUrl(
    accountsHandler: AccountsHandler,
    activity: Activity,
    accessToken: String
): String {
    return accountsHandler.getOAuthTokenForGoogleNative(activity, accessToken)
}
