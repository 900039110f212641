package com.zoho.ma.kmp.whatsapp.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Data model for individual WhatsApp template response data
@Serializable
data class WhatsappTemplateResponseData(@SerialName("template_category") val templateCategory: String,
                                        @SerialName("template_name") val templateName: String,
                                        @SerialName("template_status") val templateStatus: String,
                                        @SerialName("template_id") val templateId: String,
                                        @SerialName("created_date") val createdDate: String,
                                        @SerialName("thumbnail_url") val thumbnailUrl: String
)
