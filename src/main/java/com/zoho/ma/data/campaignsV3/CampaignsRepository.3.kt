package com.zoho.ma.data.campaignsV3

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.NoDataError
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.campaignsV3.filter.CampaignListRequest
import apiresult.ApiFailure
import apiresult.ApiResult
import apiresult.ApiResultSuccess

// Loads campaigns and their delivery and device stats from the network and
// passes each result to the given callback.
class CampaignsRepository(
    private val campaignApi: CampaignsApi,
) {
    /**
     * Results and failures both reach flowCollector rather than a return value. DATABASE_ONLY
     * never invokes it, and the other two types invoke it exactly once.
     */
    suspend fun getCampaigns(
        requestType: RequestType,
        zuid: String,
        orgId: String,
        request: CampaignListRequest,
        flowCollector: suspend (ApiResult<*, *>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }

            RequestType.NETWORK_ONLY -> {
                val campaignsResult = campaignApi.getCampaigns(zuid, orgId, request)

                when (campaignsResult) {
                    is ApiResultSuccess -> {
                        val cResponse = campaignsResult.value.data
                        val campaigns = cResponse.campaigns

                        // An empty first page (fromIndex 0) is reported as NoDataError. An empty
                        // later page is still a success with an empty list, so a pager can tell
                        // "no campaigns at all" from "no more pages".
                        if (campaigns.isEmpty() && request.fromIndex == 0 ) {
                            flowCollector.invoke(ApiFailure(NoDataError()))
                        } else {
                            // Runs on the same list that is emitted, before the callback sees it.
                            setCampaignReportStat(campaigns)
                            flowCollector.invoke(
                                ApiResultSuccess(
                                    Success(
                                        cResponse.campaigns,
                                        requestType
                                    )
                                )
                            )

                        }

                    }

                    is ApiFailure -> {
                        // The error is rewrapped so the callback's result types match those of the
                        // success branch.
                        flowCollector.invoke(ApiFailure(campaignsResult.error))
                    }
                }
            }

            // Runs the database step before the network one, so any cached result would reach the
            // callback first. The database step emits nothing, so only the network result arrives.
            RequestType.DATABASE_AND_NETWORK -> {
                getCampaigns(
                    RequestType.DATABASE_ONLY,
                    zuid,
                    orgId,
                    request,
                    flowCollector
                )
                getCampaigns(
                    RequestType.NETWORK_ONLY,
                    zuid,
                    orgId,
                    request,
                    flowCollector
                )
            }
        }
    }

    /**
     * Unlike campaigns, an empty delivery report is not turned into NoDataError; it is passed on
     * as a success.
     */
    suspend fun getDeliveryStats(
        requestType: RequestType,
        zuid: String,
        orgId: String,
        campaignKey: String,
        flowCollector: suspend (ApiResult<*, *>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }

            RequestType.NETWORK_ONLY -> {
                val statsAsResult =
                    campaignApi.getDeliveryStats(
                        zuid,
                        orgId,
                        campaignKey
                    )

                when (statsAsResult) {
                    is ApiResultSuccess -> {
                        val stats = statsAsResult.value.data

                        flowCollector.invoke(
                            ApiResultSuccess(
                                Success(
                                    stats.deliveryReport,
                                    RequestType.NETWORK_ONLY
                                )
                            )
                        )
                    }

                    is ApiFailure -> {
                        flowCollector.invoke(ApiFailure(statsAsResult.error))

                    }
                }
            }

            RequestType.DATABASE_AND_NETWORK -> {
                getDeliveryStats(
                    RequestType.DATABASE_ONLY,
                    zuid,
                    orgId,
                    campaignKey,
                    flowCollector
                )

                getDeliveryStats(
                    RequestType.NETWORK_ONLY,
                    zuid,
                    orgId,
                    campaignKey,
                    flowCollector
                )
            }
        }
    }

    /**
     * Same flow as getDeliveryStats: only deviceStatsReports is emitted, tagged NETWORK_ONLY, and
     * an empty report still counts as a success.
     */
    suspend fun getDeviceStats(
        requestType: RequestType,
        zuid: String,
        orgId: String,
        campaignKey: String,
        flowCollector: suspend (ApiResult<*, *>) -> Unit
    ) {
        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // Nothing is loaded from the database.
            }

            RequestType.NETWORK_ONLY -> {
                val deviceStatsAsResult =
                    campaignApi.getDeviceStats(
                        zuid,
                        orgId,
                        campaignKey
                    )

                when (deviceStatsAsResult) {
                    is ApiResultSuccess -> {
                        val deviceStats = deviceStatsAsResult.value.data

                        flowCollector.invoke(
                            ApiResultSuccess(
                                Success(
                                    deviceStats.deviceStatsReports,
                                    RequestType.NETWORK_ONLY
                                )
                            )
                        )
                    }

                    is ApiFailure -> {
                        flowCollector.invoke(ApiFailure(deviceStatsAsResult.error))
                    }
                }
            }

            RequestType.DATABASE_AND_NETWORK -> {
                getDeviceStats(
                    RequestType.DATABASE_ONLY,
                    zuid,
                    orgId,
                    campaignKey,
                    flowCollector
                )

                getDeviceStats(
                    RequestType.NETWORK_ONLY,
                    zuid,
                    orgId,
                    campaignKey,
                    flowCollector
                )
            }
        }
    }
}
