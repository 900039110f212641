/*
 * Fetches a portal's users by building a path from the portal id plus "/users" and pairing it with
 * the UsersResponse deserializer. NetworkService sends the request, and its ApiResult is returned
 * unchanged.
 */
package com.zoho.ma.kmp.User

import com.zoho.ma.kmp.User.responsemodel.UsersResponse
import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.network.NetworkRequestData
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError

class UserAPI(private val networkService: NetworkService) {

    suspend fun getUsers(parameter: BaseParameter): ApiResult<UsersResponse, ZMAError> {
        // A portalId of 42 gives "42/users", a relative path with no leading slash.
        val url = StringBuilder().append(parameter.portalId).append("/users").toString()

        val networkRequestData =
            NetworkRequestData(url, UsersResponse.serializer())
        return networkService.makeRequest(networkRequestData)
    }
}
