package com.zoho.mobile.aklist.model

/**
 * Represents color with support for both ARGB int and color resources
 */
sealed class AKLColor {
    /**
     * ARGB int color with optional night mode override
     */
    data class AKLColorInt(
        val color: Int,
        val nightModeColor: Int? = null
    ) : AKLColor()
    
    /**
     * Color resource ID
     */
    data class AKLColorRes(
        val colorRes: Int
    ) : AKLColor()
}
