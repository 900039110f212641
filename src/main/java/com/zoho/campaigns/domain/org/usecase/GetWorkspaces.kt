/*
 * Retrieves the workspace list through OrgDataContract and relays it to the use case callback,
 * with the AppError going to onError on failure.
 */
package com.zoho.campaigns.domain.org.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.org.OrgDataContract
import com.zoho.campaigns.domain.org.model.Workspace

class GetWorkspaces(val dataContract: OrgDataContract): UseCase<GetWorkspaces.RequestValue, GetWorkspaces.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.getWorkspaces(object : OrgDataContract.OnGetWorkspacesCallback{
            // The list is forwarded as is, with no filtering or sorting, so an empty list still
            // counts as success.
            override fun onGetWorkspacesSuccessful(workspaceList: List<Workspace>) {
                useCaseCallBack.onSuccess(ResponseValue(workspaceList))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }

        })
    }

    /**
     * Carries no data, because the call takes only the callback.
     */
    class RequestValue(): UseCase.RequestValue

    class ResponseValue(val workspaceList: List<Workspace>): UseCase.ResponseValue
}
