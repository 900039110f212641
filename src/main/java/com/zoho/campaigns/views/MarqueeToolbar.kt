/*
 * Turns the title text view into a single-line, endlessly repeating marquee each time the title is
 * set.
 */
package com.zoho.campaigns.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/**
 * A toolbar whose title scrolls (marquee) when it is too long to fit.
 */
class MarqueeToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // The title view is found among the children by matching its text to the new title; any
        // other TextView child showing the same text is changed as well.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextView && child.text == title) {
                child.ellipsize = TextUtils.TruncateAt.MARQUEE
                // -1 repeats the marquee without end.
                child.marqueeRepeatLimit = -1
                child.isSingleLine = true
                // A marquee only scrolls while its view is selected.
                child.isSelected = true
            }
        }
    }
}
