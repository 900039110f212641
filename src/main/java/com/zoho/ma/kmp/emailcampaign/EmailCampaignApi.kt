package com.zoho.ma.kmp.emailcampaign

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.common.jsonParser
import com.zoho.ma.kmp.emailcampaign.responsemodel.BatchResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.BotFilterDetailsResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.CancelScheduleResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EcommerceStoresResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignDetailResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignListResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignReportsResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.EmailCampaignUserFilterPayload
import com.zoho.ma.kmp.emailcampaign.responsemodel.MapToTopicResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.RSSDetailResponse
import com.zoho.ma.kmp.emailcampaign.responsemodel.ValidateCampaignResponse
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.kmp.network.NetworkStatusResponse
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Each call builds one request from the parameter and returns networkService's ApiResult as is.
 * Paths start with the portal ID, and the workspace ID is passed separately to
 * getDefaultNetworkRequestData rather than in the path.
 */
class EmailCampaignApi(private val networkService: NetworkService) {
    /**
     * Cancels a scheduled email campaign.
     *
     * This function sends a request to the API to cancel a scheduled campaign.
     * It uses the provided portal ID and campaign ID from the parameter to construct the endpoint.
     *
     * @param parameter An instance of `BaseEmailCampaignsParameter` containing the necessary details for canceling the campaign.
     * @return An `ApiResult` containing the response to the cancel request, wrapped in a `CancelScheduleResponse`.
     */
    suspend fun cancelSchedule(parameter: BaseEmailCampaignsParameter): ApiResult<CancelScheduleResponse, ZMAError> {
        val request =
            getDefaultNetworkRequestData("${parameter.portalId}/campaigns/${parameter.campaignId}/action/cancelschedule",
                CancelScheduleResponse.serializer(),parameter.workspaceId )
        // cancelschedule is an action endpoint, so it is a POST with no body or params.
        request.method = HttpMethod.Post
        return networkService.makeRequest(request)
    }

    /**
     * Clones an email campaign.
     *
     * This function sends a request to the API to clone an existing campaign using
     * the provided parameters from [CloneCampaignParameter]. It constructs the
     * network request data and makes a request to the specified endpoint.
     *
     * @param parameter The [CloneCampaignParameter] containing the details needed
     *                  for cloning the campaign, including portal ID, campaign ID,
     *                  name, and recipient requirements.
     * @return An [ApiResult] containing the response of the clone request.
     */
    suspend fun cloneCampaign(parameter: CloneCampaignParameter): ApiResult<EmailCampaignDetailResponse, ZMAError> {
        val request =
            getDefaultNetworkRequestData("${parameter.portalId}/campaigns/${parameter.campaignId}/copycampaign/clone",
                EmailCampaignDetailResponse.serializer(),parameter.workspaceId)
        // Cloning uses PUT, and the reply decodes as an EmailCampaignDetailResponse for the new
        // campaign.
        request.method = HttpMethod.Put
        // Clone options go as request params, not a JSON body. The name is sent as given, even if
        // it is empty.
        val params = mapOf(
            "name" to parameter.name,
            "is_recipient_required" to parameter.isRecipientRequired
        )
        request.params = params
        return networkService.makeRequest(request)
    }

    /**
     * Deletes an email campaign.
     *
     * This function sends a request to the API to delete a campaign.
     * It uses the provided portal ID and campaign ID from the parameter to construct the endpoint.
     *
     * @param parameter An instance of `BaseEmailCampaignsParameter` containing the necessary details for deleting the campaign.
     * @return An `ApiResult` containing the response to the delete request, wrapped in a `NetworkStatusResponse`.
     */
    suspend fun deleteCampaign(parameter: BaseEmailCampaignsParameter): ApiResult<NetworkStatusResponse, ZMAError> {
        val request =
            getDefaultNetworkRequestData("${parameter.portalId}/campaigns/${parameter.campaignId}",
                NetworkStatusResponse.serializer(),parameter.workspaceId)
        // DELETE goes to the same path that getEmailCampaignDetail reads; only the method differs.
        request.method = HttpMethod.Delete
        return networkService.makeRequest(request)
    }

    /**
     * No method is set, so this uses whatever getDefaultNetworkRequestData sets by default.
     */
    suspend fun getBatches(parameter: BaseEmailCampaignsParameter): ApiResult<BatchResponse, ZMAError> {
        val request =
            getDefaultNetworkRequestData("${parameter.portalId}/campaigns/${parameter.campaignId}/batches",
                BatchResponse.serializer(),parameter.workspaceId)
        return networkService.makeRequest(request)
    }

