package com.zoho.campaigns.domain.campaign.model

/*****
 * @desc - Campaign send details stored in this SendCampaignData
 * @param campaignKey - Need to send campaign key while sending campaign
 * @param isSchedule - Have to send a schedule value while sending campaign
 * @param date - Date of schedule
 * @param hour - Hour of schedule
 * @param minute - minute of schedule
 * @param amPm - value will be am/pm of schedule
 * @param isTimeWarp -  This property is using for time zone enable on
 * @param timeZone - time zone value
 * @param isReSchedule - whether the campaign is being rescheduled
 *
 * ******/
data class SendCampaignData(val campaignKey : String, val isSchedule : Boolean, var date: String? = null, var hour :Int? = null, var minute:Int? = null,var amPm:String? = null,var isTimeWarp:Boolean=false,var timeZone:String? = null,var isReSchedule:Boolean = false)
