/*
 * Wraps an email-campaign API so that each raw response is turned into a domain model and passed
 * either to a completion handler or back to the caller as a ZMAResponse. Most methods hand the API
 * result to transformResult with a mapping lambda, and most of those lambdas delegate to the
 * converter. Three methods (restart, cancel schedule and delete) chain successHandler and
 * failureHandler instead, so that chosen server error codes become repository-specific error types
 * before being wrapped in ApiFailure. The class holds no state beyond the API and converter it is
 * constructed with.
 */
package com.zoho.ma.kmp.emailcampaign

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.ZMAResponse
import com.zoho.ma.kmp.common.datamodel.StatusResponse
import com.zoho.ma.kmp.common.jsonParser
import com.zoho.ma.kmp.emailcampaign.datamodel.BatchInformation
import com.zoho.ma.kmp.emailcampaign.datamodel.BotFilterDetails
import com.zoho.ma.kmp.emailcampaign.datamodel.CancelSchedule
import com.zoho.ma.kmp.emailcampaign.datamodel.DeleteEmailCampaign
import com.zoho.ma.kmp.emailcampaign.datamodel.EcommerceStores
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignAllReports
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailCampaignList
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailDetail
import com.zoho.ma.kmp.emailcampaign.datamodel.MapToTopicData
import com.zoho.ma.kmp.emailcampaign.datamodel.NetworkStatus
import com.zoho.ma.kmp.emailcampaign.datamodel.RssDetail
import com.zoho.ma.kmp.emailcampaign.responsemodel.DeleteCampaignResponse
import com.zoho.ma.kmp.ktextensions.failureHandler
import com.zoho.ma.kmp.ktextensions.successHandler
import com.zoho.ma.kmp.ktextensions.transformResult
import com.zoho.ma.data.base.ApiFailure

