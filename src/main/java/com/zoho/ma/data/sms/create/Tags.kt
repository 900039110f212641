/*
 * One tag decoded from JSON; a missing tag_id, tag_name or tag_color becomes null, so even an
 * empty object decodes.
 */
package com.zoho.ma.data.sms.create

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Tags(
    @SerialName("tag_id") val tagId: String? = null,
    @SerialName("tag_name") val tagName: String? = null,
    @SerialName("tag_color") val tagColor: String? = null,
)
