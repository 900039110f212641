/*
 * Fetches the pre-mapping field metadata for a sync. It hands the request's details string and
 * campaign organisation id to the data contract's getPreMappingFields and turns the contract's
 * callback into this use case's result. On success the returned list is wrapped in a
 * ResponseValue, and a data-not-available AppError is passed to onError unchanged.
 */
package com.zoho.campaigns.domain.synccrm.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.synccrm.SyncCRMDataContract
import com.zoho.campaigns.domain.synccrm.model.CRMAndCampaignMetaData
import java.util.ArrayList

class GetPreMappingFields(private val syncCRMDataContract: SyncCRMDataContract) : UseCase<GetPreMappingFields.RequestValue, GetPreMappingFields.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        syncCRMDataContract.getPreMappingFields(requestValue.details,requestValue.campaignOrgId,object : SyncCRMDataContract.OnGetMappedSyncCallback{
            override fun onGetMappedSyncSuccessful(crmAndCampaignMetaData: ArrayList<CRMAndCampaignMetaData>) {
                useCaseCallBack.onSuccess(ResponseValue(crmAndCampaignMetaData))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    class RequestValue(val details : String,val campaignOrgId : Long) : UseCase.RequestValue
    /**
     * Keeps the list reference exactly as the contract delivered it, with no copy or filtering.
     */
    class ResponseValue(val crmAndCampaignMetaData: ArrayList<CRMAndCampaignMetaData>) : UseCase.ResponseValue

}
