/*
 * Holds two separate series, visits and orders, each a list of ChartDetail points.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable

@Serializable
data class ECommerceTimeLineStat(
    val visits: List<ChartDetail>,
    val orders: List<ChartDetail>,
)
