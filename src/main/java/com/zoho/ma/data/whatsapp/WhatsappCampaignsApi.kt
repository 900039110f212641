/*
 * Builds the REST calls for WhatsApp campaigns: the list, detail, report, statistics, credits,
 * counts and per-type contact lists. Each method builds a URL from the provider's base URL, the
 * org id and a fixed path. It then passes that URL to NetworkService with the response serializer
 * and the workspace id in the X-CAMPAIGNS-WORKSPACE header, and returns the ApiResult as it comes
 * back. The methods share no mutable state, so no call depends on another having run first.
 */
package com.zoho.ma.data.whatsapp

import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.campaignsV3.filter.WhatsappCampaignListRequest
import com.zoho.ma.network.NetworkService
import com.zoho.ma.network.jsonParser
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject
import kotlinx.serialization.builtins.ListSerializer

class WhatsappCampaignsApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {

    companion object {
        /**
         * WHATSAPP already includes the campaigns segment and WHATSAPP_BASE does not. So detail
         * and recipient-count URLs sit under whatsapp/campaigns, while credits and count URLs sit
         * directly under whatsapp.
         */
        private const val WHATSAPP = "whatsapp/campaigns"
        private const val WHATSAPP_CAMPAIGN_STATUS = "whatsapp_campaign_status"
        private const val WHATSAPP_CAMPAIGN_REPORTS = "reports/wacampaigns"
        private const val WHATSAPP_REPORTS = "whatsappreports"
        private const val WHATSAPP_BASE = "whatsapp"
        private const val LOCATION_STATS = "locationstats"
        private const val MESSAGE_STATS = "messagestats"
        private const val COUNT_STATS = "countstats"
        private const val REC_COUNT = "recipientscount"
        private const val PATH_COUNT = "count"
        private const val PATH_CREDITS = "credits"

        const val SENT_CONTACTS = "sent"
        const val DELIVERED_CONTACTS = "delivered"
        const val READ_CONTACTS = "read"
        const val FAILED_CONTACTS = "failedtosend"
        const val UNSUBSCRIBED_CONTACTS = "unsubscribed"
        const val CLICKED_CONTACTS = "clicked"
        const val REPLIED_CONTACTS = "replied"
    }

