/*
 * Fetches a user's token through internalGetToken with both flags false.
 */
package com.zoho.accounts.zohoaccounts

suspend fun AccountsHandler.fetchIamToken(user: UserData?): IAMToken {
    return internalGetToken(user, false, false)
}
