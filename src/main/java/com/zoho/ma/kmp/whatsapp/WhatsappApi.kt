/*
 * Maps each WhatsApp campaign action to one request and returns the network layer's ApiResult as
 * is. Every method builds a NetworkRequestData with getDefaultNetworkRequestData from three
 * things: a path that starts with the portal id, a response serializer and the workspace id. It
 * may then set the HTTP method, a JSON body or params before handing the request to the shared
 * NetworkService. The class keeps no state besides that service, so calls do not depend on each
 * other. Campaign-level calls take their campaign id from the caller's parameter object.
 */
package com.zoho.ma.kmp.whatsapp

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.network.NetworkRequestData
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.kmp.network.NetworkStatusResponse
import com.zoho.ma.kmp.sms.responsemodel.DeleteSmsCampaignResponseModel
import com.zoho.ma.kmp.whatsapp.datamodel.SelectTemplateResponse
import com.zoho.ma.kmp.whatsapp.responsemodel.CreateWhatsappCampaignResponse
import com.zoho.ma.kmp.whatsapp.responsemodel.TemplateResponse
import com.zoho.ma.kmp.whatsapp.responsemodel.WhatsappCampaignsCloneResponse
import com.zoho.ma.kmp.whatsapp.responsemodel.WhatsappPhoneNamesResponse
import com.zoho.ma.kmp.whatsapp.responsemodel.WhatsappValidateResponse
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError

/**
 * All methods are suspend functions, so they must run in a coroutine. Each one ends in
 * networkService.makeRequest, which receives the serializer used to decode the reply.
 */
class WhatsappApi(private val networkService: NetworkService) {
    // Connect
    suspend fun connect(parameter: BaseParameter) : ApiResult<NetworkStatusResponse, ZMAError> {
       // The path becomes "<portalId>/integrations/whatsapp/connect", which lies outside
       // /whatsapp, unlike the other calls. No method is set, so the default from
       // getDefaultNetworkRequestData applies.
       val networkRequestData =  getDefaultNetworkRequestData(
           StringBuilder().append(parameter.portalId).append("/integrations/whatsapp/connect").toString(),
           NetworkStatusResponse.serializer(),
           workspaceId = parameter.workspaceId
       )
        return networkService.makeRequest(networkRequestData)
    }


