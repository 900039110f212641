/*
 * Each apiValue is sent as send_mode; SendLater also supplies scheduling fields to sendCampaign.
 */
package com.zoho.ma.kmp.emailcampaign

sealed class SendMode(val apiValue: String) {

    data object SendNow : SendMode("sendnow")
    class SendLater(val scheduleData: ScheduleData) : SendMode("sendlater")
}
