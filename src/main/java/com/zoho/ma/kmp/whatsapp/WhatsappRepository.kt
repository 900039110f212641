/*
 * Forwards WhatsApp campaign requests to WhatsappApi and reshapes each reply for callers. Most
 * methods suspend and return a ZMAResponse by handing the API result to transformResult with a
 * lambda that picks the mapping: a WhatsappDataModelConverter method, the reply's own
 * getDataModel(), or the reply unchanged. The clone and delete methods instead branch on
 * ApiResultSuccess versus ApiFailure themselves and report through an OnCompleteHandler, returning
 * nothing. The repository keeps no state beyond its two injected collaborators, so it imposes no
 * call order of its own.
 */
package com.zoho.ma.kmp.whatsapp

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.ZMAResponse
import com.zoho.ma.kmp.ktextensions.transformResult
import com.zoho.ma.kmp.sms.datamodel.DeleteSmsCampaign
import com.zoho.ma.kmp.whatsapp.datamodel.CloneWhatsappCampaign
import com.zoho.ma.kmp.whatsapp.datamodel.CloneWhatsappCampaignDataModel
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess

/**
 * Each method makes exactly one API call and differs from the others only in which parameter type
 * it sends and how the reply is mapped.
 */
class WhatsappRepository (
    private val whatsappApi: WhatsappApi,
    private val dataModelConverter: WhatsappDataModelConverter
) {

    /**
     * The created-campaign reply goes through the converter rather than getDataModel().
     */
    suspend fun createCampaign(parameters: CreateWhatsappParameter): ZMAResponse {
        return whatsappApi.createWhatsappCampaign(parameters).transformResult {
            dataModelConverter.createCampaignConverter(it)
        }
    }

    suspend fun getPhoneNames(baseParameter: BaseParameter): ZMAResponse {
        return whatsappApi.getPhoneNames(baseParameter).transformResult {
            dataModelConverter.getWhatsappPhoneNumber(it)
        }
    }

    suspend fun selectTemplate(selectTemplateParameter: SelectTemplateParameter): ZMAResponse {
        // The identity lambda passes the selectTemplate reply through as-is, so callers receive
        // the raw API model instead of a converted one.
        return whatsappApi.selectTemplate(selectTemplateParameter).transformResult { it }
    }

    /**
     * This and the next six methods map via the reply's own getDataModel(), so changing their
     * output shape means changing the reply types rather than the converter.
     */
    suspend fun sendCampaign(parameter: WhatsappCampaignParameter): ZMAResponse {
        return whatsappApi.sendCampaign(parameter).transformResult { it.getDataModel() }
    }

    suspend fun cancelSchedule(whatsappCampaignParameter: WhatsappCampaignParameter): ZMAResponse {
        return whatsappApi.cancelSchedule(whatsappCampaignParameter).transformResult { it.getDataModel() }
    }

    suspend fun updateFrom(updateFromParameter: UpdateFromParameter): ZMAResponse {
        return whatsappApi.updateFrom(updateFromParameter).transformResult { it.getDataModel() }
    }

    suspend fun updateName(editWhatsappCampaignNameParameter: EditWhatsappCampaignNameParameter): ZMAResponse {
        return whatsappApi.updateName(editWhatsappCampaignNameParameter).transformResult { it.getDataModel() }
    }

    suspend fun connect(baseParameter: BaseParameter): ZMAResponse {
        return whatsappApi.connect(baseParameter).transformResult { it.getDataModel() }
    }

    suspend fun validateCampaign(whatsappCampaignParameter: WhatsappCampaignParameter): ZMAResponse {
        // Validation replies get a dedicated converter step, convertCampaignValidation, instead of
        // getDataModel().
        return whatsappApi.validateCampaign(whatsappCampaignParameter).transformResult {
            dataModelConverter.convertCampaignValidation(it)
        }
    }

    suspend fun scheduleCampaign(scheduleWhatsappParameter: ScheduleWhatsappParameter): ZMAResponse {
        return whatsappApi.scheduleCampaign(scheduleWhatsappParameter).transformResult { it.getDataModel() }
    }

    suspend fun updateRecipient(editRecipientParameter: EditRecipientParameter): ZMAResponse {
        return whatsappApi.updateRecipient(editRecipientParameter).transformResult { it.getDataModel() }
    }

    /**
     * The result is delivered to onCompleteHandler rather than returned, and a failure's value is
     * rewrapped in a new ApiFailure so it fits the handler typed for
     * CloneWhatsappCampaignDataModel.
     */
    suspend fun cloneWhatsappCampaign(cloneWhatsappParameter: CloneWhatsappParameter,
                                      onCompleteHandler: OnCompleteHandler<CloneWhatsappCampaignDataModel>) {
        when (val response = whatsappApi.cloneWhatsappCampaign(cloneWhatsappParameter)) {
            is ApiResultSuccess -> {
                val cloneResponse = response.value
                val whatsappCampaign = cloneResponse.whatsappCampaign
                // The six campaign fields are copied by position, so their order must match
                // CloneWhatsappCampaign's constructor; reordering same-typed parameters there
                // would silently swap values.
                val result = CloneWhatsappCampaignDataModel(
                    cloneResponse.statusCode,
                    cloneResponse.statusMessage,
                    CloneWhatsappCampaign(
                        whatsappCampaign.createdBy,
                        whatsappCampaign.createdDate,
                        whatsappCampaign.createdTimeMS,
                        whatsappCampaign.whatsappCampaignID,
                        whatsappCampaign.whatsappCampaignName,
                        whatsappCampaign.whatsappCampaignStatus
                    )
                )
                // The mapped model is passed on in a new ApiResultSuccess rather than the response itself.
                onCompleteHandler.onComplete(ApiResultSuccess(result))
            }
            is ApiFailure -> onCompleteHandler.onComplete(ApiFailure(response.value))
        }
    }

    /**
     * The campaign to delete is identified with a CloneWhatsappParameter, and the handler receives
     * a DeleteSmsCampaign holding only the status code and message.
     */
    suspend fun deleteWhatsappCampaign(cloneWhatsappParameter: CloneWhatsappParameter,
                                       onCompleteHandler: OnCompleteHandler<DeleteSmsCampaign>) {
        when (val response = whatsappApi.deleteWhatsappCampaign(cloneWhatsappParameter)) {
            is ApiResultSuccess -> {
                val deleteResponse = response.value
                val result = DeleteSmsCampaign(deleteResponse.statusCode, deleteResponse.statusMessage)

                onCompleteHandler.onComplete(ApiResultSuccess(result))
            }
            is ApiFailure -> onCompleteHandler.onComplete(ApiFailure(response.value))
        }
    }

    suspend fun getTemplateList(templateListParameter: TemplateListParameter): ZMAResponse {
        // Template lists are shaped by the converter's templateListResponse.
        return whatsappApi.getTemplateList(templateListParameter).transformResult {
            dataModelConverter.templateListResponse(it)
        }
    }
}
