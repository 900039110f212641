package com.zoho.displayfields.helper

import android.graphics.drawable.Drawable

/**
 * Sealed class representing different types of icons that can be displayed in the customizer UI.
 *
 * This allows flexibility in icon sources:
 * - Drawable resources (e.g., R.drawable.ic_filter_funnel)
 * - Any Drawable (programmatically created, themed, tinted, etc.)
 *
 * Example usage:
 * ```
 * // Using drawable resource
 * val resIcon = DFIcon.DFIconRes(R.drawable.ic_filter_funnel)
 *
 * // Using any Drawable
 * val drawableIcon = DFIcon.DFIconDrawable(drawable)
 * ```
 */
sealed class DFIcon {
    /**
     * Icon from a drawable resource.
     * @property iconResId The drawable resource ID (e.g., R.drawable.ic_filter)
     */
    data class DFIconRes(val iconResId: Int) : DFIcon()

    /**
     * Icon from any Drawable.
     * @property iconDrawable The Drawable to render
     */
    data class DFIconDrawable(val iconDrawable: Drawable) : DFIcon()
}
