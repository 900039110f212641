package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/**
 * Fetches the user info for the given access token.
 *
 * @param accessToken access token
 * @param baseURL     base URL to fetch the user info from
 * @return the response of the user info call
 */
internal fun IAMOAuth2SDKImpl.fetchUserInfoResponse(
    accessToken: IAMToken,
    baseURL: String
): IAMNetworkResponse = callToFetchUserInfo(accessToken, baseURL)
