/*
 * Outlined text input layout with shared box styling: a stroke color state list, a 1dp stroke, and
 * an 8dp radius on all four corners.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputLayout
import com.zoho.campaigns.R

/**
 * All three constructors repeat the same styling after super, so it overrides any matching XML or
 * style attributes. A change to the look has to be made in every constructor.
 */
class AppTextInputLayout: TextInputLayout {
    constructor(context: Context) : super(context) {
        setBoxStrokeColorStateList(context.getColorStateList(R.color.create_campaign_text_input_layout_stroke_color_list))
        setBoxStrokeWidthResource(R.dimen.dp1)
        boxBackgroundMode = BOX_BACKGROUND_OUTLINE
        val radius = context.resources.getDimension(R.dimen.dp8)
        // The same radius is passed for each corner, giving uniformly rounded box corners.
        setBoxCornerRadii(radius, radius, radius, radius)
    }
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBoxStrokeColorStateList(context.getColorStateList(R.color.create_campaign_text_input_layout_stroke_color_list))
        setBoxStrokeWidthResource(R.dimen.dp1)
        boxBackgroundMode = BOX_BACKGROUND_OUTLINE
        val radius = context.resources.getDimension(R.dimen.dp8)
        setBoxCornerRadii(radius, radius, radius, radius)
    }
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs, defStyleAttr) {
        setBoxStrokeColorStateList(context.getColorStateList(R.color.create_campaign_text_input_layout_stroke_color_list))
        setBoxStrokeWidthResource(R.dimen.dp1)
        boxBackgroundMode = BOX_BACKGROUND_OUTLINE
        val radius = context.resources.getDimension(R.dimen.dp8)
        setBoxCornerRadii(radius, radius, radius, radius)
    }
    
}
