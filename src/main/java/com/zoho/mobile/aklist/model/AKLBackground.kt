package com.zoho.mobile.aklist.model

/**
 * Background configuration
 */
sealed interface AKLBackground {
    
    /**
     * Background from a drawable resource
     */
    data class AKLBackgroundRes(
        val resId: Int
    ) : AKLBackground
    
    /**
     * Background from an actual Drawable object
     */
    data class AKLBackgroundDrawable(

        val drawable: android.graphics.drawable.Drawable,

        val darkModeDrawable: android.graphics.drawable.Drawable? = null
    ) : AKLBackground
    
    /**
     * Background using a solid color with corner radius, stroke and ripple color
     */
    data class AKLBackgroundColor(
        val backgroundColor: AKLColor,
        val cornerRadiusInDp: AKLCornerRadius = AKLCornerRadius(0f),
        val stroke: AKLStroke? = null,
        val rippleColor: AKLColor? = null
    ) : AKLBackground
}
