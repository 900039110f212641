/*
 * Use case typed on CreateOrg's request and response values, holding an OrgDataContract. Its own
 * RequestValue carries a RequestType, and its ResponseValue carries nothing.
 */
package com.zoho.campaigns.domain.org.usecase

import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.datasource.org.OrgDataContract

class AssociateToPortal(val dataContract: OrgDataContract): UseCase<CreateOrg.RequestValue, CreateOrg.ResponseValue>() {
    override fun executeUseCase(requestValue: CreateOrg.RequestValue) {
        // Does nothing; no callback is invoked.
    }

    class RequestValue(val requestType: RequestType): UseCase.RequestValue

    class ResponseValue(): UseCase.ResponseValue
}
