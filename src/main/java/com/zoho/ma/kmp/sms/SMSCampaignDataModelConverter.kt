package com.zoho.ma.kmp.sms

import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignValidation
import com.zoho.ma.kmp.emailcampaign.datamodel.NetworkStatus
import com.zoho.ma.kmp.emailcampaign.datamodel.ValidationItem
import com.zoho.ma.kmp.ktextensions.getJsonObjectOrNull
import com.zoho.ma.kmp.sms.datamodel.SMSCampaignList
import com.zoho.ma.kmp.sms.datamodel.SMSCampaignListDetail
import com.zoho.ma.kmp.sms.datamodel.SMSCampaignUpdate
import com.zoho.ma.kmp.sms.responsemodel.SMSCampaignListResponse
import com.zoho.ma.kmp.sms.responsemodel.SMSCampaignScheduleResponse
import com.zoho.ma.kmp.sms.responsemodel.SMSCampaignUpdateResponse
import com.zoho.ma.kmp.sms.responsemodel.SmsValidationResults
import kotlinx.serialization.json.JsonElement

/**
 * Represents a converter for converting data models related to SMS campaigns.
 */
class SMSCampaignDataModelConverter {
    /**
     * Converts the validation response to a CampaignValidation object.
     * @param response The validation response to be converted.
     * @return The converted CampaignValidation object.
     */
    public fun convertCampaignValidation(response: JsonElement?): CampaignValidation {
        // A null response skips parsing, so data is null and both lists below end up empty rather
        // than failing.
        val data: SmsValidationResults? = response?.getJsonObjectOrNull(SmsValidationResults.serializer())
        // Missing errors become an empty list, so the result never holds null lists.
        val errorList = data?.errors ?: emptyList()
        // Each error keeps its id, type, desc and title; the fourth ValidationItem argument is
        // always an empty list here.
        val errorItemList = errorList.map {
            ValidationItem(
                it.id,
                it.type,
                it.desc,
                emptyList(),
                it.title
            )
        }

        val alertList = data?.alerts ?: emptyList()
        // Alerts map exactly like errors, so a change to one mapping usually belongs in the other.
        val alertItemList = alertList.map {
            ValidationItem(
                it.id,
                it.type,
                it.desc,
                emptyList(),
                it.title
            )
        }

        // Errors come first and alerts second; swapping them swaps how the two are reported.
        return CampaignValidation(errorItemList, alertItemList)
    }

    /**
     * Converts a SMSCampaignListResponse object to a SMSCampaignList object.
     * @param smsCampaignListResponse The SMSCampaignListResponse object to be converted.
     * @return The converted SMSCampaignList object.
     */
    public fun convertSMSCampaignList(smsCampaignListResponse: SMSCampaignListResponse): SMSCampaignList {
        // Paging fields are copied unchanged from the response, so they describe the page the
        // server returned.
        return SMSCampaignList(
            smsCampaignListResponse.smsCampaigns.map {
                // Argument order must match the SMSCampaignListDetail constructor, because several
                // of these fields may share a type and a swap would not be a compile error.
                SMSCampaignListDetail(
                    it.smsCampaignName,
                    it.smsCampaignStatus,
                    it.createdTimeMs,
                    it.clickedCount,
                    it.deliveredCount,
                    it.updatedTimeMs,
                    it.smsGateway,
                    it.createdDate,
                    it.updatedDate,
                    it.createdBy,
                    it.smsCampaignId,
                    it.zuid
                )
            },
            smsCampaignListResponse.totalSmsCampaignsCount,
            smsCampaignListResponse.limit,
            smsCampaignListResponse.page,
            smsCampaignListResponse.fromIndex
        )
    }

    /**
     * Converts a SMSCampaignUpdateResponse object to a SMSCampaignUpdate object.
     * @param smsCampaignLaunchResponse The SMSCampaignUpdateResponse object to be converted.
     * @return The converted SMSCampaignUpdate object.
     */
    public fun convertSMSLaunch(smsCampaignLaunchResponse: SMSCampaignUpdateResponse):SMSCampaignUpdate{
        // Only name, status, update times and id are carried over from the launch response.
        return SMSCampaignUpdate(
            smsCampaignLaunchResponse.smsCampaignName,
            smsCampaignLaunchResponse.status,
            smsCampaignLaunchResponse.updatedTimeMs,
            smsCampaignLaunchResponse.updatedDate,
            smsCampaignLaunchResponse.smsCampaignId
        )
    }

    /**
     * Converts a SMSCampaignScheduleResponse object to a NetworkStatus object.
     * @param scheduleResponse The SMSCampaignScheduleResponse object to be converted.
     * @return The converted NetworkStatus object.
     */
    public fun convertSMSSchedule(scheduleResponse:SMSCampaignScheduleResponse):NetworkStatus{
        // Only the status code and message survive; no campaign data is returned from a schedule
        // call.
        return NetworkStatus(scheduleResponse.statusCode,scheduleResponse.statusMessage)
    }
}
