/*
 * Material chip for bounce reports with fixed text appearance, text colors, background and stroke.
 * A checked-change listener removes the 1dp stroke while the chip is checked and restores it when
 * the chip is unchecked.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

import com.google.android.material.chip.Chip
import com.zoho.campaigns.R

class BounceReportChip : Chip {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * Runs after the property initializers, so checkedChangeListener below already exists when it
     * is registered even though it is declared later.
     */
    private fun init(context: Context, attrs: AttributeSet) {
        setTextAppearance(R.style.BounceReportChipTextAppearance)
        setTextColor(context.getColorStateList(R.color.tab_text_color))
        setChipBackgroundColor(context.getColorStateList(R.color.bounce_report_chip_bg_color_state_list))
        setChipStrokeColor(context.getColorStateList(R.color.bounceReportChipStrokeColor))
        chipStrokeWidth = context.resources.getDimension(R.dimen.dp1)
        setOnCheckedChangeListener(checkedChangeListener)
    }
    /**
     * The 1dp width here must match the initial width set in init, or unchecking would change the
     * chip's original look.
     */
    private val checkedChangeListener = object: CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            chipStrokeWidth = if(isChecked) 0.0f else context.resources.getDimension(R.dimen.dp1)
        }

    }
}
