/*
 * Fetches permissions for one workspace by passing the request type, portal id and workspace id to
 * the repository, then relaying its callback result unchanged to the listener. It does no mapping
 * or error handling, so success and failure both reach the caller inside the ApiResult.
 */
package com.zoho.ma.domain.workspace.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.workspace.WorkspacesRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetWorkspacePermissionsUseCase(private val workspacesRepository: WorkspacesRepository) {

    suspend operator fun invoke(
        params: GetWorkspacePermissionsParams,
        listener: OnCompleteListener<ApiResult<Success<Any>, Error>>
    ) {
        workspacesRepository.getWorkspacePermissions(
            params.requestType,
            params.portalId,
            params.workspaceId
        ) {
            listener.onResult(it)
        }
    }

    /**
     * The portal and workspace ids go to UseCaseParams, which exposes them as the portalId and
     * workspaceId read above.
     */
    class GetWorkspacePermissionsParams(
        val requestType: RequestType,
        portalId: String,
        workspaceId: String,
    ) : UseCaseParams(portalId, workspaceId)
}
