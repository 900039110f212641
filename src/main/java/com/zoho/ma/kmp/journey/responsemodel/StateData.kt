/*
 * Serializable pair of area-chart series lists; JSON key time_based fills timeBased, while
 * cumulative maps directly.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StateData(@SerialName("time_based") val timeBased: List<AreaChartResponse>, val cumulative: List<AreaChartResponse>)
