/*
 * Wraps each SMS campaign endpoint in a suspend function that calls SmsCampaignsApi once, converts
 * the raw response into an app model and hands the outcome to a completion handler, or returns it
 * directly for validation. Each method branches on ApiResultSuccess versus ApiFailure, and the
 * failure value is passed through unchanged. Conversion goes through
 * SMSCampaignDataModelConverter, except for delete and clone, which build their models inline.
 * Review-and-launch and review-and-schedule add a second gate: a successful network result still
 * becomes a failure when the converted validation reports errors.
 */
package com.zoho.ma.kmp.sms

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAResponse
import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignValidationError
import com.zoho.ma.kmp.emailcampaign.datamodel.NetworkStatus
import com.zoho.ma.kmp.ktextensions.transformResult
import com.zoho.ma.kmp.sms.datamodel.CloneSmsCampaign
import com.zoho.ma.kmp.sms.datamodel.CloneSmsCampaignDataModel
import com.zoho.ma.kmp.sms.datamodel.DeleteSmsCampaign
import com.zoho.ma.kmp.sms.datamodel.SMSCampaignList
import com.zoho.ma.kmp.sms.datamodel.SMSCampaignUpdate
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess

/**
 * Keeps no state of its own beyond the two injected collaborators, so each call depends only on
 * its parameter.
 */
