package com.zoho.ma.viewpresenter.subscription

import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Layout-coordinates listener of the used/total count text; it only reads
 * the coordinates and changes nothing.
 */
object EmptyTextLambda : (LayoutCoordinates) -> Unit {
    /**
     * The size is read and then discarded, so placement has no side effect.
     */
    override fun invoke(it: LayoutCoordinates) {
        it.size
    }
}