class EmailCampaignRepository(private val emailCampaignApi: EmailCampaignApi,
                              private val dataConverter : EmailCampaignDataModelConverter) {

    suspend fun getEmailCampaignList(parameter: EmailCampaignListParameter,handler: OnCompleteHandler<EmailCampaignList>) {
        emailCampaignApi.getEmailCampaignList(parameter).transformResult(handler){
            dataConverter.convert(it)
        }
    }

    suspend fun getEmailCampaignReports(parameter: EmailCampaignReportParameter,handler: OnCompleteHandler<EmailCampaignAllReports>) {
        emailCampaignApi.getEmailCampaignReports(parameter).transformResult(handler){
            dataConverter.get(it)
        }
    }

    suspend fun getEmailCampaignDetail(parameter: BaseEmailCampaignsParameter,handler: OnCompleteHandler<EmailDetail>) {
        emailCampaignApi.getEmailCampaignDetail(parameter).transformResult(handler){
            dataConverter.convertEmailCampaignDetail(it)
        }
    }

    suspend fun getRssDetail(parameter: BaseEmailCampaignsParameter,handler: OnCompleteHandler<RssDetail>) {
        emailCampaignApi.getRSSDetail(parameter).transformResult(handler){
            dataConverter.convertRssDetail(it)
        }
    }

    /**
     * Unlike the handler-based methods, this one returns the transformed result, so the caller
     * must inspect the ZMAResponse to tell success from failure.
     */
    suspend fun validateCampaign(parameter: BaseEmailCampaignsParameter): ZMAResponse {
        val response = emailCampaignApi.validateCampaign(parameter)
        return response.transformResult {
            dataConverter.convertCampaignValidation(it)
        }
    }

    suspend fun mapToTopic(parameter: MapToTopicParameter,handler: OnCompleteHandler<MapToTopicData>) {
        emailCampaignApi.mapToTopic(parameter).transformResult(handler){
            // Only the response's detail part reaches the converter, not the whole response.
            dataConverter.mapToTopicConverter(it.detail)
        }
    }

    suspend fun getEcommerceStores(parameter: BaseParameter,handler: OnCompleteHandler<EcommerceStores>) {
        emailCampaignApi.getEcommerceStores(parameter).transformResult(handler){
            dataConverter.convert(it)
        }
    }

    suspend fun isBotFilterEnabled(parameter: BaseParameter,handler: OnCompleteHandler<BotFilterDetails>) {
        emailCampaignApi.isBotFilterEnabled(parameter).transformResult(handler){
            dataConverter.convertBotFilterDetails(it)
        }
    }

    suspend fun pauseRSSCampaign(parameter: BaseEmailCampaignsParameter,handler: OnCompleteHandler<NetworkStatus>) {
        emailCampaignApi.pauseCampaign(parameter).transformResult(handler){
            // A null status message becomes an empty string here, so consumers of NetworkStatus
            // get a non-null message.
            NetworkStatus(
                it.statusCode,
                it.statusMessage ?: ""
            )
        }
    }

    suspend fun sendCampaign(parameter: SendEmailParameter) :ZMAResponse {
        val response = emailCampaignApi.sendCampaign(parameter)
        return response.transformResult {
            // The status message is passed through as received, with no empty-string default as in
            // the pause and delete mappings.
            StatusResponse(
                it.statusCode,
                it.statusMessage
            )
        }
    }
    suspend fun restartRSSCampaign(parameter: BaseEmailCampaignsParameter,handler: OnCompleteHandler<RssDetail>) {
        emailCampaignApi.restartRSSCampaign(parameter).successHandler(handler){
            dataConverter.convertRssDetail(it)
        }.failureHandler(handler){ error ->
            val repositoryError = if (error is ServerError && error.code == CAMPAIGN_IS_NOT_RESUMED){
               CampaignResumeError(error.message)
            }else error
            ApiFailure(repositoryError)
        }

    }


    suspend fun cloneCampaign(parameter: CloneCampaignParameter,handler: OnCompleteHandler<EmailDetail>) {
        emailCampaignApi.cloneCampaign(parameter).transformResult(handler){
            dataConverter.convertEmailCampaignDetail(it)
        }
    }

    suspend fun cancelSchedule(parameter: BaseEmailCampaignsParameter,handler: OnCompleteHandler<CancelSchedule>) {
        emailCampaignApi.cancelSchedule(parameter).successHandler(handler){
            // The result keeps only the status of the returned campaign detail.
            CancelSchedule(it.campaignDetail.status)
        }.failureHandler(handler){ error ->
            val repositoryError = if (error is ServerError && error.code == CAMPAIGN_IS_NOT_SCHEDULED)
                // Same pattern as the restart method: the CAMPAIGN_IS_NOT_SCHEDULED server code
                // maps to CampaignScheduleError, and every other error passes through untouched.
                CampaignScheduleError(error.message) else error
            ApiFailure(repositoryError)
        }
    }

    suspend fun deleteCampaign(parameter: BaseEmailCampaignsParameter,handler: OnCompleteHandler<DeleteEmailCampaign>) {
        emailCampaignApi.deleteCampaign(parameter).successHandler(handler){response->
            DeleteEmailCampaign(
                response.statusCode,
                response.statusMessage ?: ""
            )
        }.failureHandler(handler){ error ->
            // A campaign tied to a planner is reported with the planner's id and name when the body can be parsed
            val repositoryError = if (error is ServerError && error.code == PLANNER_ASSOCIATED_CODE){
                // A decoding failure is swallowed so that a malformed error body falls back to the
                // original error rather than throwing out of the failure handler.
                try {
                    // The raw error body is decoded as a DeleteCampaignResponse only to read its
                    // planner detail.
                    val plannerDetail = jsonParser.decodeFromString<DeleteCampaignResponse>(
                        error.response).plannerDetail
                        // If the body has no planner detail, this yields null and the original
                        // error is used.
                        plannerDetail?.let { PlannerAssociatedError(it.id,it.name) }

                } catch (_:Exception) {
                    null
                }
            } else null
            // The null cases (another error code, an undecodable body, or no planner detail) all
            // fall back to the original error. For example, a PLANNER_ASSOCIATED_CODE error whose
            // body carries a planner detail becomes PlannerAssociatedError with that planner's id
            // and name.
            ApiFailure(repositoryError ?: error)
        }
    }
    /**
     * Retrieves information about email batches.
     *
     * @param parameter The parameters required for the request.
     * @return The [BatchInformation] result of the getBatches operation.
     */
    suspend fun getBatches(parameter: BaseEmailCampaignsParameter): ZMAResponse {
        return emailCampaignApi.getBatches(parameter).transformResult(){
            // The result keeps only two campaign-detail fields: the maximum batch count and the
            // gap between batches.
            BatchInformation(
                it.campaignDetails.maximumBatches,
                it.campaignDetails.batchTimeGap
            )
        }
    }

    /**
     * These are server error codes that the failure handlers compare with ServerError.code to
     * choose a repository-specific error.
     */
    companion object{
        private const val CAMPAIGN_IS_NOT_SCHEDULED = 5013
        private const val CAMPAIGN_IS_NOT_RESUMED = 5058
        private const val PLANNER_ASSOCIATED_CODE = 5056
    }

}
