/*
 * Records the info button's top-left corner, in window coordinates, into two shared states each
 * time its layout position is reported.
 */
package com.zoho.ma.viewpresenter.subscription

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * Layout-coordinates listener that publishes the info icon's position
 * to the offset states.
 */
class IconOffsetPositioner(
    private val iconXOffset: MutableState<Float>,
    private val iconYOffset: MutableState<Float>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        it.boundsInWindow().topLeft.x
        // Each read recomputes the window bounds, and x and y come from separate calls.
        iconXOffset.value = it.boundsInWindow().topLeft.x
        iconYOffset.value = it.boundsInWindow().topLeft.y
    }
}
