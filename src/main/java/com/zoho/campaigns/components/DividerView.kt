/*
 * Inflates one of two divider layouts into this FrameLayout, chosen once by an orientation value
 * read from the DividerView styleable attributes. Every constructor routes through init, so the
 * choice is fixed when the view is built.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zoho.campaigns.R

class DividerView : FrameLayout {

    var orientation = 0
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(context, attributeSet)
    }

    /**
     * Index 0 of the styleable is read with default 0, so a missing attribute or a null attribute
     * set gives the horizontal layout and any non-zero value the vertical one. Setting orientation
     * later does not re-inflate.
     */
    fun init(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DividerView)
        typedArray?.apply {
            orientation = this.getInt(0, 0)
            recycle()
        }
        if (orientation == 0) {
            LayoutInflater.from(context).inflate(R.layout.view_divider, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_divider_vertical, this, true)
        }
    }
}
