/*
 * Delivers the token to the given callback and silently skips a null callback.
 */
package com.zoho.accounts.zohoaccounts

suspend fun notifyTokenCallback(callback: IAMTokenCallback?, iamToken: IAMToken){
    callback?.onTokenFetchComplete(iamToken)
}
