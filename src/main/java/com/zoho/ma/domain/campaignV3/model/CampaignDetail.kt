/*
 * Decodes a campaign detail record from JSON with kotlinx.serialization, binding each property to
 * a snake_case key, and converts it into the domain's CampaignDetailDataModel. The conversion
 * builds a CampaignV3 summary from the identity and status fields. It then flattens the nested
 * Recipient into RecipientDetail entries, picked by its recipientType string. Most other fields
 * are copied straight across, with the unicode subject and preheader and the public preview URLs
 * taking precedence.
 */
package com.zoho.ma.domain.campaignV3.model

import com.zoho.apptics.crash.AppticsNonFatals
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except preheaderUnicode lacks a default, so decoding fails when any other key is
 * absent; preheaderUnicode alone may be missing and then stays null.
 */
@Serializable
data class CampaignDetail(
    @SerialName("a_campaign_id") val aCampaignId: String,
    @SerialName("b_campaign_id") val bCampaignId: String,
    @SerialName("campaign_thumbnail_url") val campaignThumbnailUrl: String,
    @SerialName("subject") val subject: String,
    @SerialName("campaign_type") val campaignType: String,
    @SerialName("sender_name") val senderName: String,
    @SerialName("map_to_topic") val mapToTopic: Boolean,
    @SerialName("campaign_preview_url") val campaignPreviewUrl: String,
    @SerialName("reply_to") val replyTo: String,
    @SerialName("id") val id: String,
    @SerialName("is_review_needed") val isReviewNeeded: Boolean,
    @SerialName("parent_cmp_id") val parentCampaignId: String,
    @SerialName("sender_email") val senderEmail: String,
    @SerialName("lawful_basis") val lawfulBasis: Int,
    @SerialName("reply_to_tag") val replyToTag: String,
    @SerialName("html_campaign_preview_url") val htmlCampaignPreviewUrl: String,
    @SerialName("zuid") val zuid: String,
    @SerialName("preheader") val preheader: String,
    @SerialName("name") val name: String,
    @SerialName("status") val status: String,
    @SerialName("sender_email_tag") val senderEmailTag: String,
    @SerialName("timezone") val timezone: String,
    @SerialName("timezone_short") val timezoneShort: String,
    @SerialName("content_type") val contentType: String,
    @SerialName("topic_name") val topicName: String,
    @SerialName("topic_id") val topicId: String,
    @SerialName("is_gdpr_enabled") val isGdprEnabled: Boolean,
    @SerialName("sender_name_tag") val senderNameTag: String,
    @SerialName("schedule_type") val scheduleType: String,
    @SerialName("advancetype") val advanceType: Int,
    @SerialName("content_id") val contentId: String,
    @SerialName("text_campaign_preview_url") val textCampaignPreviewUrl: String,
    @SerialName("recipient") val recipient: Recipient,
    @SerialName("status_msg") val statusMsg: String,
    @SerialName("created_date") val createdDate: String,
    @SerialName("updated_date") val updatedDate: String,
    @SerialName("created_by") val createdBy: String,
    @SerialName("campaign_thumbnail_url_public") val campaignThumbnailPublicUrl: String,
    @SerialName("html_campaign_preview_url_public") val htmlCampaignPreviewPublicUrl: String,
    @SerialName("subject_unicode") val subjectUnicode: String,
    @SerialName("preheader_unicode") val preheaderUnicode: String? = null,
    @SerialName("product_name") val productName: String,
    @SerialName("batches") val batches: String,
    @SerialName("time_gap") val timeGap: String,
) {
    // Builds a new model from the current fields on each call; its only side effect is the crash
    // report sent for a deprecated entry with no ids.
    fun getCampaignDetailDataModel(): CampaignDetailDataModel {
        // The fourth and sixth constructor arguments are empty strings, so those CampaignV3 fields
        // are blank for every campaign built here.
        val campaignV3 = CampaignV3(id, name, advanceType, "", campaignType, "", createdBy, createdDate, updatedDate, status)

        // Local helper shared by the "lists" and "listSeg" branches; a null listInfoArray gives an
        // empty list rather than null.
        fun listRecipientDetails(): List<RecipientDetail> = recipient.listInfoArray?.map { listInfo ->
            RecipientDetail(
                recipientId = listInfo.listId,
                recipientName = listInfo.listName,
                recipientType = "lists"
            )
        } ?: emptyList()

        // Mirrors the list helper, tagging each entry "segments" and returning an empty list when
        // segmentInfoArray is null.
        fun segmentRecipientDetails(): List<RecipientDetail> = recipient.segmentInfoArray?.map { segmentInfo ->
            RecipientDetail(
                recipientId = segmentInfo.segmentId,
                recipientName = segmentInfo.segmentName,
                recipientType = "segments"
            )
        } ?: emptyList()

        // Only the array that matches recipientType is read. An unrecognised type yields no
        // recipients, while RecipientModel still keeps the raw type string.
        val recipients = when (recipient.recipientType) {
            "lists" -> {
                listRecipientDetails()
            }
            "listSeg" -> {
                // Lists come before segments, so two lists and one segment give [list, list,
                // segment].
                listRecipientDetails() + segmentRecipientDetails()
            }
            "custom" -> {
                // No recipientType is passed here, so RecipientDetail's own default applies.
                recipient.customSegInfoArray?.map { customSegInfo ->
                    RecipientDetail(
                        recipientId = customSegInfo.customSegmentId,
                        recipientName = customSegInfo.customSegmentName
                    )
                } ?: emptyList()
            }
            "tags" -> {
                // Tag entries are the only ones that carry a color.
                recipient.tagInfoArray?.map { tagInfo ->
                    RecipientDetail(
                        recipientId = tagInfo.tagId,
                        recipientName = tagInfo.tagName,
                        color = tagInfo.tagColor
                    )
                } ?: emptyList()
            }
            "deprecated" -> {
                // Each deprecated entry becomes exactly one detail. A non-blank listId is checked
                // first, so an entry with both ids set is treated as a list.
                recipient.deprecatedArray?.map { deprecatedRecipient ->
                    if (deprecatedRecipient.listId.isNotBlank()) {
                        RecipientDetail(
                            recipientId = deprecatedRecipient.listId,
                            recipientName = deprecatedRecipient.listName,
                            recipientType = "lists"
                        )
                    } else if (deprecatedRecipient.segmentId.isNotBlank()) {
                        RecipientDetail(
                            recipientId = deprecatedRecipient.segmentId,
                            recipientName = deprecatedRecipient.segmentName,
                            recipientType = "segments"
                        )
                    } else {
                        // Report the inconsistent entry and fall back to treating it as a segment
                        AppticsNonFatals.recordException(Exception("Both list and segment id are blank in deprecated array"))
                        // Both ids are blank on this path, so the detail gets a blank recipientId,
                        // but the entry is kept and the output size still matches the input array.
                        RecipientDetail(
                            recipientId = deprecatedRecipient.segmentId,
                            recipientName = deprecatedRecipient.segmentName,
                            recipientType = "segments"
                        )
                    }
                } ?: emptyList()
            }
            else -> emptyList()
        }

        // preHeader falls back to the plain preheader when preheaderUnicode is null. batches and
        // timeGap become null unless they parse as integers: "5" gives 5, while "" or "5m" gives
        // null. The campaignPreviewUrl slot receives the public thumbnail URL, not the
        // campaignPreviewUrl field.
        return CampaignDetailDataModel(
            campaign = campaignV3,
            subject = subjectUnicode,
            senderName = senderName,
            senderEmailId = senderEmail,
            senderNameTag = senderNameTag,
            senderEmailIdTag = senderEmailTag,
            preHeader = preheaderUnicode ?: preheader,
            replyTo = replyTo,
            replyToTag = replyToTag,
            mapToTopic = mapToTopic,
            topicName = topicName,
            topicId = topicId,
            scheduleType = scheduleType,
            lawfulBasis = lawfulBasis,
            aCampaignID = aCampaignId,
            bCampaignId = bCampaignId,
            parentCampaignId = parentCampaignId,
            isReviewNeeded = isReviewNeeded,
            contentType = contentType,
            recipient = RecipientModel(recipient.recipientType, recipients),
            campaignPreviewUrl = campaignThumbnailPublicUrl,
            statusMessage = statusMsg,
            timeZoneShort = timezoneShort,
            timeZoneValue = timezone,
            campaignHtmlPreviewUrl = htmlCampaignPreviewPublicUrl,
            productName = productName,
            isGDPREnabled = isGdprEnabled,
            batches = batches.toIntOrNull(),
            timeGap = timeGap.toIntOrNull()
        )
    }
}
