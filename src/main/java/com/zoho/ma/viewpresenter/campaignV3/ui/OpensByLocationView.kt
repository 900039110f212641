/*
 * A row that shows a location name beside a linear progress indicator. The attribute-set
 * constructors tint the indicator and set the name from the OpensByLocationView styleable. The
 * context-only constructor skips init, so the indicator and text keep their layout defaults.
 */
package com.zoho.ma.viewpresenter.campaignV3.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.databinding.ItemCampOpensByLocationBinding

class OpensByLocationView : ConstraintLayout {
    val binding: ItemCampOpensByLocationBinding =
        ItemCampOpensByLocationBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context, attributeSet, defStyle
    ) {
        init(context, attributeSet)
    }

    private fun init(context: Context, attributeSet: AttributeSet) {
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.OpensByLocationView
        )

        // Index 0: progress indicator color
        val progressColor: Int =
            typedArray.getColor(
                0, context.getColor(R.color.black)
            )

        // Index 1: location name
        val locationName = typedArray.getString(1)
        // The name text is replaced only when the attribute is present, so otherwise the text from
        // the layout stays.
        locationName?.let {
            binding.locationName.text = it
        }

        binding.linearProgressIndicator.setIndicatorColor(progressColor)

        // Recycled after the last read, since a recycled TypedArray can no longer be read.
        typedArray.recycle()

    }
}
