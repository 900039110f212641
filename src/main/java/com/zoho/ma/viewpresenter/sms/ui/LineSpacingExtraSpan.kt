/*
 * Adds height pixels below chosen lines of a TextView's text. It grows a line's bottom and descent
 * when its index is in lineNumber or beforeList, and resets other lines to the first bottom seen.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.graphics.Paint
import android.text.style.LineHeightSpan
import android.widget.TextView

internal class LineSpacingExtraSpan(private val height: Int,private val textviewFirst: TextView,
                                    private val lineNumber: ArrayList<Int>, private val beforeList: ArrayList<Int>) : LineHeightSpan {
    var bottom = -1

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        if (bottom == -1) {
            bottom = fm.bottom
        }

        // Needs textviewFirst to be laid out already, since its layout maps start to a line index.
        val lineNumber = textviewFirst.layout.getLineForOffset(start)

        if (this.lineNumber.contains(lineNumber) || beforeList.contains(lineNumber)) {
            // Skips growing when the metrics already include the extra; with bottom 10 and height
            // 8, a listed line ends at 18.
            if (fm.bottom != bottom + height) {
                fm.bottom += height
                fm.descent += height
            }
        } else {
            fm.bottom = bottom
            fm.descent = bottom
        }
    }
}
