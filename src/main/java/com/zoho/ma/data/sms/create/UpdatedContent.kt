/*
 * Carries SMS content and unsubscribe settings, decoded from JSON and passed between Android
 * components as a Parcelable.
 */
package com.zoho.ma.data.sms.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null; dltTemplateId, lacking SerialName, uses its property name as the
 * JSON key.
 */
@Parcelize
@Serializable
data class UpdatedContent(
    @SerialName("content")
    var content: String? = null,
    @SerialName("unsubscribe_url")
    var unSubscribeUrl: String? = null,
    @SerialName("add_unsubscribe")
    var addUnsubscribe: Boolean? = null,
    @SerialName("unsubscribe_text")
    var unSubscribeText: String? = null,
    @SerialName("sms_campaign_id")
    var smsCampaignId: String? = null,
    var dltTemplateId: String? = null
): Parcelable
