/*
 * Holds a user agent's name, opens and clicks, and each of them accepts a JSON null.
 */
package com.zoho.ma.data.campaignsV3.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class UserAgentStat(
    val name: String?,
    val opens: Int?,
    val clicks: Int?
)