    // Create whatsapp campaign
    suspend fun createWhatsappCampaign(parameter: CreateWhatsappParameter): ApiResult<CreateWhatsappCampaignResponse, ZMAError> {
        // Example: portalId "p1" gives the path "p1/whatsapp/campaigns". Unlike the edit calls,
        // the path carries no campaign id.
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/whatsapp/campaigns",
            CreateWhatsappCampaignResponse.serializer(),
            workspaceId = parameter.workspaceId
        ).apply {
            method = HttpMethod.Post
            // JsonPrimitive escapes quotes and backslashes in the name, so the body stays valid
            // JSON, for example {"whatsapp_campaign_name":"Sale"}.
            this.body = JsonObject(mapOf("whatsapp_campaign_name" to JsonPrimitive(parameter.campaignName))).toString()
        }
        return networkService.makeRequest(networkRequestData)
    }

    // Get Phone names
    suspend fun getPhoneNames(parameter: BaseParameter) : ApiResult<WhatsappPhoneNamesResponse, ZMAError> {
        // No method, body or params are set, so only the defaults from
        // getDefaultNetworkRequestData apply.
        val networkRequestData = getDefaultNetworkRequestData(
            StringBuilder().append(parameter.portalId).append("/whatsapp/phonenames").toString(),
            WhatsappPhoneNamesResponse.serializer(),
            workspaceId = parameter.workspaceId
        )
        return networkService.makeRequest(networkRequestData)
    }

    // Update the sending phone name
    suspend fun updateFrom(parameter: UpdateFromParameter) : ApiResult<NetworkStatusResponse, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/whatsapp/campaigns/${parameter.whatsappCampaignId}/from",
            NetworkStatusResponse.serializer(),
            workspaceId = parameter.workspaceId
        )
        // Changing the object after it is built has the same effect as chaining apply. The phone
        // name id goes in params rather than in a JSON body.
        networkRequestData.apply{
            this.method = HttpMethod.Put
            this.params = mapOf("phone_name_id" to parameter.phoneNameId)
        }

        return networkService.makeRequest(networkRequestData)
    }

    // Edit campaign name, the whatsapp_campaign_name is the only key here
    suspend fun updateName(parameter: EditWhatsappCampaignNameParameter) : ApiResult<NetworkStatusResponse, ZMAError> {
        // The path is the campaign itself, with no suffix. It matches the path of
        // deleteWhatsappCampaign and differs from it only in the HTTP method.
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/whatsapp/campaigns/${parameter.campaignId}",
            NetworkStatusResponse.serializer(),
            workspaceId = parameter.workspaceId
        ).apply{
            this.method = HttpMethod.Put
            this.body = JsonObject(mapOf("whatsapp_campaign_name" to JsonPrimitive(parameter.campaignName))).toString()
        }
        return networkService.makeRequest(networkRequestData)
    }

    // Edit Recipient
    suspend fun updateRecipient(parameter: EditRecipientParameter) : ApiResult<NetworkStatusResponse, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/whatsapp/campaigns/${parameter.campaignId}/recipients",
            NetworkStatusResponse.serializer(),
            workspaceId = parameter.workspaceId
        ).apply {
            this.method = HttpMethod.Put
            // Reads the computed body on each call, so it reflects the current EditRecipientData
            // lists and always sends exclude_enabled false.
            this.body = parameter.data.body
        }
        return networkService.makeRequest(networkRequestData)
    }

    // Get Templates
    suspend fun getTemplateList(parameter: TemplateListParameter): ApiResult<TemplateResponse, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/whatsapp/template",
            TemplateResponse.serializer(),
            workspaceId = parameter.workspaceId
        ).apply {
            // All seven keys are always added, and search_string may carry null when no search is
            // given; how a null value is encoded is left to the network layer. Example: with
            // fromIndex "0", limit "20" and the defaults, the call sends folder_id all, sort_by
            // created_time, sort_order desc and template_category marketing.
            this.params = mapOf(
                "folder_id" to parameter.folderId,
                "from_index" to parameter.fromIndex,
                "limit" to parameter.limit,
                "sort_by" to parameter.sortBy,
                "sort_order" to parameter.sortOrder,
                "template_category" to parameter.templateCategory,
                "search_string" to parameter.searchString
            )
        }
        return networkService.makeRequest(networkRequestData)
    }


    // Select template
    suspend fun selectTemplate(parameter: SelectTemplateParameter) : ApiResult<SelectTemplateResponse, ZMAError> {
        // The reply is decoded as SelectTemplateResponse, not as the generic status used by the
        // other PUT calls.
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/whatsapp/campaigns/${parameter.whatsappCampaignId}/template",
            SelectTemplateResponse.serializer(),
            workspaceId = parameter.workspaceId
        ).apply {
            this.method = HttpMethod.Put
            // The template id goes as a param, not in a body.
            this.params = mapOf("template_id" to parameter.templateId)
        }
        return networkService.makeRequest(networkRequestData)

    }

    // Validate
    suspend fun validateCampaign(parameter: WhatsappCampaignParameter) : ApiResult<WhatsappValidateResponse, ZMAError> {
        // No method is set, so the default applies. Example path:
        // "p1/whatsapp/campaigns/c9/validate".
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/whatsapp/campaigns/${parameter.whatsappCampaignId}/validate",
            WhatsappValidateResponse.serializer(),
            workspaceId = parameter.workspaceId
        )
        return networkService.makeRequest(networkRequestData)
    }
    // Clone campaign
    suspend fun cloneWhatsappCampaign(parameter: CloneWhatsappParameter) : ApiResult<WhatsappCampaignsCloneResponse, ZMAError> {
        // Built with getDefaultNetworkRequestData, so the workspaceId is passed here.
        val networkRequestData = getDefaultNetworkRequestData("${parameter.portalId}/whatsapp/campaigns/${parameter.whatsappCampaignId}/clone",WhatsappCampaignsCloneResponse.serializer(), workspaceId = parameter.workspaceId).apply {
            // Clone uses PUT with no body or params, so the campaign id travels only in the path.
            method = HttpMethod.Put
        }
        return networkService.makeRequest(networkRequestData)
    }

    // Delete campaign
    suspend fun deleteWhatsappCampaign(parameter: CloneWhatsappParameter) : ApiResult<DeleteSmsCampaignResponseModel, ZMAError> {
        // Also built with getDefaultNetworkRequestData, with workspaceId. The response is parsed with
        // DeleteSmsCampaignResponseModel.
        val networkRequestData = getDefaultNetworkRequestData("${parameter.portalId}/whatsapp/campaigns/${parameter.whatsappCampaignId}",
            DeleteSmsCampaignResponseModel.serializer(), workspaceId = parameter.workspaceId).apply {
            // This uses the same path as updateName, and only the DELETE method tells the two
            // requests apart.
            method = HttpMethod.Delete
        }
        return networkService.makeRequest(networkRequestData)
    }

    // Schedule
    suspend fun scheduleCampaign(parameter: ScheduleWhatsappParameter) : ApiResult<NetworkStatusResponse, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData("${parameter.portalId}/whatsapp/campaigns/${parameter.whatsappCampaignId}/schedule",
            NetworkStatusResponse.serializer(), workspaceId = parameter.workspaceId
        ).apply {
            method = HttpMethod.Put
            // Both values are sent exactly as given, as JSON strings, and their format is not
            // checked here.
            this.body = JsonObject(mapOf("scheduled_time" to JsonPrimitive(parameter.scheduledTime),
                "timezone" to JsonPrimitive(parameter.timezone))).toString()
        }
        return networkService.makeRequest(networkRequestData)
    }

    // Cancel Schedule
    suspend fun cancelSchedule(parameter: WhatsappCampaignParameter) : ApiResult<NetworkStatusResponse, ZMAError> {
        // A PUT with no body, where the /cancelschedule suffix alone selects the action.
        val networkRequestData = getDefaultNetworkRequestData("${parameter.portalId}/whatsapp/campaigns/${parameter.whatsappCampaignId}/cancelschedule",
            NetworkStatusResponse.serializer(), workspaceId = parameter.workspaceId
        ).apply {
            method = HttpMethod.Put
        }
        return networkService.makeRequest(networkRequestData)
    }

    // Send Campaign
    suspend fun sendCampaign(parameter: WhatsappCampaignParameter) : ApiResult<NetworkStatusResponse, ZMAError> {
        // Like cancelSchedule, this is a bodyless PUT, and only the /send suffix differs. A wrong
        // suffix would therefore trigger a different action on the same campaign.
        val networkRequestData = getDefaultNetworkRequestData("${parameter.portalId}/whatsapp/campaigns/${parameter.whatsappCampaignId}/send",
            NetworkStatusResponse.serializer(), workspaceId = parameter.workspaceId
        ).apply {
            method = HttpMethod.Put
        }
        return networkService.makeRequest(networkRequestData)
    }
}