    /**
     * Takes a plain BaseParameter because the path is portal-level and has no campaign ID.
     */
    suspend fun getEcommerceStores(parameter: BaseParameter): ApiResult<EcommerceStoresResponse, ZMAError> {
        val request =
            getDefaultNetworkRequestData(
                "${parameter.portalId}/ecommerce/stores",
                EcommerceStoresResponse.serializer(),
                workspaceId = parameter.workspaceId
            )
        return networkService.makeRequest(request)
    }
    /**
     * Fetches details of a specific email campaign.
     *
     * This function sends a request to the API to retrieve the details of a specific campaign.
     * It uses the provided portal ID and campaign ID from the parameter to construct the endpoint.
     *
     * @param parameter An instance of `BaseEmailCampaignsParameter` containing the necessary details for fetching the campaign.
     * @return An `ApiResult` containing the response to the campaign detail request, wrapped in an `EmailCampaignDetailResponse`.
     */
    suspend fun getEmailCampaignDetail(parameter: BaseEmailCampaignsParameter): ApiResult<EmailCampaignDetailResponse, ZMAError> {
        val request =
            getDefaultNetworkRequestData("${parameter.portalId}/campaigns/${parameter.campaignId}",
                EmailCampaignDetailResponse.serializer(),parameter.workspaceId)
        return networkService.makeRequest(request)
    }

    /**
     * Fetches a list of email campaigns.
     *
     * This function sends a request to the API to retrieve a list of campaigns using the provided parameters.
     * It constructs the request with the necessary portal and workspace IDs, and sends the payload.
     *
     * @param parameter An instance of `EmailCampaignListParameter` containing the required details for the request.
     * @return An `ApiResult` containing the response of the campaign list request, wrapped in an `EmailCampaignListResponse`.
     */
    suspend fun getEmailCampaignList(parameter: EmailCampaignListParameter): ApiResult<EmailCampaignListResponse, ZMAError> {
        val request =
            getDefaultNetworkRequestData("${parameter.portalId}/campaigns",
                EmailCampaignListResponse.serializer(),parameter.workspaceId)
        // The list uses POST because the filter payload travels in the request body.
        request.method = HttpMethod.Post
        // The filters are encoded with the shared jsonParser, so its settings decide the JSON that
        // is sent.
        request.body = jsonParser.encodeToString(EmailCampaignUserFilterPayload.serializer(),parameter.payload)
        return networkService.makeRequest(request)
    }


    /**
     * Retrieves the email campaign report.
     *
     * This function sends a request to the API to fetch reports for a specific campaign using the provided parameters.
     * It constructs the request with the portal and workspace details, and includes the campaign ID and report variation type.
     *
     * @param parameter An instance of `EmailCampaignReportParameter` containing the necessary details for the request.
     * @return An `ApiResult` containing the response of the campaign report request, wrapped in an `EmailCampaignReportsResponse`.
     */
    suspend fun getEmailCampaignReports(parameter: EmailCampaignReportParameter): ApiResult<EmailCampaignReportsResponse, ZMAError> {
        val request =
            getDefaultNetworkRequestData("${parameter.portalId}/campaignreports/${parameter.campaignId}/reports",
                EmailCampaignReportsResponse.serializer(),parameter.workspaceId)
        request.method = HttpMethod.Post
        val value = parameter.abType.value
        // When the variation has no value, the body stays null and no abtype key is sent at all.
        val body = if (value != null) {
            buildJsonObject {
                put("abtype", JsonPrimitive(value))
            }.toString()
        } else {
            null
        }

        request.body = body
        return networkService.makeRequest(request)
    }

    /**
     * Retrieves the details of a specific RSS campaign.
     *
     * This function sends a request to the API to fetch details of an RSS campaign using the provided parameters.
     * It constructs the request using the portal and workspace details, and includes the campaign ID.
     *
     * @param parameter An instance of `BaseEmailCampaignsParameter` containing the necessary details for the request.
     * @return An `ApiResult` containing the response of the RSS campaign detail request, wrapped in an `RSSDetailResponse`.
     */
    suspend fun getRSSDetail(parameter: BaseEmailCampaignsParameter): ApiResult<RSSDetailResponse, ZMAError> {
        // RSS details are read under rssCampaigns rather than campaigns, using the same campaign
        // ID.
        val request =
            getDefaultNetworkRequestData("${parameter.portalId}/rssCampaigns/${parameter.campaignId}",
                RSSDetailResponse.serializer(),parameter.workspaceId)
        return networkService.makeRequest(request)
    }

    /**
     * This is a portal-level check, so it needs no campaign ID.
     */
    suspend fun isBotFilterEnabled(parameter: BaseParameter): ApiResult<BotFilterDetailsResponse, ZMAError> {
        val request =
            getDefaultNetworkRequestData(
                "${parameter.portalId}/bot/is-bot-filter-enabled" ,
                BotFilterDetailsResponse.serializer(),
                workspaceId = parameter.workspaceId
            )
        return networkService.makeRequest(request)
    }

