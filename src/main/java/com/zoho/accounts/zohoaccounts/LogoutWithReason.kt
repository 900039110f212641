package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.constants.ForceTokenReason
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

/**
 * This function passes the token to app with the given reason
 * @param user - The user to whom the token belongs to
 * @param token - Holds an IAMToken object
 * @param checkAndLogoutCallBack - Callback that is going to handle the response of checkAndLogout function
 * @param forceTokenReason - Reason for forcing the token to app (see the ForceTokenReason class)
 */
fun IAMOAuth2SDKImpl.logoutWithReason(user: UserData, token : IAMToken, checkAndLogoutCallBack: CheckAndLogoutCallBack, forceTokenReason : ForceTokenReason) {
    // The enum constant's name becomes the reason string, so renaming a ForceTokenReason constant
    // changes the value sent.
    sendTokenToAppForCheckAndLogout(user, token, checkAndLogoutCallBack,forceTokenReason.name)

}
