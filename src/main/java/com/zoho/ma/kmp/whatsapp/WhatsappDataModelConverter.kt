/*
 * Turns WhatsApp network response objects into the data models used elsewhere, with one method per
 * response type. Each method reads one response, copies its fields into new model objects and
 * wraps them in a result container. The class holds no state, so its methods can be called in any
 * order and on any instance.
 */
package com.zoho.ma.kmp.whatsapp

import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignValidation
import com.zoho.ma.kmp.emailcampaign.datamodel.ValidationItem
import com.zoho.ma.kmp.whatsapp.datamodel.CreateWhatsappData
import com.zoho.ma.kmp.whatsapp.datamodel.CreateWhatsappDataModel
import com.zoho.ma.kmp.whatsapp.datamodel.TemplateData
import com.zoho.ma.kmp.whatsapp.datamodel.TemplateListData
import com.zoho.ma.kmp.whatsapp.datamodel.WhatsappPhoneNumberData
import com.zoho.ma.kmp.whatsapp.datamodel.WhatsappPhoneNumberList
import com.zoho.ma.kmp.whatsapp.responsemodel.CreateWhatsappCampaignResponse
import com.zoho.ma.kmp.whatsapp.responsemodel.TemplateResponse
import com.zoho.ma.kmp.whatsapp.responsemodel.WhatsappPhoneNamesResponse
import com.zoho.ma.kmp.whatsapp.responsemodel.WhatsappValidateResponse

class WhatsappDataModelConverter {
    fun convertCampaignValidation(response: WhatsappValidateResponse): CampaignValidation {
        val campaignValidation = response.campaignValidation
        // A missing validation block and a null errors list both give an empty list, so the result
        // never carries a null list. The values of every item are set to an empty list.
        val errorItems = campaignValidation?.errors.orEmpty().map {
            ValidationItem(
                id = it.id,
                type = it.type,
                description = it.desc,
                values = emptyList()
            )
        }
        // Alerts follow the same rule as errors: null becomes an empty list.
        val alerts = campaignValidation?.alerts.orEmpty().map {
            ValidationItem(
                id = it.id,
                type = it.type,
                description = it.desc,
                values = emptyList()
            )
        }
        return CampaignValidation(
            errors = errorItems,
            alerts = alerts
        )
    }

    fun createCampaignConverter(response: CreateWhatsappCampaignResponse): CreateWhatsappDataModel {
        // With no campaign detail in the response, campaignData stays null, but the status code
        // and message are still passed on. The arguments are positional, so their order must match
        // the CreateWhatsappData constructor.
        val campaignData = response.campaignDetail?.let {
            CreateWhatsappData(
                it.campaignId, it.campaignName, it.dateIso, it.status
            )
        }
        return CreateWhatsappDataModel(
            response.statusCode,
            response.statusMessage,
            campaignDetail = campaignData
        )
    }
    fun getWhatsappPhoneNumber(data: WhatsappPhoneNamesResponse):WhatsappPhoneNumberList{
        // The fields are passed by position. If either this call or the WhatsappPhoneNumberData
        // constructor is reordered, values of the same type swap with no compile error.
        val whatsappPhoneNumberList =data.whatsappPhoneNames.map { item->
            WhatsappPhoneNumberData(
                item.phoneNameId , item.phoneNumber ,
                item.phoneName , item.phoneNumberQuality ,
                item.phoneNumberStatus , item.businessName
            )
        }
        return WhatsappPhoneNumberList(whatsappPhoneNumberList)
    }
    fun templateListResponse(data:TemplateResponse):TemplateListData{
        // These are also passed by position: category, name, status, id, created date, thumbnail
        // URL.
        val templateList = data.whatsappTemplate.map { item->
            TemplateData(item.templateCategory , item.templateName,item.templateStatus,
                item.templateId , item.createdDate , item.thumbnailUrl)
        }
        return TemplateListData(templateList)
    }
}
