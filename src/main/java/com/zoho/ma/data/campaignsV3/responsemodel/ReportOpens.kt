/*
 * Holds a campaign report's open counts, decoded from JSON whose snake_case keys map to camelCase
 * properties.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each count is nullable so a JSON null decodes to null; the key for unique is its property name.
 */
@Serializable
data class ReportOpens (
    @SerialName("bot_opens")
    val botOpens: Int?,
    val unique: Int?,
    @SerialName("reliable_opens")
    val reliableOpens: Int?,
    @SerialName("mpp_opens")
    val mppOpens: Int?,
    @SerialName("multiple_opens")
    val multipleOpens: Int?
)
