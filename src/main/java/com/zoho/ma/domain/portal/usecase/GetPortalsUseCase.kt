/*
 * Fetches portals by passing the params' request type to the repository along with the listener's
 * onResult as the callback, so the result reaches the caller through the listener rather than a
 * return value.
 */
package com.zoho.ma.domain.portal.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.portal.PortalsRepository
import com.zoho.ma.domain.base.OnCompleteListener
import com.zoho.ma.domain.base.UseCaseParams
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetPortalsUseCase(val portalsRepository: PortalsRepository) {
    suspend fun invoke(
        arguments: GetPortalsUseCaseParams,
        onCompleteListener: OnCompleteListener<in ApiResult<Success<Any>, Error>>
    ) {
        portalsRepository.getPortals(arguments.requestType, onCompleteListener::onResult)
    }

    /**
     * The portal and workspace ids are always empty strings here; invoke reads only requestType.
     */
    class GetPortalsUseCaseParams(val requestType: RequestType) : UseCaseParams("", "")
}
