/*
 * Shows a number and a percent sign as two TextViews inside a FrameLayout, inflated from
 * view_percent_text. Every constructor inflates the layout, looks up both text views, then calls
 * init. init reads the value size, symbol size and symbol padding from the PercentTextView
 * styleable attributes and applies them in pixels, falling back to dimension resources when an
 * attribute is absent.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zoho.campaigns.R
import com.zoho.campaigns.util.ViewUtils

class PercentTextView  : FrameLayout {

    /**
     * Both views are assigned in every constructor before init runs, because init sizes them and a
     * val must be set once on each constructor path.
     */
    val valueTextView: TextView
    val percentSymbolTextView: TextView

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_percent_text, this, true)
        valueTextView = findViewById(R.id.percentValue)
        percentSymbolTextView = findViewById(R.id.percentText)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_percent_text, this, true)
        valueTextView = findViewById(R.id.percentValue)
        percentSymbolTextView = findViewById(R.id.percentText)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        LayoutInflater.from(context)?.inflate(R.layout.view_percent_text, this, true)
        valueTextView = findViewById(R.id.percentValue)
        percentSymbolTextView = findViewById(R.id.percentText)
        init(context, attrs)
    }

    /**
     * The one-argument constructor passes no attrs, so no values from an XML tag reach this method
     * on that path.
     */
    fun init(context: Context, attrs: AttributeSet? = null) {
        val typedArray: TypedArray? = context.obtainStyledAttributes(attrs, R.styleable.PercentTextView)
        typedArray?.apply {

            // Styleable attribute indices: 2 = value size, 0 = symbol size, 1 = symbol padding
            val valueSize: Float = getDimension(2, context.resources.getDimension(R.dimen.percentTextViewValueDefaultSize))
            val symbolSize: Float = getDimension(0, context.resources.getDimension(R.dimen.percentTextViewSymbolDefaultSize))
            // If no padding is given, the default is ViewUtils.dpToPx(2f).
            val symbolEndPadding: Float = getDimension(1, ViewUtils.dpToPx(2f))

            // Recycling here is fine only because all three values were already copied into
            // locals; the array must not be read after this call.
            recycle()

            // getDimension returns pixels, so sizes are set with COMPLEX_UNIT_PX to avoid scaling
            // them a second time as sp.
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize)
            percentSymbolTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, symbolSize)
            percentSymbolTextView.setPadding(symbolEndPadding.toInt(), 0, 0, 0)
        }
    }


}
