/*
 * A MaterialCardView that gives every instance the same look: a stroke width from the dp1
 * dimension, a stroke color from a color state list, zero elevation and a corner radius from the
 * dp8 dimension. Each constructor applies these after calling super, so they override any stroke,
 * elevation or radius set in layout XML. Because the stroke color is a state list, it can vary
 * with the card's state as that selector resource defines.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.zoho.campaigns.R

class EditorMaterialCardView : MaterialCardView {

    constructor(context: Context) : super(context) {
        // The three constructors repeat these four steps, so a styling change has to be made in
        // all three.
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dp1)
        setStrokeColor(ContextCompat.getColorStateList(context, R.color.editor_cardview_stroke_color_selector))
        cardElevation = 0f
        radius = context.resources.getDimensionPixelSize(R.dimen.dp8).toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dp1)
        setStrokeColor(ContextCompat.getColorStateList(context, R.color.editor_cardview_stroke_color_selector))
        cardElevation = 0f
        radius = context.resources.getDimensionPixelSize(R.dimen.dp8).toFloat()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dp1)
        setStrokeColor(ContextCompat.getColorStateList(context, R.color.editor_cardview_stroke_color_selector))
        cardElevation = 0f
        radius = context.resources.getDimensionPixelSize(R.dimen.dp8).toFloat()
    }
}
