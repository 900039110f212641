/*
 * Holds the full detail of one campaign and derives readiness checks from its fields, where
 * isReadyToSend passes only when the sender, content, recipient and topic checks all pass.
 */
package com.zoho.ma.domain.campaignV3.model

data class CampaignDetailDataModel(
    val campaign: CampaignV3,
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
    val timeZoneShort: String,
    val timeZoneValue: String,
    val campaignHtmlPreviewUrl: String,
    val productName: String,
    val isGDPREnabled: Boolean,
    val batches: Int? = null,
    val timeGap: Int? = null,
) {
    /**
     * Whitespace-only URLs count as blank, so they mean no content.
     */
    fun hasContent() = !campaignHtmlPreviewUrl.isBlank()

    fun hasRecipients(): Boolean {
        return recipient.recipientDetail.isNotEmpty()
    }

    /**
     * The subject must be non-blank, and each sender pair passes if either its value or its tag is
     * non-blank; e.g. an empty senderName with senderNameTag set still passes.
     */
    fun hasSenderDetails(): Boolean {
        return (!subject.isBlank()
                && (!senderName.isBlank() || !senderNameTag.isBlank())
                && (!senderEmailId.isBlank() || !senderEmailIdTag.isBlank())
                && (!replyTo.isBlank() || !replyToTag.isBlank()))
    }

    fun hasTopic(): Boolean {
        return !topicId.isBlank()
    }

    /**
     * The && chain stops at the first failing check, so the later checks are not called.
     */
    fun isReadyToSend(): Boolean {
        return hasSenderDetails() && hasContent() && hasRecipients() && hasTopic()
    }
}
