package com.zoho.utilitybar

import androidx.annotation.DimenRes

/**
 * Padding given as dimension resource ids: one value for all sides, horizontal and vertical, or
 * all four sides.
 */
data class AKPadding(
    @param:DimenRes val left: Int,
    @param:DimenRes val top: Int = left,
    @param:DimenRes val right: Int = left,
    @param:DimenRes val bottom: Int = top
)
