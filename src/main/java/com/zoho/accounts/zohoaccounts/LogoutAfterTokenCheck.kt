package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

/**
 * This function updates the last close account token refresh time when the token is valid and passes the token to the app
 * @param token - holds an IAMToken object
 * @param user - holds UserData object
 * @param checkAndLogoutCallBack - callback that is going to handle the response of checkAndLogout function
 */
fun IAMOAuth2SDKImpl.logoutAfterTokenCheck(token : IAMToken , user : UserData , checkAndLogoutCallBack: CheckAndLogoutCallBack)
{
    // Only an OK token records the close_account refresh time, so a failed fetch leaves it
    // unchanged; the token is passed on either way.
    if (token.status == IAMErrorCodes.OK) DBHelper.getInstance(mContext).updateLastTokenRefreshTime(user.zuid, "close_account", System.currentTimeMillis())
    sendTokenToAppForCheckAndLogout(user, token, checkAndLogoutCallBack, "close_account");

}
