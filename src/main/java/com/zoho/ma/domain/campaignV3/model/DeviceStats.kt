/*
 * Serializable device stat row; percentage, name and count are all strings.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceStats(
    val percentage: String,
    val name: String,
    val count: String
)
