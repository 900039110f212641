/*
 * Fetches the roles for an org role and an optional workspace role through the role data contract,
 * then reports them to the use case callback. executeUseCase passes the request fields straight to
 * getRoles. A successful result is wrapped in ResponseValue, and a data-unavailable error is
 * passed to onError unchanged.
 */
package com.zoho.campaigns.domain.role.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.role.RoleDataContract
import com.zoho.campaigns.domain.org.model.Permission
import com.zoho.campaigns.domain.role.model.Role

class GetRole(private val roleDataContract: RoleDataContract) :
    UseCase<GetRole.RequestValue, GetRole.ResponseValue>() {


    override fun executeUseCase(requestValue: RequestValue) {
        roleDataContract.getRoles(requestValue.requestType,requestValue.orgRole,requestValue.workspaceRole,object :
            RoleDataContract.OnGetRolesFromNetworkCallback {
            override fun onGetRolesFromNetworkSuccessful(roles: List<Role>) {
                useCaseCallBack.onSuccess(ResponseValue(roles))
            }

            override fun onGetPermissionsSuccessful(permissionMap: LinkedHashMap<String, Permission>) {
                TODO("Not yet implemented")
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }


    /**
     * workspaceRole may be null and is passed to the data contract as it is.
     */
    class RequestValue(
        val requestType: RequestType,
        val orgRole: String,
        val workspaceRole: String?
    ) : UseCase.RequestValue
    class ResponseValue(val roles: List<Role>) : UseCase.ResponseValue
}
