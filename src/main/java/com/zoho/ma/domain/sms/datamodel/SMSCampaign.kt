package com.zoho.ma.domain.sms.datamodel

import com.zoho.ma.ktextensions.formatToDayMonthFromYMD
import com.zoho.ma.ktextensions.formatToMonthYearFromYMD
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**********************************************************************************************************************************************************************************************************************************************************************************
 * This data class holds a single SMS Campaign
 *
 *
 **********************************************************************************************************************************************************************************************************************************************************************************
 * Mapping
 * sms_campaign_name -> SMS Campaign Name
 * sms_campaign_status -> Campaign Status
 * created_time_ms -> Created Time in MS
 * clicked_count -> Number of Clicks
 * delivered_count -> Number of Deliveries
 * updated_time_ms -> Updated Time in MS
 * sms_gateway -> Source Type
 * created_date -> Date of Creation
 * updated_date -> Updated Date
 * created_by -> Who created
 * sms_campaign_id -> SMS Campaign ID
 **********************************************************************************************************************************************************************************************************************************************************************************/

@Serializable
data class SMSCampaign(
    @SerialName("sms_campaign_name")
    val smsCampaignName: String,
    @SerialName("sms_campaign_status")
    val smsCampaignStatus: String,
    @SerialName("created_time_ms")
    val createdTimeMS: Long?,
    @SerialName("clicked_count")
    val clickedCount: Long?,
    @SerialName("delivered_count")
    val deliveredCount: Long?,
    @SerialName("updated_time_ms")
    val updatedTimeMS: Long?,
    @SerialName("sms_gateway")
    val smsGateway: String,
    @SerialName("created_date")
    val createdDate: String?,
    @SerialName("updated_date")
    val updatedDate: String?,
    @SerialName("created_by")
    val createdBy: String?,
    @SerialName("sms_campaign_id")
    val smsCampaignID: String,
    val zuid: Long?,
    val createdDateWithMonthYear:String? = createdDate?.formatToMonthYearFromYMD(),
    val createdDateWithDayMonth:String? = createdDate?.formatToDayMonthFromYMD()

)