    /**
     * Listing is a PUT rather than a GET. The filter request is serialized to JSON with the shared
     * jsonParser and sent as the body to {base}/{orgId}/whatsapp/campaigns. This is the only
     * method here that reads the base URL through getBaseUrl() instead of the baseUrl property.
     */
    suspend fun getWhatsAppCampaignsList(
        orgId: String,
        workspaceId: String,
        params: WhatsappCampaignListRequest
    ): ApiResult<Success<WhatsappCampaignsListResponse>, Error> {
        val url = "${baseUrlProvider.getBaseUrl()}/$orgId/$WHATSAPP"
        return networkService.putV2(
            url,
            WhatsappCampaignsListResponse.serializer(),
            body = jsonParser.encodeToString(WhatsappCampaignListRequest.serializer(), params),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun getWhatsappCampaignReport(
        orgId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<WhatsappCampaignReportResponse>, Error> {
        // Produces {base}/{orgId}/reports/wacampaigns/{campaignId}. The id is appended as given,
        // so it must already be valid as a path segment. No body is passed, so putV2 uses its
        // default for that parameter.
        val campaignReportsBaseUrl = StringBuilder().apply {
            this.append(baseUrlProvider.baseUrl).append('/').append(orgId).append("/$WHATSAPP_CAMPAIGN_REPORTS/")
        }.append(campaignId).toString()
        return networkService.putV2(
            campaignReportsBaseUrl,
            WhatsappCampaignReportResponse.serializer(),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun getWhatsappCampaignDetail(
        orgId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<WhatsappCampaignDetailResponse>, Error> {
        // Uses the same path as the list call plus the id, but fetches it with GET:
        // {base}/{orgId}/whatsapp/campaigns/{campaignId}.
        val url = StringBuilder().apply {
            this.append(baseUrlProvider.baseUrl).append('/').append(orgId).append("/$WHATSAPP/")
        }.append(campaignId).toString()
        return networkService.getV2(
            url,
            WhatsappCampaignDetailResponse.serializer(),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun getWhatsappCampaignLocationStats(
        orgId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<LocationStatResponse>, Error> {
        // The three stats calls differ only in their last segment, which is locationstats here.
        // Each one sends an empty JSON object as its PUT body.
        val reportsBaseUrl = StringBuilder().apply {
            this.append(baseUrlProvider.baseUrl).append('/').append(orgId).append("/$WHATSAPP_REPORTS/")
        }.append(campaignId).append('/').append(LOCATION_STATS).toString()
        return networkService.putV2(
            reportsBaseUrl,
            LocationStatResponse.serializer(),
            body = "{}",
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun getWhatsappCampaignMessageStats(
        orgId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<MessageStatsResponse>, Error> {
        // Ends in /messagestats and sends the same empty-object PUT body as the location stats
        // call.
        val reportsBaseUrl = StringBuilder().apply {
            this.append(baseUrlProvider.baseUrl).append('/').append(orgId).append("/$WHATSAPP_REPORTS/")
        }.append(campaignId).append('/').append(MESSAGE_STATS).toString()
        return networkService.putV2(
            reportsBaseUrl,
            MessageStatsResponse.serializer(),
            body = "{}",
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun getWhatsappCountStats(
        orgId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<CountStatsResponse>, Error> {
        // Ends in /countstats, under the same whatsappreports/{campaignId} prefix as the other
        // stats calls.
        val reportsBaseUrl = StringBuilder().apply {
            this.append(baseUrlProvider.baseUrl).append('/').append(orgId).append("/$WHATSAPP_REPORTS/")
        }.append(campaignId).append('/').append(COUNT_STATS).toString()
        return networkService.putV2(
            reportsBaseUrl,
            CountStatsResponse.serializer(),
            body = "{}",
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun getCredits(
        orgId: String, workspaceId: String, campaignId: String,
        leads: List<WhatsappCountryLeads>
    ): ApiResult<Success<WhatsappCreditsResponse>, Error> {
        // Uses the whatsapp prefix without campaigns, giving
        // {base}/{orgId}/whatsapp/{campaignId}/credits.
        val url = StringBuilder()
            .apply { this.append(baseUrlProvider.baseUrl).append('/').append(orgId).append("/$WHATSAPP_BASE/") }
            .append(campaignId)
            .append('/').append(PATH_CREDITS)
            .toString()

        // The leads are sent as a JSON array with one object per WhatsappCountryLeads, and an
        // empty list is still sent as []. Body and headers are passed positionally, so this call
        // depends on putV2's parameter order.
        val requestBody = jsonParser.encodeToString(ListSerializer(WhatsappCountryLeads.serializer()), leads)
        return networkService.putV2(
            url,
            WhatsappCreditsResponse.serializer(),
            requestBody,
            mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun getEstimatedCount(
        orgId: String, workspaceId: String, campaignId: String
    ): ApiResult<Success<WhatsappEstimatedCountResponse>, Error> {
        val url = StringBuilder()
            .apply { this.append(baseUrlProvider.baseUrl).append('/').append(orgId).append("/$WHATSAPP_BASE/") }
            .append(campaignId)
            .append('/').append(PATH_COUNT)
            .toString()

        // Headers are passed as the third positional argument to getV2 here, unlike the named
        // headers argument in the other GET calls.
        return networkService.getV2(
            url,
            WhatsappEstimatedCountResponse.serializer(),
            mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun getRecipientCounts(
        orgId: String, workspaceId: String, campaignId: String
    ): ApiResult<Success<WhatsappCampaignRecipientCountResponse>, Error> {
        // Unlike getEstimatedCount, this URL sits under whatsapp/campaigns:
        // {base}/{orgId}/whatsapp/campaigns/{campaignId}/recipientscount.
        val url = StringBuilder()
            .apply { this.append(baseUrlProvider.baseUrl).append('/').append(orgId).append("/$WHATSAPP/") }
            .append(campaignId)
            .append('/').append(REC_COUNT)
            .toString()

        return networkService.getV2(
            url,
            WhatsappCampaignRecipientCountResponse.serializer(),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }

    suspend fun getWhatsappCampaignContacts(
        orgId: String,
        workspaceId: String,
        campaignId: String,
        contactListType: String,
        params: JSONObject,
    ): ApiResult<Success<WhatsappContactsResponse>, Error> {
        // contactListType becomes the last path segment exactly as given, so FAILED_CONTACTS
        // produces .../whatsappreports/{campaignId}/failedtosend. The caller-built JSONObject is
        // sent as the PUT body through toString(), with no changes.
        val reportsBaseUrl = StringBuilder().apply {
            this.append(baseUrlProvider.baseUrl).append('/').append(orgId).append("/$WHATSAPP_REPORTS/")
        }.append(campaignId).append('/').append(contactListType).toString()

        return networkService.putV2(
            reportsBaseUrl,
            WhatsappContactsResponse.serializer(),
            body = params.toString(),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )
    }
}
