package com.zoho.accounts.zohoaccounts

/**
 * This function fetches a token for the given user
 * @param accountsHandler - An object of AccountsHandler
 * @param user - User data for which the token has to fetched
 */
fun fetchLogoutToken(accountsHandler: AccountsHandler , user : UserData) = accountsHandler.internalGetToken(user, true, false)
