/*
 * Describes an icon either as an image or as styled text on an optional background color.
 */
package com.zoho.akItemOrganizer.utils

sealed interface AKIconDetails {
    data class AKIconAsImage(val akIcon: AKIcon) : AKIconDetails
    data class AKIconAsText(
        val akText: AKText,
        val backGroundColor: AKColor? = null,
    ) : AKIconDetails
}
