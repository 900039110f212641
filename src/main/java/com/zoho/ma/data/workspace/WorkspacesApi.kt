/*
 * Builds GET requests for a portal's workspace list and for the current user's permissions in one
 * workspace. Each request goes to the network service with a deserializer for its response type
 * and a workspace header. Both methods build their URLs from the provider's base URL, the portal
 * id and the companion path segments. They return the service's result unchanged.
 */
package com.zoho.ma.data.workspace

import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.workspace.responsemodel.GetWorkspacePermissionsResponse
import com.zoho.ma.data.workspace.responsemodel.GetWorkspacesResponse
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class WorkspacesApi constructor(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {
    /**
     * For portal "p1" and workspace "w9" the URL is base/p1/workspaces/w9/current, and the same
     * workspace id is also sent in the header.
     */
    suspend fun fetchWorkspacePermissions(portalId: String, workspaceId: String): ApiResult<Success<GetWorkspacePermissionsResponse>, Error> {
        val url =
            "${baseUrlProvider.baseUrl}/$portalId/$PATH_WORKSPACES/$workspaceId/$PATH_CURRENT"
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(url, GetWorkspacePermissionsResponse.serializer(), headers)
    }

    suspend fun fetchWorkspaces(portalId: String): ApiResult<Success<GetWorkspacesResponse>, Error> {
        val url = "${baseUrlProvider.baseUrl}/$portalId/$PATH_WORKSPACES"
        // The list request has no workspace id to name, so the header carries the fixed value -1.
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to "-1")
        return networkService.getV2(url, GetWorkspacesResponse.serializer(), headers)
    }

    companion object {
        private const val PATH_CURRENT = "current"
        private const val PATH_WORKSPACES = "workspaces"
    }
}
