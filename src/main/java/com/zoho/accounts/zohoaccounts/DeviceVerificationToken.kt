package com.zoho.accounts.zohoaccounts

/**
 * This function fetches the token used for checking the device verification status
 * @param user - Holds UserData for whom the token should be fetched
 */
suspend fun IAMOAuth2SDKImpl.getDeviceVerificationToken(user : UserData)  = getToken(user)
