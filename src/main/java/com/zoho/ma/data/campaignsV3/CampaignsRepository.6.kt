package com.zoho.ma.data.campaignsV3

import apiresult.ApiFailure
import apiresult.ApiResult
import apiresult.ApiResultSuccess
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.campaignsV3.responsemodel.NonMarketingCountResponse
import com.zoho.ma.data.campaignsV3.responsemodel.TestVariationResponse
import com.zoho.ma.domain.campaignV3.model.SenderAddressResponse
import com.zoho.ma.domain.campaignV3.model.TestVariationModel

// Repository for campaign data fetched through CampaignsApi; the result of each
// request is handed to a suspending callback.
class CampaignsRepository(
    private val campaignApi: CampaignsApi
) {

    suspend fun getNonMarketingCount(
        requestType: RequestType,
        zuid: String,
        filter: String,
        campaignId: String,
        collector: suspend (ApiResult<Success<NonMarketingCount>>) -> Unit
    ) {
        // DATABASE_ONLY returns without calling the collector.
        when (requestType) {
            RequestType.DATABASE_ONLY -> {}
            RequestType.NETWORK_ONLY -> {
                // On success the payload must be a NonMarketingCountResponse, or the cast throws
                // ClassCastException. Only campaignDetail is passed on, tagged NETWORK_ONLY. A
                // failure is forwarded with its original error.
                when (val result = campaignApi.getNonMarketingCount(zuid, filter, campaignId)) {
                    is ApiResultSuccess -> collector(
                        ApiResultSuccess(
                            Success(
                                (result.successData.data as NonMarketingCountResponse).campaignDetail,
                                RequestType.NETWORK_ONLY
                            )
                        )
                    )
                    is ApiFailure -> collector(ApiFailure(result.error))
                }
            }
            // The database pass runs before the network pass, but it emits nothing, so the
            // collector gets exactly one call, carrying the network result.
            RequestType.DATABASE_AND_NETWORK -> {
                getNonMarketingCount(RequestType.DATABASE_ONLY, zuid, filter, campaignId, collector)
                getNonMarketingCount(RequestType.NETWORK_ONLY, zuid, filter, campaignId, collector)
            }
        }
    }

    suspend fun getSenderAddressDetail(
        requestType: RequestType,
        zuid: String,
        campaignId: String,
        collector: suspend (ApiResult<Success<SenderAddressModel>>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> TODO()
            RequestType.NETWORK_ONLY -> {
                // Only the senders list of the SenderAddressResponse reaches the collector, tagged
                // NETWORK_ONLY.
                when (val result = campaignApi.getSenderDetail(zuid, campaignId)) {
                    is ApiResultSuccess -> collector(
                        ApiResultSuccess(
                            Success((result.successData.data as SenderAddressResponse).senders, RequestType.NETWORK_ONLY)
                        )
                    )
                    is ApiFailure -> collector(ApiFailure(result.error))
                }
            }
            RequestType.DATABASE_AND_NETWORK -> TODO()
        }
    }

    /**
     * The survey calls skip the RequestType and collector pattern and return the API result to the
     * caller unchanged.
     */
    suspend fun getSurveyScoreStats(zuid: String, campaignId: String, filter: String) =
        campaignApi.getSurveyScore(zuid, campaignId, filter)

    suspend fun getSurveySourceStat(zuid: String, campaignId: String, filter: String) =
        campaignApi.getSurveySourceStat(zuid, campaignId, filter)

    suspend fun getSurveyStats(zuid: String, campaignId: String, filter: String) =
        campaignApi.getSurveyStats(zuid, campaignId, filter)

    suspend fun getSurveyTimeLine(zuid: String, campaignId: String, filter: String) =
        campaignApi.getSurveyTimeLine(zuid, campaignId, filter)

    suspend fun getTestVariation(
        requestType: RequestType,
        zuid: String,
        filter: String,
        campaignId: String,
        collector: suspend (ApiResult<Success<TestVariationModel>>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {}
            RequestType.NETWORK_ONLY -> {
                // The success payload must be a TestVariationResponse, or the cast throws.
                when (val result = campaignApi.getTestVariation(zuid, filter, campaignId)) {
                    is ApiResultSuccess -> collector(
                        ApiResultSuccess(Success((result.successData.data as TestVariationResponse).testVariationModel, RequestType.NETWORK_ONLY))
                    )
                    is ApiFailure -> collector(ApiFailure(result.error))
                }
            }
            // As with the non-marketing count, the collector gets one call here, from the network
            // pass.
            RequestType.DATABASE_AND_NETWORK -> {
                getTestVariation(RequestType.DATABASE_ONLY, zuid, filter, campaignId, collector)
                getTestVariation(RequestType.NETWORK_ONLY, zuid, filter, campaignId, collector)
            }
        }
    }
}
