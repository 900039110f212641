package com.zoho.mobile.components.akswipelibrary.uimodel

/**
 * Represents a color that can be specified in different formats at runtime.
 */
sealed class AKSColor {

    /**
     * Represents a color specified by an integer value.
     *
     * @param color The integer representation of the color (e.g., [android.graphics.Color.RED]).
     * @param nightModeColor The integer representation of the color to be used in night mode.
     */
    data class AKSColorInt(val color: Int, val nightModeColor: Int? = null) : AKSColor()

    /**
     * Represents a color specified by a resource ID.
     *
     * @param colorRes The resource ID of the color.
     */
    data class AKSColorRes(val colorRes: Int) : AKSColor()
}
