package com.zoho.mobile.aklist.model

/**
 * Represents an icon
 */
sealed interface AKLIcon {
    /** Content description for accessibility */
    val contentDescription: String?
    
    /**
     * Icon from a drawable resource
     */
    data class AKLIconRes(
        val resId: Int,
        override val contentDescription: String? = null
    ) : AKLIcon
    
    /**
     * Icon from an actual Drawable object
     */
    data class AKLIconDrawable(

        val drawable: android.graphics.drawable.Drawable,

        val darkModeDrawable: android.graphics.drawable.Drawable? = null,
        
        override val contentDescription: String? = null
    ) : AKLIcon
}
