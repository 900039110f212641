/*
 * Holds reply, unique-reply and auto-reply counts, each paired with a percentage stored as an Int.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailReplyStats(
    val replyCount: Int,
    val replyPercentage: Int,
    val uniqueReplies: Int,
    val uniqueRepliesPercentage: Int,
    val autoReplies: Int,
    val autoRepliesPercentage: Int
)
