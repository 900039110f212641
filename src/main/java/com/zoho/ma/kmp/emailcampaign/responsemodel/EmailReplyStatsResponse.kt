/*
 * Carries reply counts decoded from JSON; an absent unique_replies or auto_replies key decodes as
 * zero.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailReplyStatsResponse(
    @SerialName("unique_replies")
    val uniqueReplies: Int = 0,
    @SerialName("auto_replies")
    val autoReplies: Int = 0,
)
