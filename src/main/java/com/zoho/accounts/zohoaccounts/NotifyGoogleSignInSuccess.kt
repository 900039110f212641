/*
 * Passes the token to the stored Google native sign-in callback, or does nothing when none is set.
 */
package com.zoho.accounts.zohoaccounts

suspend fun notifyGoogleSignInSuccess(iamToken: IAMToken){
    IAMOAuth2SDKImpl.googleNativeSIgnInCallback?.onTokenFetchComplete(iamToken)
}
