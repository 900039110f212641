/*
 * Sends a role update for an org role and an optional workspace role through the role data
 * contract, then reports the result to the use case callback. On success the returned permission
 * map, keyed by string, is wrapped in ResponseValue. A data-unavailable error is passed to onError
 * unchanged.
 */
package com.zoho.campaigns.domain.role.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.role.RoleDataContract
import com.zoho.campaigns.domain.org.model.Permission

class UpdateRoles(private val roleDataContract: RoleDataContract) :
    UseCase<UpdateRoles.RequestValue, UpdateRoles.ResponseValue>(){
    override fun executeUseCase(requestValue: RequestValue) {
        roleDataContract.updateRoles(requestValue.requestType, requestValue.orgRole, requestValue.workspaceRole, object :
            RoleDataContract.OnGetRolesCallback {
            override fun onGetRolesSuccessful(permissionMap: LinkedHashMap<String, Permission>) {
                useCaseCallBack.onSuccess(ResponseValue(permissionMap))
            }

            override fun onGetRolesSuccessful() {

            }

            override fun onDataNotAvailable(appError: AppError) {
               useCaseCallBack.onError(appError)
            }

        })
    }


    /**
     * The LinkedHashMap keeps the permissions in the order the data source inserted them.
     */
    class ResponseValue(val permissionMap: LinkedHashMap<String, Permission>) : UseCase.ResponseValue


    class RequestValue(val requestType: RequestType, val orgRole: String
                       , val workspaceRole: String?) : UseCase.RequestValue
}
