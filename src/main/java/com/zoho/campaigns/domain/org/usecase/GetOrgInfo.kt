/*
 * Fetches organization metadata through OrgDataContract and forwards the result to the use case
 * callback. On success the OrgMeta is wrapped in ResponseValue; otherwise the AppError goes to
 * onError unchanged.
 */
package com.zoho.campaigns.domain.org.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.org.OrgDataContract
import com.zoho.campaigns.domain.org.model.OrgMeta

class GetOrgInfo(val dataContract: OrgDataContract): UseCase<GetOrgInfo.RequestValue, GetOrgInfo.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {

        dataContract.getOrgInfo(object: OrgDataContract.OnGetOrgInfoCallback {
            override fun onGetOrgInfoSuccessful(orgMeta: OrgMeta) {
                useCaseCallBack.onSuccess(ResponseValue(orgMeta))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })

    }

    /**
     * Carries no data, because the fetch needs no input beyond the callback.
     */
    class RequestValue(): UseCase.RequestValue

    class ResponseValue(val orgMeta: OrgMeta): UseCase.ResponseValue
}
