/*
 * One decoded time zone entry, read from the JSON keys timezone_label and short_name.
 */
package com.zoho.ma.kmp.common.timezone

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Timezone(
    val offset: String,
    @SerialName("timezone_label")
    val timezoneLabel: String,
    val name: String,
    @SerialName("short_name")
    val shortName: String
)
