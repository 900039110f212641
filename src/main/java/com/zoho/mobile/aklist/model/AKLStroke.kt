package com.zoho.mobile.aklist.model

/**
 * Configuration for a stroke/border
 */
data class AKLStroke(
    val sizeInDp: Float,
    val color: AKLColor
)
