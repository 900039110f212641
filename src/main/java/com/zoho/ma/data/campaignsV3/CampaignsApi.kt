/*
 * Builds and sends the campaign HTTP requests for one portal and workspace, and returns each
 * server reply decoded into a typed response model. Each implemented method follows the same
 * steps: read the base URL from baseUrlProvider, add the portal id and a fixed series of path
 * segments, attach the workspace id as the X-CAMPAIGNS-WORKSPACE header, and pass the URL, a
 * kotlinx.serialization serializer and an optional body to a single NetworkService call. Methods
 * differ only in path, in which NetworkService call they use, and in whether the result wraps the
 * model in Success. No state is kept between calls apart from the two injected collaborators, so
 * calls need no particular order.
 */
package com.zoho.ma.data.campaignsV3

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.campaignsV3.filter.CampaignListRequest
import com.zoho.ma.data.campaignsV3.responsemodel.ABInfoResponseModel
import com.zoho.ma.data.campaignsV3.responsemodel.AllRecipientCountResponse
import com.zoho.ma.data.campaignsV3.responsemodel.CampaignDetailResponse
import com.zoho.ma.data.campaignsV3.responsemodel.CampaignReportResponse
import com.zoho.ma.data.campaignsV3.responsemodel.DeliveryStatsResponse
import com.zoho.ma.data.campaignsV3.responsemodel.DeviceStatsResponse
import com.zoho.ma.data.campaignsV3.responsemodel.DomainStatsResponse
import com.zoho.ma.data.campaignsV3.responsemodel.EmailCampaignReportEnvelope
import com.zoho.ma.data.campaignsV3.responsemodel.EmailStatsResponse
import com.zoho.ma.data.campaignsV3.responsemodel.EngagementStatusResponse
import com.zoho.ma.data.campaignsV3.responsemodel.EstimatedCountResponse
import com.zoho.ma.data.campaignsV3.responsemodel.GetBatchesResponse
import com.zoho.ma.data.campaignsV3.responsemodel.GetCampaignResponse
import com.zoho.ma.data.campaignsV3.responsemodel.LocationStatsResponse
import com.zoho.ma.data.campaignsV3.responsemodel.NonMarketingCountResponse
import com.zoho.ma.data.campaignsV3.responsemodel.TestVariationResponse
import com.zoho.ma.data.campaignsV3.responsemodel.TopicRecipientCountResponse
import com.zoho.ma.data.campaignsV3.responsemodel.TopicUnassociatedCountResponse
import com.zoho.ma.data.campaignsV3.responsemodel.UniqueReportStatsResponse
import com.zoho.ma.data.campaignsV3.responsemodel.WebBrowserResponse
import com.zoho.ma.data.campaignsV3.responsemodel.WinnerDetailResponseModel
import com.zoho.ma.data.remote.UrlPathBuilder
import com.zoho.ma.domain.campaignV3.model.AdvanceCampaignDetailResponse
import com.zoho.ma.domain.campaignV3.model.ECommerceConversionStatResponse
import com.zoho.ma.domain.campaignV3.model.ECommerceProductStatResponse
import com.zoho.ma.domain.campaignV3.model.ECommerceStatResponse
import com.zoho.ma.domain.campaignV3.model.ECommerceTimeLineResponse
import com.zoho.ma.domain.campaignV3.model.SenderAddressResponse
import com.zoho.ma.domain.campaignV3.model.SurveyScoringDetailResponse
import com.zoho.ma.domain.campaignV3.model.SurveySourceStatResponse
import com.zoho.ma.domain.campaignV3.model.SurveyStatResponse
import com.zoho.ma.domain.campaignV3.model.SurveyTimelineResponse
import com.zoho.ma.domain.campaignV3.model.ValidateCampaignResponse
import com.zoho.ma.domain.list.ResponseStatus
import com.zoho.ma.network.jsonParser
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

/**
 * Holds no mutable state. Every method calls baseUrlProvider.getBaseUrl() again when it runs, so
 * each request uses whatever base URL the provider returns at call time, not a value captured at
 * construction.
 */
class CampaignsApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {

