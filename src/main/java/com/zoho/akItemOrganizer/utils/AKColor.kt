/*
 * A color is either a raw int with an optional night value, or a resource id.
 */
package com.zoho.akItemOrganizer.utils

sealed class AKColor {
    data class AKColorInt(val color: Int,val nightModeColor: Int? = null): AKColor() {
    }
    data class AKColorRes(val colorRes: Int): AKColor()
}
