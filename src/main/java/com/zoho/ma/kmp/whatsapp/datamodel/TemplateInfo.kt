/*
 * Holds one template's details as a kotlinx.serialization model, mapping snake_case JSON keys to
 * camelCase properties through @SerialName. Every property is nullable and defaults to null, so
 * keys missing from a payload decode as null and don't raise an error.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
 data class TemplateInfo(
    @SerialName("footer_actions")
    val footerActions: List<com.zoho.ma.kmp.whatsapp.datamodel.FooterAction>? = null,
    @SerialName("template_name")
    val templateName: String? = null,
    @SerialName("created_time_ms")
    val createdTimeMS: Long? = null,
    @SerialName("body_details")
    val bodyDetails: com.zoho.ma.kmp.whatsapp.datamodel.BodyDetails? = null,
    @SerialName("template_id")
    val templateID: String? = null,
    val language: String? = null,
    @SerialName("created_date")
    val createdDate: String? = null,
    val category: String? = null,
    @SerialName("header_details")
    val headerDetails: com.zoho.ma.kmp.whatsapp.datamodel.HeaderDetails? = null,
    val status: String? = null,
    @SerialName("rejection_reason")
    val rejectedReason: String? = null,
    @SerialName("footer_details")
    val footerDetails: com.zoho.ma.kmp.whatsapp.datamodel.FooterDetails? = null
) {

    /**
     * Prints all twelve properties in declaration order, and nested objects and lists appear
     * through their own toString.
     */
    override fun toString(): String {
        return "TemplateInfo(footerActions=$footerActions, templateName=$templateName, createdTimeMS=$createdTimeMS, " +
                "bodyDetails=$bodyDetails, templateID=$templateID, language=$language, createdDate=$createdDate, " +
                "category=$category, headerDetails=$headerDetails, status=$status, rejectedReason=$rejectedReason, " +
                "footerDetails=$footerDetails)"
    }

}
