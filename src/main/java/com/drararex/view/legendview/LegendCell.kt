/*
 * Builds one legend row in code: a ConstraintLayout holding a FormView marker and a single-line
 * TextView label, sized and styled from the marker and text properties. The fixed ids 1, 2 and 3
 * are used both in the constraints here and by LegendViewAdapter's view holder to find the
 * children, so they must stay in step. Only the four-argument constructor calls init; the other
 * constructors create an empty cell.
 */
package com.drararex.view.legendview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.data.property.TextProperty

internal class LegendCell : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )


    /**
     * for programmatically creating Legend View
     * @param context
     */
    constructor(
        context: Context,
        textProp: TextProperty,
        formProp: MarkerProperties,
        margin: Int
    ) : super(context) {
        init(context, textProp, formProp, margin)
    }

    @SuppressLint("ResourceType")
    fun init(
        context: Context?,
        textProp: TextProperty,
        formProp: MarkerProperties,
        margin: Int
    ) {
        // Ids: 1 is the cell, 2 the marker and 3 the label, as referenced by the ConstraintSet
        // calls below.
        id = 1
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val formView = FormView(context)
        formView.id = 2
        // Marker size comes from formProp, with width and height truncated to whole pixels.
        formView.layoutParams = ConstraintLayout.LayoutParams(
            formProp.size.width.toInt(), formProp.size.height.toInt()
        )
        val textView = TextView(context)
        textView.id = 3
        textView.gravity = Gravity.TOP
        val layoutParams: ViewGroup.MarginLayoutParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // The start margin is the gap between the marker and the label.
        layoutParams.setMargins(margin, 0, 0, 0)
        textView.layoutParams = layoutParams
        textView.isSingleLine = true
        textView.maxLines = 1
        // Labels longer than textProp.maxLength characters are cut to that length; END ellipsizing
        // applies when the text is wider than the view.
        textView.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(textProp.maxLength.toInt()))
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextSize(textProp.textSize)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        textView.setTextColor(Color.parseColor(textProp.color.rgbHex))
        addView(formView)
        addView(textView)
        val set = ConstraintSet()
        // The clone must come after addView, so the set contains both children.
        set.clone(this)
        // formView 的上下边与单元格对齐，textView 位于 formView 之后。
        set.connect(2, 3, 1, 3)
        set.connect(2, 4, 1, 4)
        // The label's start is attached to the marker's end.
        set.connect(3, 6, 2, 7)
        set.connect(3, 3, 1, 3)
        set.connect(3, 4, 1, 4)
        // Writes the constraints back onto the children's layout params.
        set.applyTo(this)
    }

}
