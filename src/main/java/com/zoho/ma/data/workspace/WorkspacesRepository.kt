/*
 * Sends workspace requests according to a RequestType and reports each outcome through a
 * caller-supplied suspend callback, not through a return value. For permissions, DATABASE_ONLY
 * emits nothing and NETWORK_ONLY calls the API once and forwards its success or failure.
 * DATABASE_AND_NETWORK recurses into those two cases in that order. The workspace list instead
 * calls the API for every type and only attaches the type to the result.
 */
package com.zoho.ma.data.workspace

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.ApiResultSuccess

class WorkspacesRepository constructor(
    private val workspacesApi: WorkspacesApi,
    private val workspacesDatabase: WorkspacesDatabase
) {

    suspend fun getWorkspacePermissions(
        type: RequestType,
        portalId: String,
        workspaceId: String,
        flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ): Unit {
        when (type) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is read from the database
            }

            RequestType.NETWORK_ONLY -> {
                // Either outcome is rewrapped in a new ApiResultSuccess or ApiFailure so that it
                // matches the callback's ApiResult<Success<Any>, Error> parameter.
                when (val resultSuccess = workspacesApi.fetchWorkspacePermissions(
                    portalId,
                    workspaceId
                )) {
                    is ApiResultSuccess -> {
                        flowCollector(ApiResultSuccess(resultSuccess.value))
                    }
                    is ApiFailure -> flowCollector(ApiFailure(resultSuccess.value))
                }
            }

            // Because the DATABASE_ONLY branch emits nothing, this case calls the callback exactly
            // once, with the network result.
            RequestType.DATABASE_AND_NETWORK -> {
                // Database request first
                getWorkspacePermissions(
                    RequestType.DATABASE_ONLY,
                    portalId,
                    workspaceId,
                    flowCollector
                )
                // Then the network request
                getWorkspacePermissions(
                    RequestType.NETWORK_ONLY,
                    portalId,
                    workspaceId,
                    flowCollector
                )
            }
        }
        return Unit
    }

    suspend fun getWorkspaces(
        type: RequestType,
        portalId: String,
        flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit
    ): Unit {
        // The type does not choose the source here: even DATABASE_ONLY goes to the network. With
        // NETWORK_ONLY, a successful call emits Success(workspaces, NETWORK_ONLY), where
        // workspaces is the list taken from the response's data.
        when (val resultSuccess = workspacesApi.fetchWorkspaces(portalId)) {
            is ApiResultSuccess -> {
                flowCollector(
                    ApiResultSuccess(
                        Success(
                            resultSuccess.value.data.workspaces,
                            type
                        )
                    )
                )
            }
            is ApiFailure -> flowCollector(ApiFailure(resultSuccess.value))
        }
        return Unit
    }
}
