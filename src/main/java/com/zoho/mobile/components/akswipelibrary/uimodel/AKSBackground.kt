package com.zoho.mobile.components.akswipelibrary.uimodel

import android.graphics.drawable.Drawable

/**
 * Sealed, so a when over a background can cover every form without an else branch: a drawable
 * resource, a Drawable with an optional dark-mode drawable, or a color whose corner radius
 * defaults to 0.
 */
sealed interface AKSBackground {

    /**
     * A concrete implementation of [AKSBackground] for a resource-based background.
     *
     * @param resId The resource ID of the background drawable.
     */
    data class AKSBackgroundRes(val resId: Int) : AKSBackground

    /**
     * A concrete implementation of [AKSBackground] for a [Drawable] based background.
     *
     * @param drawable The [Drawable] to be used as the background.
     */
    data class AKSBackgroundDrawable(val drawable: Drawable, val darkModeDrawable: Drawable? = null) : AKSBackground

    /**
     * A concrete implementation of [AKSBackground] for a color based background.
     *
     * @param backgroundColor The color to be used as the background. Can be an [AKSColorInt] or [AKSColorRes].
     * @param cornerRadiusInDp The corner radius of the background in dp, defaulting to 0f.
     */
    data class AKSBackgroundColor(val backgroundColor: AKSColor, val cornerRadiusInDp: AKSCornerRadius = AKSCornerRadius(0f)) : AKSBackground
}
