package com.zoho.ma.kmp.whatsapp.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Response item model for WhatsApp validation
@Serializable
class WhatsappValidationItem(
    @SerialName("id") val id: String = "",
    @SerialName("type") val type: String = "",
    @SerialName("desc") val desc: String = ""
)