    suspend fun mapToTopic(parameter: MapToTopicParameter): ApiResult<MapToTopicResponse, ZMAError> {
        val request =
            getDefaultNetworkRequestData("${parameter.portalId}/campaigns/${parameter.campaignId}/updatetopiccontactmapping",
                MapToTopicResponse.serializer(),parameter.workspaceId)
        request.method = HttpMethod.Post
        // lawful_basis is passed through as a raw Int, with no check here.
        val params = mapOf(
            "map_to_topic" to parameter.mapToTopic,
            "lawful_basis" to parameter.lawfulBasis
        )
        request.params = params
        return networkService.makeRequest(request)
    }

    suspend fun pauseCampaign(parameter: BaseEmailCampaignsParameter): ApiResult<NetworkStatusResponse, ZMAError> {
        // Unlike the campaigns paths, the campaign ID comes after the action segment here.
        val request =
            getDefaultNetworkRequestData("${parameter.portalId}/rssCampaigns/pauseRSS/${parameter.campaignId}",
                NetworkStatusResponse.serializer(),parameter.workspaceId)
        request.method = HttpMethod.Post
        return networkService.makeRequest(request)
    }

    suspend fun restartRSSCampaign(parameter: BaseEmailCampaignsParameter): ApiResult<RSSDetailResponse, ZMAError> {
        // Restart decodes an RSSDetailResponse, while pause decodes only a NetworkStatusResponse.
        val request =
            getDefaultNetworkRequestData("${parameter.portalId}/rssCampaigns/restartRSS/${parameter.campaignId}",
                RSSDetailResponse.serializer(),parameter.workspaceId)
        request.method = HttpMethod.Post
        return networkService.makeRequest(request)
    }
    /**
     * Sends an email campaign based on the provided parameters.
     *
     * This function initiates a request to send an email campaign, allowing the user to specify various attributes
     * such as send mode and send type. The request is constructed using the
     * `SendEmailParameter` and makes an API call to the specified campaign endpoint.
     *
     * @param parameter The parameters required to send the email campaign, including portal ID, workspace ID,
     *                  campaign ID, send mode, and send type attributes.
     * @return An `ApiResult` containing the outcome of the campaign sending request.
     */
    suspend fun sendCampaign(parameter: SendEmailParameter): ApiResult<NetworkStatusResponse, ZMAError> {
        val url = "${parameter.portalId}/campaigns/${parameter.campaignId}/launch"
        // Only SendNow combined with Fixed reports schedule_type as SendNow's value ("sendnow").
        // Every other combination sends sendType.apiValue, so SendLater with Fixed sends Fixed's
        // value.
        val type =
            if (parameter.sendMode == SendMode.SendNow && parameter.sendType == SendType.Fixed)
                SendMode.SendNow.apiValue
            else parameter.sendType.apiValue

        val request = getDefaultNetworkRequestData(
            url, NetworkStatusResponse.serializer(),
            parameter.workspaceId
        )
        request.method = HttpMethod.Post
        // The map is typed Any? so strings, numbers and booleans can share it. Keys are added only
        // for the modes that need them.
        val params = mutableMapOf<String, Any?>()
        params["send_mode"] = parameter.sendMode.apiValue
        params["schedule_type"] = type
        // The smart cast works because sendMode is a val. scheduled_time and timezone are sent
        // only for SendLater, passed through with no format check.
        if (parameter.sendMode is SendMode.SendLater) {
            val time = parameter.sendMode.scheduleData.scheduledTime
            val zone = parameter.sendMode.scheduleData.scheduledTimeZone
            params["scheduled_time"] = time
            params["timezone"] = zone
        }
        // batches and time_gap are added only for BatchSend; other send types send neither key.
        if (parameter.sendType is SendType.BatchSend) {
            val batches = parameter.sendType.batchData.batches
            val timeGap = parameter.sendType.batchData.timeGap
            params["batches"] = batches
            params["time_gap"] = timeGap
        }
        request.params = params
        return networkService.makeRequest(request)
    }

    /**
     * Validates the specified email campaign.
     *
     * This function sends a request to validate the email campaign identified by the provided campaign ID.
     * It prepares the necessary network request data and makes an API call.
     *
     * @param parameter The [BaseEmailCampaignsParameter] containing the portal ID, workspace ID, and campaign ID.
     * @return An [ApiResult] containing the response of the validation request.
     */
    suspend fun validateCampaign(parameter: BaseEmailCampaignsParameter): ApiResult<ValidateCampaignResponse, ZMAError> {
        // Validation sends only the campaign path with the default method and decodes a
        // ValidateCampaignResponse.
        val request =
            getDefaultNetworkRequestData("${parameter.portalId}/campaigns/${parameter.campaignId}/validate",
                ValidateCampaignResponse.serializer(),parameter.workspaceId)
        return networkService.makeRequest(request)
    }
}
