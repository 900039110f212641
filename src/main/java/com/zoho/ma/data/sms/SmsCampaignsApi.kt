/*
 * Builds SMS campaign endpoint URLs from the base URL, the portal id and the companion path
 * constants. Each call goes through NetworkService as a GET or a PUT, sends the workspace id in
 * the X-CAMPAIGNS-WORKSPACE header, and returns the deserialized ApiResult. The class keeps no
 * state beyond its two injected collaborators, so the calls are independent and can run in any
 * order. Several report reads use putV2 rather than getV2.
 */
package com.zoho.ma.data.sms

import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.base.SortOrder
import com.zoho.ma.domain.sms.datamodel.SmsCampaignsListResponse
import com.zoho.ma.network.NetworkService
import org.json.JSONObject
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class SmsCampaignsApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {

    /**
     * Requests base/{portalId}/smscampaigns/{smsCampaignId}/count with no query parameters.
     */
    suspend fun getSmsEstimatedCount(
        portalId: String,
        workspaceId: String,
        smsCampaignId: String
    ): ApiResult<Success<SmsEstimatedCountResponse>, Error> = networkService.getV2(
        url = "${baseUrlProvider.getBaseUrl()}/$portalId/$PATH_SMS_CAMPAIGNS/$smsCampaignId/$PATH_COUNT",
        deserializer = SmsEstimatedCountResponse.serializer(),
        headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId),
        params = emptyMap()
    )

    /**
     * Serializes the caller's JSONObject with toString and PUTs it to the campaign's routing path,
     * so the caller decides the whole request body.
     */
    suspend fun updateFromDetails(
        portalId: String,
        workspaceId: String,
        smsCampaignId: String,
        body: JSONObject
    ): ApiResult<Success<SmsOriginatorsUpdateResponse>, Error> {
        return networkService.putV2(
            url = "${baseUrlProvider.getBaseUrl()}/$portalId/$PATH_SMS_CAMPAIGNS/$smsCampaignId/$PATH_ROUTING",
            deserializer = SmsOriginatorsUpdateResponse.serializer(),
            body = body.toString(),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun getDeliveryStats(
        portalId: String,
        workspaceId: String,
        smsCampaignId: String
    ): ApiResult<Success<DeliveryStatsResponse>, Error> {
        // For example, portal "p1" and campaign "c9" give base/p1/smsreports/c9.
        val url =
            "${baseUrlProvider.getBaseUrl()}/$portalId/$PATH_SMS_REPORTS/$smsCampaignId"

        // This is a read sent as PUT, and its body is JSONObject().toString(), which is the empty
        // object "{}".
        return networkService.putV2(
            url = url,
            deserializer = DeliveryStatsResponse.serializer(),
            body = JSONObject().toString(),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun getLocationHistory(
        portalId: String,
        workspaceId: String,
        smsCampaignId: String
    ): ApiResult<Success<LocationHistoryResponse>, Error> {
        // For example, portal "p1" and campaign "c9" give base/p1/smsreports/c9/locationhistory,
        // sent as PUT with a "{}" body.
        val url =
            "${baseUrlProvider.getBaseUrl()}/$portalId/$PATH_SMS_REPORTS/" +
                    smsCampaignId + "/locationhistory"

        return networkService.putV2(
            url = url,
            deserializer = LocationHistoryResponse.serializer(),
            body = JSONObject().toString(),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun getFromDetails(
        portalId: String,
        workspaceId: String,
        smsCampaignId: String
    ): ApiResult<Success<SmsOriginatorsResponse>, Error> = networkService.getV2(
        url = "${baseUrlProvider.getBaseUrl()}/$portalId/$PATH_SMS_CAMPAIGNS/$PATH_ROUTING",
        deserializer = SmsOriginatorsResponse.serializer(),
        headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId),
        params = emptyMap()
    )

    suspend fun getClickHistory(
        portalId: String,
        workspaceId: String,
        smsCampaignId: String
    ): ApiResult<Success<ClickHistoryResponse>, Error> {
        // Follows the same pattern as location history, but the last path segment is
        // "clickhistory".
        val url =
            "${baseUrlProvider.getBaseUrl()}/$portalId/$PATH_SMS_REPORTS/" +
                    smsCampaignId + "/clickhistory"

        return networkService.putV2(
            url = url,
            deserializer = ClickHistoryResponse.serializer(),
            body = JSONObject().toString(),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun fetchSmsCampaignsList(

        portalId: String,
        workspaceId: String,
        fromIndex: Int,
        limit: Int,
        sortBy: SmsCampaignsListResponse.SortBy,
        sortOrder: SortOrder,
        folderId: String?,
        searchString: String?,
        status: String?
    ): ApiResult<Success<SmsCampaignsListResponse>, Error> {
        val url =
            "${baseUrlProvider.getBaseUrl()}/$portalId/$PATH_SMS_CAMPAIGNS"

        // Maps three SortBy constants to their wire value, and any other constant leaves
        // sortByValue null.
        val sortByValue = when (sortBy) {
            SmsCampaignsListResponse.SortBy.NAME -> SmsCampaignsListResponse.SortBy.NAME.value
            SmsCampaignsListResponse.SortBy.DELIVERED_COUNT -> SmsCampaignsListResponse.SortBy.DELIVERED_COUNT.value
            SmsCampaignsListResponse.SortBy.CLICKED_COUNT -> SmsCampaignsListResponse.SortBy.CLICKED_COUNT.value
            else -> null
        }

        // The nullable values (sort_by, folder_id, search_string and the status entry) go into the
        // map as-is. How NetworkService treats a null entry is up to it. For example, fromIndex 0
        // and limit 20 send from_index=0 and limit=20.
        val queryParameters =
            mapOf(
                "from_index" to fromIndex,
                "limit" to limit,
                "sort_by" to sortByValue,
                "sort_order" to sortOrder.value,
                "folder_id" to folderId,
                "search_string" to searchString,
                PATH_SMS_CAMPAIGN_STATUS to status
            )

        return networkService.getV2(
            url = url,
            deserializer = SmsCampaignsListResponse.serializer(),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId),
            params = queryParameters
        )
    }

    /**
     * Credits live under smssettings rather than smscampaigns, and this call needs no campaign id.
     */
    suspend fun getSmsCredits(portalId: String, workspaceId: String): ApiResult<Success<SmsCreditsResponse>, Error> = networkService.getV2(
        url = "${baseUrlProvider.getBaseUrl()}/$portalId/$PATH_SMS_SETTINGS/$PATH_CREDITS",
        deserializer = SmsCreditsResponse.serializer(),
        headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId),
        params = emptyMap()
    )

    /**
     * Reads the campaign's configuration/view sub-path, which returns the envelope with status
     * fields and the nested campaign.
     */
    suspend fun getSMSCampaignDetail(
        portalId: String,
        workspaceId: String,
        smsCampaignId: String
    ): ApiResult<Success<SmsCampaignsDetailResponseModel>, Error> = networkService.getV2(
        url = "${baseUrlProvider.getBaseUrl()}/$portalId/$PATH_SMS_CAMPAIGNS/$smsCampaignId/configuration/view",
        deserializer = SmsCampaignsDetailResponseModel.serializer(),
        headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId),
        params = emptyMap()
    )

    /**
     * Uses the bare campaign path with no extra segment and deserializes the result as recipient
     * counts.
     */
    suspend fun getSMSCampaignRecipientCounts(
        portalId: String,
        workspaceId: String,
        smsCampaignId: String
    ): ApiResult<Success<SmsRecipientCountsResponse>, Error> = networkService.getV2(
        url = "${baseUrlProvider.getBaseUrl()}/$portalId/$PATH_SMS_CAMPAIGNS/$smsCampaignId",
        deserializer = SmsRecipientCountsResponse.serializer(),
        headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId),
        params = emptyMap()
    )

    /**
     * Passes body = null, unlike the smsreports calls, which send "{}". The URL puts "reports"
     * before "smscampaigns", for example base/p1/reports/smscampaigns/c9.
     */
    suspend fun getSMSCampaignReports(
        portalId: String,
        workspaceId: String,
        smsCampaignId: String
    ): ApiResult<Success<SmsCampaignReportResponse>, Error> = networkService.putV2(
        url = "${baseUrlProvider.getBaseUrl()}/$portalId/$PATH_REPORTS/$PATH_SMS_CAMPAIGNS/$smsCampaignId",
        deserializer = SmsCampaignReportResponse.serializer(),
        body = null,
        headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
    )

    /**
     * These segments are shared by every URL builder above. PATH_SMS_CAMPAIGN_STATUS is used as a
     * query key rather than as a path segment.
     */
    companion object {
        const val PATH_REPORTS = "reports"
        const val PATH_SMS_CAMPAIGNS = "smscampaigns"
        const val PATH_SMS_CAMPAIGN_STATUS = "sms_campaign_status"
        const val PATH_SMS_SETTINGS = "smssettings"
        const val PATH_COUNT = "count"
        const val PATH_CREDITS = "credits"
        const val PATH_ROUTING = "routing"
        const val PATH_SMS_REPORTS = "smsreports"

    }
}
