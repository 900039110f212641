/*
 * Holds one email campaign's detail record as decoded from JSON by kotlinx.serialization, with
 * each snake_case key mapped onto a camelCase property. Every field is read-only, and the nested
 * recipient object is decoded by RecipientInfoResponse's own serializer.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailCampaignDetailData(
    @SerialName("a_campaign_id")
    val aCampaignId: String,
    @SerialName("b_campaign_id")
    val bCampaignId: String,
    @SerialName("auto_forward_email_tag")
    val autoForwardEmailTag: String,
    @SerialName("campaign_thumbnail_url")
    val campaignThumbnailUrl: String,
    val subject: String,
    @SerialName("campaign_type")
    val campaignType: String,
    @SerialName("sender_name")
    val senderName: String,
    @SerialName("map_to_topic")
    val mapToTopic: Boolean,
    @SerialName("reply_tracking")
    val replyTracking: Boolean,
    @SerialName("campaign_preview_url")
    val campaignPreviewUrl: String,
    @SerialName("reply_to")
    val replyTo: String,
    val id: String,
    @SerialName("is_review_needed")
    val isReviewNeeded: Boolean,
    @SerialName("parent_cmp_id")
    val parentCampaignId: String,
    @SerialName("sender_email")
    val senderEmail: String,
    @SerialName("tmpl_info_id")
    val tmplInfoId: String,
    @SerialName("lawful_basis")
    val lawfulBasis: Int,
    @SerialName("reply_to_tag")
    val replyToTag: String,
    @SerialName("html_campaign_preview_url")
    val htmlCampaignPreviewUrl: String,
    val preheader: String,
    val name: String,
    val status: String,
    @SerialName("sender_email_tag")
    val senderEmailTag: String,
    val timezone: String,
    @SerialName("timezone_short")
    val timezoneShort: String,
    @SerialName("auto_forward")
    val autoForward: Boolean,
    @SerialName("content_type")
    val contentType: String,
    @SerialName("topic_name")
    val topicName: String,
    @SerialName("topic_id")
    val topicId: String,
    @SerialName("is_gdpr_enabled")
    val isGdprEnabled: String,
    @SerialName("sender_name_tag")
    val senderNameTag: String,
    @SerialName("schedule_type")
    val scheduleType: String,
    @SerialName("advancetype")
    val advanceType: Int,
    @SerialName("is_crm_enabled")
    val isCrmEnabled: Boolean,
    @SerialName("text_campaign_preview_url")
    val textCampaignPreviewUrl: String,
    val recipient: RecipientInfoResponse,
    @SerialName("status_msg")
    val statusMsg: String,
    @SerialName("created_date")
    val createdDate: String,
    @SerialName("updated_date")
    val updatedDate: String,
    @SerialName("campaign_thumbnail_url_public")
    val campaignThumbnailPublicUrl: String,
    @SerialName("html_campaign_preview_url_public")
    val htmlCampaignPreviewPublicUrl: String,
    @SerialName("subject_unicode")
    val subjectUnicode: String,
    @SerialName("preheader_unicode")
    val preheaderUnicode: String? = null,
    @SerialName("product_name")
    val productName: String
)
