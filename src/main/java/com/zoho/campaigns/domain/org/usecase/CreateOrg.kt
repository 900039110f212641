/*
 * Creates an organization through OrgDataContract and relays the outcome to the use case callback.
 * On success the new org id is wrapped in ResponseValue; on failure the AppError is passed on
 * unchanged.
 */
package com.zoho.campaigns.domain.org.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.org.OrgDataContract

class CreateOrg(val dataContract: OrgDataContract): UseCase<CreateOrg.RequestValue, CreateOrg.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {

        // companyName and phoneNumber may be null and are passed on without checks.
        dataContract.createOrg(requestValue.companyName, requestValue.phoneNumber, requestValue.requestType, object:
            OrgDataContract.OnCreateOrgCallback {
            override fun onCreateOrgSuccessful(createdOrgId: String) {
                useCaseCallBack.onSuccess(ResponseValue(createdOrgId))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }

        })

    }

    /**
     * Both optional fields default to null, so a caller may supply only requestType.
     */
    class RequestValue( val companyName:String? = null,
                        val phoneNumber:String? = null,
                        val requestType:RequestType): UseCase.RequestValue

    class ResponseValue(val createOrgId: String): UseCase.ResponseValue
}
