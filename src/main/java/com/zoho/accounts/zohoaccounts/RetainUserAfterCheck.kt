package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

/**
 * This function tells the callback to retain the user
 * @param checkAndLogoutCallBack - Callback that is going to handle the response of checkAndLogout function
 */
fun retainUserAfterCheck(checkAndLogoutCallBack: CheckAndLogoutCallBack) {
    // The callback gets a new token built from status OK alone, not a fetched token.
    checkAndLogoutCallBack.retainUser(IAMToken(IAMErrorCodes.OK))

}
