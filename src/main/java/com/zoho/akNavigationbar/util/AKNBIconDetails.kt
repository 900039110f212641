/*
 * Models an icon as either styled text with an optional background color, or as an image.
 */
package com.zoho.akNavigationbar.util

sealed interface AKNBIconDetails {
    data class AKNBIconAsText(
        val akText: AKNBText, val backGroundColor: AKNBColor? = null
    ) : AKNBIconDetails

    data class AKNBIconAsImage(val akIcon: AKNBIcon) : AKNBIconDetails
}
