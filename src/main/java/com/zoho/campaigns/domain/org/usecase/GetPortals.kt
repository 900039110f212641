/*
 * Loads portal info through OrgDataContract for the given RequestType and relays it to the use
 * case callback. On success the PortalInfo is wrapped in ResponseValue; otherwise the AppError is
 * passed to onError.
 */
package com.zoho.campaigns.domain.org.usecase

import com.zoho.campaigns.authentication.viewpresenter.portal.PortalInfo
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.org.OrgDataContract

class GetPortals(val dataContract: OrgDataContract): UseCase<GetPortals.RequestValue, GetPortals.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {

        // requestType is the only input read from the request, and it goes to the data contract
        // unchanged.
        dataContract.getPortals(requestValue.requestType, object : OrgDataContract.OnGetPortalsCallback{
            override fun onGetPortalsSuccessful(portalInfo: PortalInfo) {
                useCaseCallBack.onSuccess(ResponseValue(portalInfo))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }

        })
    }

    class RequestValue(val requestType: RequestType): UseCase.RequestValue

    class ResponseValue(val portalInfo: PortalInfo): UseCase.ResponseValue
}
