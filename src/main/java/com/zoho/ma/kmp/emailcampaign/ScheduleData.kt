/*
 * Time and zone pair that sendCampaign sends as scheduled_time and timezone.
 */
package com.zoho.ma.kmp.emailcampaign

class ScheduleData(
    val scheduledTime: String,
    val scheduledTimeZone: String
)
