/*
 * Handles the user info result of an OAuth login. Success tags the user with the location, adds
 * and logs in the user with the new tokens, then starts a sync; other failures go to the token
 * failure handler.
 */
package com.zoho.accounts.zohoaccounts

class OauthLoginUserFetchListener(
    private val locationMeta: String,
    private val sdk: IAMOAuth2SDKImpl,
    private val refreshToken: String,
    private val accessToken: InternalIAMToken,
    private val clientSecret: String,
    private val urlFor: String,
    private val accountsBaseUrl: String
): UserData.UserFetchListener {
    override fun onFailed(errorCode: IAMErrorCodes) {
        if (errorCode == IAMErrorCodes.user_already_logged_in) {
            val accountsHandler = AccountsHandler.getInstance(sdk.mContext)
            // The user is already signed in, so the newly issued refresh token is revoked, with no
            // callback.
            accountsHandler.revoke(accountsBaseUrl, refreshToken, null)
            val currentUser = sdk.getUser(errorCode.zuid)
            // If no stored user matches the error's zuid, nothing further happens.
            currentUser?.let {
                sdk.getToken(it, TokenAfterLoginFailure(sdk, it, urlFor, errorCode))
            }
        } else {
            sdk.handleFailureTokenCallback(urlFor, errorCode)
        }
    }

    override fun onSuccess(userData: UserData) {
        userData.locationMeta = locationMeta
        sdk.checkAddAndLoginUser(
            userData,
            refreshToken,
            accessToken,
            clientSecret,
            IAMOAuth2SDKImpl.tokenCallback,
            urlFor
        )
        sdk.launchSync(userData, IAMToken(accessToken))
    }
}
