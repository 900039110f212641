/*
 * Wraps the view_divider layout in a FrameLayout so a divider can be placed from XML or code.
 * Every constructor calls init, which inflates the layout and adds it as this view's child. The
 * attribute set is passed to init but not read.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zoho.ma.R

class DividerView : FrameLayout {
    var orientation = 0

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init(context, attributeSet)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.view_divider, this, true)

    }
}
