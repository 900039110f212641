package com.zoho.ma.data.campaignsV3

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.campaignsV3.responsemodel.CampaignDetailResponse
import com.zoho.ma.data.campaignsV3.responsemodel.CampaignReportResponse
import f7.a_2
import f7.b_2
import f7.c_2

class CampaignsRepository(
    private val campaignApi: CampaignsApi
) {
    suspend fun getCampaignDetail(
        type: RequestType,
        orgId: String,
        campaignId: String,
        authToken: String,
        collector: suspend (c_2) -> Unit
    ) {
        // Nothing is read from a local store here, so a database-only request returns without
        // calling the collector.
        if (type == RequestType.DATABASE_ONLY) return
        // The combined type recurses: the database pass returns at once, so only the network pass
        // reaches the collector.
        if (type == RequestType.DATABASE_AND_NETWORK) {
            getCampaignDetail(RequestType.DATABASE_ONLY, orgId, campaignId, authToken, collector)
            getCampaignDetail(RequestType.NETWORK_ONLY, orgId, campaignId, authToken, collector)
            return
        }
        when (val result = campaignApi.getCampaignDetail(orgId, campaignId, authToken)) {
            is b_2 -> {
                // The cast throws ClassCastException if the payload is not a
                // CampaignDetailResponse.
                val campaign = (result.a.data as CampaignDetailResponse).campaignDetail.campaignDetailDataModel
                // Date and time are set before wrapping, so the collector receives the adjusted
                // model.
                setCampaignDateTime(campaign.campaign)
                // Tagged NETWORK_ONLY even when the caller asked for DATABASE_AND_NETWORK.
                Success(campaign, RequestType.NETWORK_ONLY).let {
                   collector(b_2(it))
                }
            }
            is a_2 -> collector(a_2(result.a))
        }
    }

    suspend fun getCampaignReports(
        type: RequestType,
        orgId: String,
        campaignId: String,
        authToken: String,
        collector: suspend (c_2) -> Unit
    ) {
        // Same request-type handling as getCampaignDetail.
        if (type == RequestType.DATABASE_ONLY) return
        if (type == RequestType.DATABASE_AND_NETWORK) {
            getCampaignReports(
                RequestType.DATABASE_ONLY,
                orgId,
                campaignId,
                authToken,
                collector
            )
            getCampaignReports(
                RequestType.NETWORK_ONLY,
                orgId,
                campaignId,
                authToken,
                collector
            )
            return
        }
        when (val result = campaignApi.getCampaignReports(orgId, campaignId, authToken)) {
            is b_2 -> {
                Success(
                    (result.a.data as CampaignReportResponse).campaignReport,
                    RequestType.NETWORK_ONLY
                ).let {
                    collector(b_2(it))
                }
            }
            is a_2 -> collector(a_2(result.a))
        }
    }

}
