package com.zoho.ma.component.compose

/**
 * Represents a trend indicator showing directional change with label.
 *
 * @property direction Direction of the trend
 * @property label Label describing the trend
 *
 */
data class TrendIndicator(
    val direction: TrendDirection,
    val label: TextDetails
)
