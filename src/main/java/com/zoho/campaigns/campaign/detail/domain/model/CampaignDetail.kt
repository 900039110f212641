/*
 * Wraps a Campaign with its A/B subject, sender and schedule details. Only campaign, isAdvance and
 * subjectOfA are required; every other field defaults to null or false.
 */
package com.zoho.campaigns.campaign.detail.domain.model

import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.list.domain.model.Campaign

/**
 * Most fields are var, so callers can fill them in after construction. The generated equals and
 * copy cover every constructor property.
 */
data class CampaignDetail(
    val campaign: Campaign,
    val isAdvance: String,
    val subjectOfA: String,
    var senderNameOfA: String? = null,
    var fromEmailAddressOfA: String? = null,
    var replyToOfA: String? = null,
    var subjectOfB: String? = null,
    var senderNameOfB: String? = null,
    var fromEmailAddressOfB: String? = null,
    var replyToOfB: String? = null,
    var previewOfB: String? = null,
    var scheduledDate: String? = null,
    var scheduledTime: String? = null,
    var isTimeWarp: Boolean = false,
    var scheduledTimeZone: String? = null,
    var campaignAction: CampaignAction? = null,
    var isSurveyCampaign: Boolean = false,
    var hasReport: Boolean = false
)
