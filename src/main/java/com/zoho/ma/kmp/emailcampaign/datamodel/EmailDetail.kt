/*
 * Immutable value holding one email campaign with its sender, reply-to, topic, schedule, review,
 * recipient and preview settings; as a data class it gets value equality and copy().
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

/**
 * No property is nullable or defaulted, so all twenty-six values must be given at construction.
 */
data class EmailDetail(
    val campaign: EmailCampaign,
    val subject: String,
    val senderName: String,
    val senderEmailId: String,
    val senderNameTag: String,
    val senderEmailIdTag: String,
    val preHeader: String,
    val replyTo: String,
    val replyToTag: String,
    val mapToTopic: Boolean,
    val topicName: String,
    val topicId: String,
    val scheduleType: String,
    val lawfulBasis: Int,
    val aCampaignID: String,
    val bCampaignId: String,
    val parentCampaignId: String,
    val isReviewNeeded: Boolean,
    val contentType: String,
    val recipient: RecipientModel,
    val campaignPreviewUrl: String,
    val statusMessage: String,
    val timeZone: String,
    val campaignHtmlPreviewUrl: String,
    val productName: String,
    val isQualifiedForSending: Boolean
)
