/*
 * Runs launchSync for the given user and token from a suspending context.
 */
package com.zoho.accounts.zohoaccounts

suspend fun IAMOAuth2SDKImpl.internalGetTokenLaunchSync(user: UserData, iamToken: IAMToken) {
    launchSync(user, iamToken)
}
