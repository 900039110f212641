/*
 * Decodes a JSON body whose required sms_campaign object is read as UpdatedContent.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateSmsContentResponse(
    @SerialName("sms_campaign")
    val content: UpdatedContent
)
