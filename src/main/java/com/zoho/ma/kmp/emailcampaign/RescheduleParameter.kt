/*
 * Carries portal and workspace IDs plus a scheduled time string and its time zone.
 */
package com.zoho.ma.kmp.emailcampaign

import com.zoho.ma.kmp.base.BaseParameter

class RescheduleParameter(
    portalId: String,
    workspaceId: String,
    val scheduledTime: String,
    val scheduledTimeZone:String
) : BaseParameter(portalId, workspaceId){}