    /**
     * Literal path segments and query names shared by the methods below. Changing a value here
     * changes every request that uses it. getEmailCampaignReportV3 writes "campaigns" inline
     * rather than using PATH_CAMPAIGNS, so a change to PATH_CAMPAIGNS does not reach that request.
     */
    companion object {
        private const val PATH_CAMPAIGNS = "campaigns"
        private const val PATH_ACTION = "action"
        private const val PATH_LIST_ID = "list_id"
        private const val PATH_TAG_ID = "tag_id"
        private const val PATH_BATCHES = "batches"
        private const val PATH_VALIDATE_CAMPAIGN = "validate_campaign"
        private const val PATH_ESTIMATED_COUNT = "getEstimatedCount"
        private const val PATH_SENDER_ADDRESS = "senderaddress"
        private const val PATH_VALIDATE_CAMPAIGN_NAME = "validate_campaign_name"
        private const val PATH_VIEW_MODE = "view_mode"
        private const val SEARCH_STRING = "search_string"
        private const val PATH_FROM_INDEX = "from_index"
        private const val PATH_LIMIT = "limit"
        private const val PATH_SORT_BY = "sort_by"
        private const val PATH_SORT_ORDER = "sort_order"
        private const val PATH_FOLDER_ID = "folder_id"
        private const val PATH_NAME = "name"
        private const val PATH_RSS_CAMPAIGN = "rssCampaigns"
        private const val PATH_ADVANCE_DETAILS = "advance_details"
        private const val PATH_TEST_VARIATION = "testvariation"
        private const val PATH_WINNER_DETAIL = "winnerdetails"
        private const val PATH_ALL_RECIPIENT_COUNT = "all_recipient_count"
        private const val PATH_NON_MARKETING_COUNT = "nonmarketing_count"
        private const val PATH_TOPIC_RECIPIENT_COUNT = "topic_recipient_count"
        private const val PATH_TOPIC_UNASSOCIATED_COUNT = "topic_unassociated_count"
        private const val PATH_AB_INFO = "abinfo"
        private const val PATH_WINNER = "winner"
        private const val PATH_LOCATION_STATS = "locationstats"
        private const val PATH_DEVICE_STATS = "devicestats"
        private const val PATH_WEB_BROWSER_STATS = "webbrowserstats"
        private const val PATH_ECOMMERCE_STATS = "ecommercestats"
        private const val PATH_PRODUCT_STATS = "productsstats"
        private const val PATH_CONVERSION_STATS = "conversionstats"
        private const val PATH_OVERTIME_STATS = "overtimestats"
        private const val PATH_CAMPAIGN_REPORTS = "campaignreports"
        private const val PATH_ZSURVEY = "zsurvey"
        private const val PATH_SCORE = "score"
        private const val PATH_STATUS = "status"
        private const val PATH_SOURCE = "source"
        private const val PATH_STATS = "stats"
        private const val PATH_TIMELINE = "timeline"
        private const val PATH_USERS = "users"
        private const val PATH_ADVANCE_TYPE = "advancetypestring"
        private const val REPORTS = "reports"
        private const val PATH_EMAIL_STATS = "emailstatsovertime"
        private const val PATH_ENGAGEMENT_STATS = "engagementstats"
        private const val PATH_DELIVERY_STATS = "deliverystats"
        private const val PATH_DOMAIN_STATS = "domainstats"
        private const val PATH_AB_CAMPAIGN = "abcampaign"
        private const val PATH_UNIQUE_REPORTS = "uniquereportsstats"
    }

    fun cloneCampaign(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ) {

    }

    fun performCampaignActions(
        portalId: String,
        workspaceId: String,
        campaignId: String,
        action: String
    ) {

    }

    fun selectABWinner(
        portalId: String,
        workspaceId: String,
        campaignId: String,
        winner: String
    ) {

    }

    fun launchCampaign(
        portalId: String,
        workspaceId: String,
        campaignId: String,
        launchCampaignOption: LaunchCampaignOption
    ) {

    }

