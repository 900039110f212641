package com.zoho.accounts.zohoaccounts

import android.app.Activity

/**
 * Opens the Google Native OAuth URL in a custom Chrome Tab.
 */
internal fun startGoogleNativeOAuthChromeTab(activity: Activity, authUrl: String?) {
    val sdkImpl = IAMOAuth2SDKImpl.getInstance(activity)
    // A null authUrl is forwarded unchecked to startChromeTabActivity.
    sdkImpl.startChromeTabActivity(authUrl, 2, true)
}
