package com.zoho.ma.data.campaignsV3

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.campaignsV3.responsemodel.WebBrowserResponse
import com.zoho.ma.data.campaignsV3.responsemodel.WinnerDetailResponseModel
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.domain.campaignV3.model.CmpReportStats
import com.zoho.ma.domain.campaignV3.model.ValidateCampaignResponse
import com.zoho.ma.ktextensions.getJsonObjectOrNull
import f7.ApiFailure
import f7.ApiResult
import f7.ApiResultSuccess
import kotlinx.coroutines.flow.FlowCollector

class CampaignsRepository(private val campaignApi: CampaignsApi) {

    suspend fun validateCampaign(
        requestType: RequestType,
        portalId: String,
        orgId: String,
        campaignId: String,
        flowCollector: FlowCollector<ApiResult>
    ) {
        when(requestType){
            RequestType.DATABASE_ONLY->TODO()
            RequestType.NETWORK_ONLY->{
                when (val result = campaignApi.validateCampaign(portalId, orgId, campaignId)) {
                    is ApiResultSuccess -> {
                        val success = result.value as Success<*>
                        // Only the campaign detail is passed on. It is re-wrapped and tagged
                        // NETWORK_ONLY so collectors can tell where the value came from.
                        flowCollector.emit(ApiResultSuccess(Success((success.data as ValidateCampaignResponse).campaignDetail,RequestType.NETWORK_ONLY)))
                    }
                    is ApiFailure -> {
                        // The failure is re-emitted with its original Error payload, so callers
                        // see the same error the API returned.
                        flowCollector.emit(ApiFailure(result.value as Error))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK->TODO()
        }
    }

    /**
     * Unlike the other calls, this returns the API result directly instead of emitting it to a
     * collector.
     */
    suspend fun validateCampaignName(portalId: String, orgId: String, campaignId: String): ApiResult {
        return campaignApi.validateCampaignName(portalId, orgId, campaignId)
    }

    suspend fun getWebBrowserStats(requestType: RequestType, portalId: String, orgId: String, campaignId: String, flowCollector: FlowCollector<ApiResult>){
        when(requestType){
            RequestType.DATABASE_ONLY->{}
            RequestType.NETWORK_ONLY->{
                when (val result = campaignApi.getWebBrowserStats(portalId, orgId, campaignId)) {
                    is ApiResultSuccess -> {
                        val success = result.value as Success<*>
                        // Only the browser report list is forwarded. The rest of the response is
                        // dropped and the value is tagged NETWORK_ONLY.
                        flowCollector.emit(ApiResultSuccess(Success((success.data as WebBrowserResponse).browserReports,RequestType.NETWORK_ONLY)))
                    }
                    is ApiFailure -> {
                        flowCollector.emit(ApiFailure(result.value as Error))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK->{
                // The database branch runs first and emits nothing, so the collector receives only
                // the network result from this pair of calls.
                getWebBrowserStats(RequestType.DATABASE_ONLY,portalId, orgId, campaignId , flowCollector)
                getWebBrowserStats(RequestType.NETWORK_ONLY,portalId, orgId, campaignId, flowCollector)
            }
        }
    }

    suspend fun getWinnerDetail(requestType: RequestType,portalId: String, orgId: String, campaignId: String, flowCollector: FlowCollector<ApiResult>){
        when(requestType){
            RequestType.DATABASE_ONLY->{}
            RequestType.NETWORK_ONLY->{
                when (val result = campaignApi.getWinnerDetail(portalId, orgId, campaignId)) {
                    is ApiResultSuccess -> {
                        val success = result.value as Success<*>
                        // Only the winner detail field is forwarded, tagged NETWORK_ONLY.
                        flowCollector.emit(ApiResultSuccess(Success((success.data as WinnerDetailResponseModel).winnerDetail_2,RequestType.NETWORK_ONLY)))
                    }
                    is ApiFailure -> {
                        flowCollector.emit(ApiFailure(result.value as Error))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK->{
                // The database branch runs first and emits nothing, so the collector receives only
                // the network result from this pair of calls.
                getWinnerDetail(RequestType.DATABASE_ONLY,portalId, orgId, campaignId , flowCollector)
                getWinnerDetail(RequestType.NETWORK_ONLY,portalId, orgId, campaignId, flowCollector)
            }
        }
    }

    suspend fun launchCampaign(){

    }

    suspend fun performCampaignActions(){

    }

    suspend fun selectABWinner(){

    }

    suspend fun updateCampaign(){

    }

    /**
     * This sets fields on the given campaign objects. A campaign whose stats are null, or yield no
     * parsed object, keeps its previous resolved counts.
     */
    fun setCampaignReportStat(list: List<CampaignV3>){
        list.forEach { campaign ->
            campaign.cmpReportStats?.getJsonObjectOrNull(CmpReportStats.serializer())?.let {
                // Counts are stored as text, so an opens count of 42 becomes "42".
                campaign.opensCountResolved=it.opensCount.toString()
                campaign.clicksCountResolved = it.clicksCount.toString()
            }
        }
    }

}
