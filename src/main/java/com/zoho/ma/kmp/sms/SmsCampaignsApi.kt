package com.zoho.ma.kmp.sms

import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.network.NetworkRequestData
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.kmp.sms.responsemodel.CloneSmsCampaignResponse
import com.zoho.ma.kmp.sms.responsemodel.DeleteSmsCampaignResponseModel
import com.zoho.ma.kmp.sms.responsemodel.SMSCampaignListResponse
import com.zoho.ma.kmp.sms.responsemodel.SMSCampaignScheduleResponse
import com.zoho.ma.kmp.sms.responsemodel.SMSCampaignUpdateResponse
import com.zoho.ma.kmp.sms.responsemodel.SmsValidateResponse
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError
import io.ktor.http.HttpMethod

/**
 * SmsCampaignsApi class provides functionality to interact with SMS campaigns.
 *
 * @property networkService The network service used for making network requests.
 */
public class SmsCampaignsApi internal constructor(
    private val networkService: NetworkService
) {
    /**
     * Clones an SMS campaign.
     * @param parameter The CloneSmsParameter object containing the parameters for cloning the campaign.
     * @return The ApiResult object representing the result of the clone operation.
     */
    public suspend fun cloneSmsCampaign(parameter: CloneSmsParameter) : ApiResult<CloneSmsCampaignResponse, ZMAError> {
        // The path starts with the portal id and puts the campaign id in the clone action segment.
        val url = "${parameter.portalId}/smscampaigns/${parameter.smsCampaignId}/action/clone"
        // Built with getDefaultNetworkRequestData like the calls below, so the workspace id is passed.
        val cloneRequestData =
            getDefaultNetworkRequestData(url, CloneSmsCampaignResponse.serializer(), parameter.workspaceId).apply {
                // The new name and gateway are sent as given; nothing here checks that they are
                // non-empty.
                params = mapOf(
                    "sms_campaign_name" to parameter.smsCampaignName,
                    "sms_gateway" to parameter.smsGateway
                )
                // Clone, cancel, launch and schedule all set HttpMethod.Put; delete is the only call here
                // that sets HttpMethod.Delete.
                method = HttpMethod.Put
            }
        return networkService.makeRequest(cloneRequestData)
    }

    /**
     * Cancels the schedule of an SMS campaign.
     * @param parameter The SmsParameter object containing the parameters for the campaign.
     * @return The ApiResult object representing the result of the cancel operation.
     */
    public suspend fun cancelSchedule(parameter: SmsParameter) : ApiResult<SMSCampaignUpdateResponse, ZMAError> {
        // Cancelling works through an action path and returns the same update model as launching.
        val url = "${parameter.portalId}/smscampaigns/${parameter.smsCampaignId}/action/cancelschedule"
        val cancelScheduleSms = getDefaultNetworkRequestData(
            url,
            SMSCampaignUpdateResponse.serializer(),
            parameter.workspaceId
        ).apply {
            method = HttpMethod.Put
        }
        return networkService.makeRequest(cancelScheduleSms)
    }

    /**
     * Deletes an SMS campaign.
     * @param parameter The SmsParameter object containing the parameters for the campaign.
     * @return The ApiResult object representing the result of the delete operation.
     */
    public suspend fun deleteSmsCampaign(parameter: SmsParameter) : ApiResult<DeleteSmsCampaignResponseModel, ZMAError> {
        // The campaign path with no action segment; only HttpMethod.Delete on this path makes it a delete.
        val url = "${parameter.portalId}/smscampaigns/${parameter.smsCampaignId}"
        val deleteSms = getDefaultNetworkRequestData(url, DeleteSmsCampaignResponseModel.serializer(), parameter.workspaceId).apply {
            method = HttpMethod.Delete
        }
        return networkService.makeRequest(deleteSms)
    }

    /**
     * Retrieves a list of SMS campaigns based on the provided parameters.
     *
     * @param parameter The [SMSCampaignListParameter] object containing the parameters for the request.
     * @return The [ApiResult] object containing the result of the request.
     */
    public suspend fun getSMSCampaignList(parameter: SMSCampaignListParameter) : ApiResult<SMSCampaignListResponse, ZMAError> {
        // The listing path has no campaign id; filtering and paging travel as params.
        val url = "${parameter.portalId}/smscampaigns"
        val listSms =
            NetworkRequestData(url, SMSCampaignListResponse.serializer()).apply {
                // Limit, status and fromIndex are passed as strings unchecked, so numeric range
                // and format are the caller's concern.
                params = mapOf(
                    "limit" to parameter.limit,
                    "sms_campaign_status" to parameter.status,
                    "from_index" to parameter.fromIndex
                )
            }
        return networkService.makeRequest(listSms)
    }

    /**
     * Reviews and launches an SMS campaign.
     * @param parameter The SmsParameter object containing the parameters for the campaign.
     * @return The ApiResult object representing the result of the review and launch operation.
     */
    public suspend fun reviewAndLaunch(parameter: SmsParameter) : ApiResult<SMSCampaignUpdateResponse, ZMAError> {
        val url = "${parameter.portalId}/smscampaigns/${parameter.smsCampaignId}/action/reviewandlaunch"
        val reviewAndLaunchSms =
            getDefaultNetworkRequestData(
                url,
                SMSCampaignUpdateResponse.serializer(),
                parameter.workspaceId
            ).apply {
                method = HttpMethod.Put
            }
        return networkService.makeRequest(reviewAndLaunchSms)
    }

    /**
     * Reviews and schedules an SMS campaign.
     * @param parameter The SMSReviewAndScheduleParameter object containing the parameters for the campaign.
     * @return The ApiResult object representing the result of the review and schedule operation.
     */
    public suspend fun reviewAndSchedule(parameter: SMSReviewAndScheduleParameter) : ApiResult<SMSCampaignScheduleResponse, ZMAError> {
        // Scheduling returns SMSCampaignScheduleResponse, which only carries a status code and
        // message.
        val url = "${parameter.portalId}/smscampaigns/${parameter.smsCampaignId}/action/reviewandschedule"
        val reviewAndScheduleSms =
            getDefaultNetworkRequestData(
                url,
                SMSCampaignScheduleResponse.serializer(),
                parameter.workspaceId
            ).apply {
                // Time and timezone go through as given; no format or time check is done here.
                params = mapOf(
                    "scheduled_time" to parameter.scheduledTime,
                    "timezone" to parameter.timezone
                )
                method = HttpMethod.Put
            }
        return networkService.makeRequest(reviewAndScheduleSms)
    }

    /**
     * Validates an SMS campaign.
     * @param parameter The SmsParameter object containing the parameters for the campaign.
     * @return The ApiResult object representing the result of the validation.
     */
    public suspend fun validateCampaign(parameter: SmsParameter) : ApiResult<SmsValidateResponse, ZMAError> {
        // No method is set, so this request uses the NetworkRequestData default, unlike the action
        // calls.
        val url = "${parameter.portalId}/smscampaigns/${parameter.smsCampaignId}/errors"
        val validateSmsRequestData =
            getDefaultNetworkRequestData(
                url,
                SmsValidateResponse.serializer(),
                parameter.workspaceId
            )
        return networkService.makeRequest(validateSmsRequestData)
    }
}
