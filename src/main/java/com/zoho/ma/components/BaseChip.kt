/*
 * Gives a Material chip a choice-style drawable with no border, whose text and background colors
 * come from the chip_text_color and chip_background_color color state lists.
 */
package com.zoho.ma.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.zoho.ma.R
import androidx.core.content.ContextCompat

class BaseChip : Chip {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Unlike the other two constructors, this one skips init, so a chip built in code keeps the
     * drawable Chip sets up itself.
     */
    constructor(context: Context) : super(context, null)

    private fun init(context: Context, attrs: AttributeSet?) {
        val drawable: ChipDrawable
        // Attributes from the layout override the choice style, which serves only as the default
        // style resource.
        drawable = ChipDrawable.createFromAttributes(
            context, attrs,
            0, R.style.Widget_MaterialComponents_Chip_Choice
        )
        drawable.setChipStrokeWidth(0f)
        val textColor = ContextCompat.getColorStateList(context, R.color.chip_text_color)
        val textAppearance = drawable.textAppearance
        if (textAppearance != null) {
            textAppearance.textColor = textColor
            drawable.invalidateSelf()
        }
        drawable.setChipBackgroundColor(ContextCompat.getColorStateList(context, R.color.chip_background_color))
        setChipDrawable(drawable)
    }
}
