/*
 * Builds the current-user endpoint URL from the base URL that BaseUrlProvider supplies. It passes
 * that URL, the response serializer and a workspace header to NetworkService.getV2 and returns the
 * typed result unchanged.
 */
package com.zoho.ma.data.users

import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.users.responsemodel.GetCurrentUserDetailsResponse
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class UsersApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {
    companion object {
        /**
         * With base URL b, portal "p1" gives b/p1/users/current-user, and an empty portal id gives
         * b/users/current-user.
         */
        const val PATH_USERS = "users"
        const val PATH_CURRENT_USER = "current-user"
    }

    /**
     * Fetches current logged-in user details.
     */
    suspend fun fetchCurrentUserDetails(
        portalId: String,
        workspaceId: String
    ): ApiResult<Success<GetCurrentUserDetailsResponse>, Error> =
        networkService.getV2(
            // The portal segment is only added when a portal id is given
            "${baseUrlProvider.baseUrl}${if (portalId.isNotEmpty()) "/$portalId" else ""}/$PATH_USERS/$PATH_CURRENT_USER",
            GetCurrentUserDetailsResponse.serializer(),
            mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
}
