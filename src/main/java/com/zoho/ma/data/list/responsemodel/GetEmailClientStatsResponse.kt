/*
 * Decodes an email client statistics payload whose JSON "lists" key fills emailClientStats.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetEmailClientStatsResponse(
    @SerialName("lists") val emailClientStats: List<EmailClientStat>,
)
