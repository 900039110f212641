/*
 * Lists the workspaces in a portal by passing the request type and portal id to the repository and
 * forwarding its callback result, unchanged, to the listener.
 */
package com.zoho.ma.domain.workspace.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.workspace.WorkspacesRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetWorkspacesUseCase(private val workspacesRepository: WorkspacesRepository) {

    suspend operator fun invoke(
        params: GetWorkspacesParams,
        listener: OnCompleteListener<ApiResult<Success<Any>, Error>>
    ) {
        workspacesRepository.getWorkspaces(
            params.requestType,
            params.portalId,
        ) {
            // The listener fires only when the repository invokes this callback, and it gets the
            // same ApiResult with nothing added or checked here.
            listener.onResult(it)
        }
    }

    // Listing workspaces is portal-wide, so no workspace id is passed on.
    class GetWorkspacesParams(
        val requestType: RequestType,
        portalId: String
    ) : UseCaseParams(portalId, "")
}