class SmsRepository(
    private val smsCampaignsApi: SmsCampaignsApi,
    private val dataConverter: SMSCampaignDataModelConverter,
) {

    suspend fun getSMSCampaignList(parameter: SMSCampaignListParameter,
                                   onCompleteHandler: OnCompleteHandler<SMSCampaignList>) {

        // The list conversion is passed to transformResult together with the handler, instead of
        // being written out as an explicit success and failure branch like the methods below.
        smsCampaignsApi.getSMSCampaignList(parameter)
            .transformResult(onCompleteHandler) { dataConverter.convertSMSCampaignList(it) }
    }

    suspend fun deleteSmsCampaign(parameter: SmsParameter,
                                  onCompleteHandler: OnCompleteHandler<DeleteSmsCampaign>) {
        //Get the answer from the smsParameter
        val result = smsCampaignsApi.deleteSmsCampaign(parameter)
        when (result) {
            is ApiResultSuccess -> {

                // Only statusCode and statusMessage are copied into DeleteSmsCampaign, so any
                // other fields of the delete response are dropped here.
                val deleteSmsCampaignResponse = result.value
                //Convert response model to data model
                val deleteSmsCampaign = DeleteSmsCampaign(statusCode = deleteSmsCampaignResponse.statusCode,
                    statusMessage = deleteSmsCampaignResponse.statusMessage)

                //return answer to onCompleteHandler
                onCompleteHandler.onComplete(ApiResultSuccess(deleteSmsCampaign))
            }
            is ApiFailure -> {
                // A new ApiFailure is built around the same failure value so that it fits the
                // handler's result type rather than the API's response type.
                onCompleteHandler.onComplete(ApiFailure(result.value))
            }
        }
    }

    suspend fun reviewAndLaunch(parameter: SmsParameter,
                                onCompleteHandler: OnCompleteHandler<SMSCampaignUpdate>) {
        //Get the answer from the smsParameter
        val result = smsCampaignsApi.reviewAndLaunch(parameter = parameter)
        when (result) {
            is ApiResultSuccess -> {
                // Validation results are converted first, and convertSMSLaunch runs only when
                // hasErrors is false, so a response carrying errors never reaches the launch
                // converter.
                val smsValidateResponse = result.value

                //Convert response model to model through model converter
                val campaignValidation = dataConverter.convertCampaignValidation(
                    smsValidateResponse.validationResults
                )

                //check there are no validation errors
                if (!campaignValidation.hasErrors) {
                    val smsUpdatedCampaign = dataConverter.convertSMSLaunch(smsValidateResponse)

                    onCompleteHandler.onComplete(ApiResultSuccess(smsUpdatedCampaign))
                } else {
                    // A validation rejection comes back on the same ApiFailure path as a network
                    // error, wrapped in CampaignValidationError, so callers must inspect the value
                    // to tell the two apart.
                    onCompleteHandler.onComplete(
                        ApiFailure(CampaignValidationError(campaignValidation))
                    )
                }
            }
            is ApiFailure -> {
                onCompleteHandler.onComplete(ApiFailure(result.value))
            }
        }
    }

    suspend fun reviewAndSchedule(parameter: SMSReviewAndScheduleParameter,
                                  onCompleteHandler: OnCompleteHandler<NetworkStatus>) {
        //Get the answer from the smsParameter
        val result = smsCampaignsApi.reviewAndSchedule(parameter = parameter)
        when (result) {
            is ApiResultSuccess -> {
                // Uses the same validation gate as reviewAndLaunch, but on success the response
                // becomes a NetworkStatus through convertSMSSchedule instead of an
                // SMSCampaignUpdate.
                val smsCampaignScheduleResponse = result.value

                //Convert response model to model through model converter
                val campaignValidation = dataConverter.convertCampaignValidation(
                    smsCampaignScheduleResponse.validationResults
                )

                //check there are no validation errors
                if (!campaignValidation.hasErrors) {
                    val smsSchedule = dataConverter.convertSMSSchedule(
                        smsCampaignScheduleResponse
                    )

                    //Return answer to onCompleteHandler
                    onCompleteHandler.onComplete(ApiResultSuccess(smsSchedule))
                } else {
                    onCompleteHandler.onComplete(
                        ApiFailure(
                            CampaignValidationError(campaignValidation)
                        )
                    )
                }
            }
            is ApiFailure -> {
                onCompleteHandler.onComplete(ApiFailure(result.value))
            }
        }
    }

    suspend fun cancelSchedule(parameter: SmsParameter,
                               onCompleteHandler: OnCompleteHandler<SMSCampaignUpdate>) {

        // Reuses convertSMSLaunch, so a cancelled schedule is reported with the same
        // SMSCampaignUpdate model as a launch, and no validation check is applied.
        smsCampaignsApi.cancelSchedule(parameter)
            .transformResult(onCompleteHandler) { dataConverter.convertSMSLaunch(it) }
    }

    suspend fun cloneSmsCampaign(parameter: CloneSmsParameter,
                                 onCompleteHandler: OnCompleteHandler<CloneSmsCampaignDataModel>) {
        when (val cloneSmsCampaignResponse = smsCampaignsApi.cloneSmsCampaign(parameter = parameter)) {
            is ApiResultSuccess -> {
                val response = cloneSmsCampaignResponse.value
                // The nested smsCampaign fields are copied by position into CloneSmsCampaign, so
                // this order must track that constructor's parameter order; a swap between two
                // fields of the same type would still compile.
                val cloneSmsCampaignDataModel = CloneSmsCampaignDataModel(
                    response.statusCode,
                    response.statusMessage,
                    CloneSmsCampaign(
                        response.smsCampaign.smsCampaignName,
                        response.smsCampaign.smsCampaignStatus,
                        response.smsCampaign.unsubscribeText,
                        response.smsCampaign.addUnsubscribe,
                        response.smsCampaign.smsGateway,
                        response.smsCampaign.isGatewayDenied,
                        response.smsCampaign.unsubscribeURL,
                        response.smsCampaign.readyToReview,
                        response.smsCampaign.content,
                        response.smsCampaign.smsCampaignID
                    )
                )
                onCompleteHandler.onComplete(ApiResultSuccess(cloneSmsCampaignDataModel))
            }
            is ApiFailure -> {
                onCompleteHandler.onComplete(ApiFailure(cloneSmsCampaignResponse.value))
            }
        }
    }

    /**
     * Unlike the other methods, this takes no handler and returns the ZMAResponse from
     * transformResult, and the conversion maps only validationResults, so the caller receives the
     * validation model rather than campaign data.
     */
    suspend fun validateCampaign(parameter: SmsParameter): ZMAResponse =
        smsCampaignsApi.validateCampaign(parameter)
            .transformResult { dataConverter.convertCampaignValidation(it.validationResults) }

}
