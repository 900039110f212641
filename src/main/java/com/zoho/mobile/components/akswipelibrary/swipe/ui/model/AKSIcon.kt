package com.zoho.mobile.components.akswipelibrary.swipe.ui.model

import android.graphics.drawable.Drawable
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor

/**
 * Represents an icon used for each Actions in the [AKSwipeActionItem].
 *
 * It can either be a drawable resource ([AKSIconRes]) or an already created [Drawable] ([AKSIconDrawable]).
 */
sealed interface AKSIcon {
    /**
     * Declared on the interface so callers can read the color without checking which variant they
     * hold; both variants default it to null.
     */
    val iconColor: AKSColor?

    /**
     * Holds an icon as an Android resource ID.
     *
     * @param iconResId The resource ID of the icon.
     * @param iconColor（Optional）The color in which the icon should be displayed. Defaults to null.
     */
    data class AKSIconRes(val iconResId: Int, override val iconColor: AKSColor? = null) :
        AKSIcon

    /**
     * Holds an icon as a [Drawable] object.
     * @param iconDrawable The drawable object of the icon.
     * @param iconColor（Optional）The color in which the icon should be displayed. Defaults to null.
     */
    data class AKSIconDrawable(val iconDrawable: Drawable, override val iconColor: AKSColor? = null) :
        AKSIcon
}
