/*
 * Shows a legend entry: a colored card swatch next to a name, set either from XML attributes or
 * from code through setLegendDetail.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.databinding.LayoutLegentBinding

class LegendView : ConstraintLayout {
    val binding : LayoutLegentBinding

    constructor(context: Context) : super(context) {
        // Inflated unattached and added by hand; this constructor skips attribute reading, so name
        // and color stay unset until setLegendDetail.
        binding = LayoutLegentBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutLegentBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LayoutLegentBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet){
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LegendView)
        // Attribute indices within the LegendView styleable: 0 = color, 1 = legend name
        val colorRes = typedArray.getColor(R.styleable.LegendView_legendColor, context.getColor(R.color.blue_500))
        val legendName = typedArray.getString(R.styleable.LegendView_legendName)
        binding.legendName.text = legendName
        binding.colorView.setCardBackgroundColor(colorRes)
        typedArray.recycle()
    }

    fun setLegendDetail(legendName: String, colorRes: Int){
        binding.legendName.text = legendName
        // Takes a color resource id and resolves it, whereas init receives an already resolved
        // color from the attribute.
        binding.colorView.setCardBackgroundColor(context.getColor(colorRes))
    }

}