    /**
     * Fetches the campaign list from portalId/campaigns by sending the whole CampaignListRequest
     * as a JSON body through putV2, not as query parameters, so every filter field the request
     * object carries travels in that body. The decoded GetCampaignResponse comes back wrapped in
     * Success.
     */
    suspend fun getCampaigns(
        portalId: String,
        workspaceId: String,
        campaignListRequest: CampaignListRequest
    ): ApiResult<Success<GetCampaignResponse>, Error> {
        // Segments are added in call order: base URL, then portalId, then the campaigns segment.
        // The portal is always the first segment after the base.
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .build()

        // Encodes with the shared jsonParser and the request type's generated serializer, so the
        // body's field names and omitted defaults follow that parser's configuration.
        val body = jsonParser.encodeToString(CampaignListRequest.serializer(), campaignListRequest)

        // The workspace is passed only in this header and never in the path; the URL identifies
        // just the portal and, where present, the campaign. Every request in this class sends the
        // same header built the same way.
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            GetCampaignResponse.serializer(),
            body = body,
            headers = headers
        )
    }

    /**
     * Reads the batches of one campaign from portalId/campaigns/campaignId/batches. It uses get,
     * whose return type holds GetBatchesResponse directly, not wrapped in Success as getV2 results
     * are, so callers unwrap it differently from most methods here.
     */
    suspend fun getBatches(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<GetBatchesResponse, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_BATCHES)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.get(
            url,
            GetBatchesResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Deletes through delete at portalId/campaigns/campaignId and decodes the reply as a plain
     * ResponseStatus. getCampaignDetail reads this same URL through getV2 and getCampaignReports
     * sends to it through putV2, so only the NetworkService call chosen tells the three requests
     * apart.
     */
    suspend fun deleteCampaign(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<ResponseStatus, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.delete(
            url,
            deserializer = ResponseStatus.serializer(),
            headers = headers
        )
    }

    /**
     * Asks the server to validate an existing campaign at
     * portalId/campaigns/campaignId/validate_campaign through getV2. Only the decoded
     * ValidateCampaignResponse, wrapped in Success, reports the outcome; this method does no
     * checking of its own.
     */
    suspend fun validateCampaign(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<ValidateCampaignResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_VALIDATE_CAMPAIGN)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.getV2(
            url,
            ValidateCampaignResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads the estimated recipient count through getV2. The final segment is the mixed-case
     * literal in PATH_ESTIMATED_COUNT and is sent exactly as written, unlike the lower-case
     * segments of the neighbouring methods.
     */
    suspend fun getEstimatedCount(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<EstimatedCountResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_ESTIMATED_COUNT)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(
            url,
            EstimatedCountResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads sender address data for the portal from portalId/senderaddress. It takes no campaign
     * id, so the result depends only on the portal path and the workspace header.
     */
    suspend fun getSenderDetail(
        portalId: String,
        workspaceId: String
    ): ApiResult<Success<SenderAddressResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_SENDER_ADDRESS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(
            url,
            SenderAddressResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Checks a proposed campaign name before any campaign id exists, so the path carries no id and
     * the name travels as a query parameter. The reply is a plain ResponseStatus from get, not a
     * Success wrapper.
     */
    suspend fun validateCampaignName(
        portalId: String,
        workspaceId: String,
        name: String
    ): ApiResult<ResponseStatus, Error> {
        // Turns the built path back into an android.net.Uri only to append the query.
        // appendQueryParameter percent-encodes the value, so the name "Spring Sale" gives a URL
        // ending in validate_campaign_name?name=Spring%20Sale. This needs the Android runtime; the
        // stub android.jar used by plain JVM unit tests does not run it.
        val uriBuilder = Uri.parse(
            UrlPathBuilder(baseUrlProvider.getBaseUrl())
                .addPath(portalId)
                .addPath(PATH_CAMPAIGNS)
                .addPath(PATH_VALIDATE_CAMPAIGN_NAME)
                .build()
        )
            .buildUpon()
            .appendQueryParameter(PATH_NAME, name)
            .toString()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        // The variable named uriBuilder already holds the finished URL string by this point, not a
        // builder.
        return networkService.get(
            uriBuilder,
            deserializer = ResponseStatus.serializer(),
            headers = headers
        )
    }

    /**
     * Reads one campaign's details through getV2 from portalId/campaigns/campaignId, the same URL
     * that deleteCampaign and getCampaignReports use with other calls.
     */
    suspend fun getCampaignDetail(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<CampaignDetailResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(
            url,
            CampaignDetailResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads the campaign's total recipient count through getV2. This and the three count methods
     * below are independent requests. A caller that needs several counts must issue each one
     * itself, and none depends on another having run.
     */
    suspend fun getAllRecipientCount(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<AllRecipientCountResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_ALL_RECIPIENT_COUNT)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(
            url,
            AllRecipientCountResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads the non-marketing recipient count for the campaign through getV2 from the
     * nonmarketing_count segment.
     */
    suspend fun getNonMarketingCount(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<NonMarketingCountResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_NON_MARKETING_COUNT)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(
            url,
            NonMarketingCountResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads the count of recipients not associated with a topic, through getV2 from
     * topic_unassociated_count under the campaign path.
     */
    suspend fun getTopicUnAssociatedCount(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<TopicUnassociatedCountResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_TOPIC_UNASSOCIATED_COUNT)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(
            url,
            TopicUnassociatedCountResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads the per-topic recipient count through getV2 from topic_recipient_count under the
     * campaign path.
     */
    suspend fun getTopicRecipientCount(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<TopicRecipientCountResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_TOPIC_RECIPIENT_COUNT)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(
            url,
            TopicRecipientCountResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads advanced campaign details through getV2 from
     * portalId/campaigns/campaignId/advance_details. The result type comes from the domain model
     * package, unlike most responses here, which come from responsemodel.
     */
    suspend fun getAdvancedCampaignDetail(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<AdvanceCampaignDetailResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_ADVANCE_DETAILS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(
            url,
            AdvanceCampaignDetailResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads A/B test variations from portalId/campaigns/campaignId/abcampaign/testvariation.
     * Although it only fetches data, it goes through putV2 with no body argument, so putV2's
     * default body is used.
     */
    suspend fun getTestVariation(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<TestVariationResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_AB_CAMPAIGN)
            .addPath(PATH_TEST_VARIATION)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            TestVariationResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads A/B winner details from the abcampaign/winnerdetails path through putV2 with no body,
     * in the same way as getTestVariation.
     */
    suspend fun getWinnerDetail(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<WinnerDetailResponseModel>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_AB_CAMPAIGN)
            .addPath(PATH_WINNER_DETAIL)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            WinnerDetailResponseModel.serializer(),
            headers = headers
        )
    }

    /**
     * Reads A/B information through getV2. Unlike the two A/B calls above, its abinfo segment sits
     * directly under the campaign, with no abcampaign segment.
     */
    suspend fun getABInfo(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<ABInfoResponseModel>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_AB_INFO)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(
            url,
            ABInfoResponseModel.serializer(),
            headers = headers
        )
    }

    /**
     * Reads location statistics from portalId/campaigns/campaignId/locationstats. Like most
     * statistics calls from here down, it goes through putV2 with no body.
     */
    suspend fun getLocationStats(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<LocationStatsResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_LOCATION_STATS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            LocationStatsResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Sends putV2 to portalId/campaigns/campaignId, the bare campaign URL, and decodes a
     * CampaignReportResponse. Calling serializer() through Companion resolves to the same
     * generated serializer as the shorter form used elsewhere.
     */
    suspend fun getCampaignReports(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<CampaignReportResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            CampaignReportResponse.Companion.serializer(),
            headers = headers
        )
    }

    /**
     * Reads device statistics for the campaign from the devicestats segment through putV2 with no
     * body.
     */
    suspend fun getDeviceStats(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<DeviceStatsResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_DEVICE_STATS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            DeviceStatsResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads web browser statistics from webbrowserstats through putV2, decoding into
     * WebBrowserResponse through its companion's serializer.
     */
    suspend fun getWebBrowserStats(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<WebBrowserResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_WEB_BROWSER_STATS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            WebBrowserResponse.Companion.serializer(),
            headers = headers
        )
    }

    /**
     * Reads e-commerce statistics from ecommercestats through putV2. The response type comes from
     * the domain model package.
     */
    suspend fun getEcommerceStats(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<ECommerceStatResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_ECOMMERCE_STATS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            ECommerceStatResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads per-product e-commerce statistics from the productsstats segment through putV2.
     */
    suspend fun getProductStats(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<ECommerceProductStatResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_PRODUCT_STATS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            ECommerceProductStatResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads e-commerce conversion statistics from conversionstats through putV2.
     */
    suspend fun getConversionStat(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<ECommerceConversionStatResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_CONVERSION_STATS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            ECommerceConversionStatResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads e-commerce statistics over time; the segment used is overtimestats, which the method
     * name does not reflect.
     */
    suspend fun getEcommerceTimeLineStats(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<ECommerceTimeLineResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_OVERTIME_STATS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            ECommerceTimeLineResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads survey scoring. Its path is rooted at campaignreports, not campaigns, giving
     * portalId/campaignreports/campaignId/zsurvey/score.
     */
    suspend fun getSurveyScore(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<SurveyScoringDetailResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGN_REPORTS)
            .addPath(campaignId)
            .addPath(PATH_ZSURVEY)
            .addPath(PATH_SCORE)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            SurveyScoringDetailResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads survey statistics from portalId/campaignreports/campaignId/zsurvey/stats through
     * putV2.
     */
    suspend fun getSurveyStats(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<SurveyStatResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGN_REPORTS)
            .addPath(campaignId)
            .addPath(PATH_ZSURVEY)
            .addPath(PATH_STATS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            SurveyStatResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Extends the survey stats path with one more segment, giving
     * portalId/campaignreports/campaignId/zsurvey/stats/source.
     */
    suspend fun getSurveySourceStat(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<SurveySourceStatResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGN_REPORTS)
            .addPath(campaignId)
            .addPath(PATH_ZSURVEY)
            .addPath(PATH_STATS)
            .addPath(PATH_SOURCE)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            SurveySourceStatResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads the survey timeline. Unlike the three survey calls above, this path is rooted at
     * campaigns, giving portalId/campaigns/campaignId/zsurvey/stats/timeline.
     */
    suspend fun getSurveyTimeLine(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<SurveyTimelineResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_ZSURVEY)
            .addPath(PATH_STATS)
            .addPath(PATH_TIMELINE)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            SurveyTimelineResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads email statistics over time from the emailstatsovertime segment through putV2.
     */
    suspend fun getEmailStats(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<EmailStatsResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_EMAIL_STATS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            EmailStatsResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads engagement statistics from engagementstats through putV2. The result decodes into
     * EngagementStatusResponse, whose name differs from the segment's.
     */
    suspend fun getEngagementStats(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<EngagementStatusResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_ENGAGEMENT_STATS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            EngagementStatusResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads delivery statistics from deliverystats through putV2 with no body.
     */
    suspend fun getDeliveryStats(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<DeliveryStatsResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_DELIVERY_STATS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            DeliveryStatsResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads domain statistics through put, the only call here that uses put. Its result therefore
     * holds DomainStatsResponse directly, without the Success wrapper the other statistics calls
     * return.
     */
    suspend fun getDomainStats(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<DomainStatsResponse, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_DOMAIN_STATS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.put(
            url,
            DomainStatsResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads unique report statistics from uniquereportsstats through putV2 with no body.
     */
    suspend fun getUniqueReportsStats(
        portalId: String,
        workspaceId: String,
        campaignId: String
    ): ApiResult<Success<UniqueReportStatsResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(PATH_CAMPAIGNS)
            .addPath(campaignId)
            .addPath(PATH_UNIQUE_REPORTS)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.putV2(
            url,
            UniqueReportStatsResponse.serializer(),
            headers = headers
        )
    }

    /**
     * Reads the email campaign report from portalId/reports/campaigns/campaignId. This prefix
     * differs from the campaignreports root used by the survey calls. abType is optional and only
     * changes the request body, never the URL.
     */
    suspend fun getEmailCampaignReportV3(
        portalId: String,
        workspaceId: String,
        campaignId: String,
        abType: String? = null
    ): ApiResult<Success<EmailCampaignReportEnvelope>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
            .addPath(portalId)
            .addPath(REPORTS)
            .addPath("campaigns")
            .addPath(campaignId)
            .build()

        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        // When abType is given, sends a one-field JSON object, so abType "A" gives the body
        // {"ab_type":"A"}. When abType is null, body stays null and is passed through as null.
        val body = abType?.let { JSONObject().put("ab_type", it).toString() }
        return networkService.putV2(
            url,
            EmailCampaignReportEnvelope.serializer(),
            body = body,
            headers = headers
        )
    }
}
