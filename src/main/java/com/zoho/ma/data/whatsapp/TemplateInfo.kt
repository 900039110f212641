/*
 * Holds a message template decoded with kotlinx.serialization. Every property is nullable and
 * defaults to null, so keys missing from the input simply stay unset. Its one method checks the
 * body, header, footer and footer actions together.
 */
package com.zoho.ma.data.whatsapp

import com.zoho.ma.ktextensions.isNullOrEmpty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case keys map to camelCase properties through SerialName, while language, category and
 * status use their property names as keys.
 */
@Serializable
data class TemplateInfo(
    @SerialName("footer_actions")
    val footerActions: List<FooterAction>? = null,
    @SerialName("template_name")
    val templateName: String? = null,
    @SerialName("created_time_ms")
    val createdTimeMS: Long? = null,
    @SerialName("body_details")
    val bodyDetails: BodyDetails? = null,
    @SerialName("template_id")
    val templateID: String? = null,
    val language: String? = null,
    @SerialName("created_date")
    val createdDate: String? = null,
    val category: String? = null,
    @SerialName("header_details")
    val headerDetails: HeaderDetails? = null,
    val status: String? = null,
    @SerialName("rejection_reason")
    val rejectedReason: String? = null,
    @SerialName("footer_details")
    val footerDetails: FooterDetails? = null
)
{

    // True when body, header, footer and footer actions all carry nothing
    fun isEmpty(): Boolean
    {
        // A null header makes the safe call yield null and pass, so the forced call runs only on a
        // non-null header. A null footer content counts as length 0. A null or empty actions list
        // both count as empty. With a null header, null footer, empty actions and empty body
        // content, the result is true.
        return bodyDetails?.content.isNullOrEmpty() && (headerDetails?.isEmpty() == null || headerDetails!!.isEmpty())
                && (footerDetails?.content?.length ?: 0) == 0  && (footerActions?.isEmpty() ?: true) == true
    }
}
