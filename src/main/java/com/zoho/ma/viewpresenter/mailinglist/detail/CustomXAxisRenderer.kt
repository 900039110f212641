/*
 * Draws x-axis labels for an MPAndroidChart chart as up to two stacked lines. The first line uses
 * the base label paint in a medium sans-serif face. The second line uses a copied paint that is
 * slightly smaller and is placed just below the first. The copy is made once at construction, and
 * its size and color are refreshed from the base paint on every draw.
 */
package com.zoho.ma.viewpresenter.mailinglist.detail

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.zoho.ma.R
import com.zoho.ma.util.ViewUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
) : XAxisRenderer(viewPortHandler, xAxis, trans) {
    private val mAxisLabelPaintLine2 = Paint()

    init {
        mAxisLabelPaintLine2.set(mAxisLabelPaint)
    }

    override fun drawLabel(
        canvas: Canvas,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        angle: Float,
    ) {
        // Newlines split the label and trailing empty pieces are dropped, so "A\nB\n" gives two
        // lines; only the first two lines are ever drawn.
        val lines = formattedLabel.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        if (lines.isNotEmpty()) {
            // The second line is 2 px smaller than the first, so a 12 px label gives a 10 px
            // second line.
            mAxisLabelPaintLine2.textSize = mAxisLabelPaint.textSize - 2
            mAxisLabelPaintLine2.color = mAxisLabelPaint.color
            mAxisLabelPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            Utils.drawXAxisValue(canvas, lines[0], x, y, mAxisLabelPaint, anchor, angle)

            if (lines.size > 1) {
                // The y offset is the first line's text size plus 2dp, which puts the second line
                // just under the first.
                Utils.drawXAxisValue(
                    canvas,
                    lines[1],
                    x,
                    y + mAxisLabelPaint.textSize + ViewUtils.convertDpToPixels(R.dimen.dp2),
                    mAxisLabelPaintLine2,
                    anchor,
                    angle,
                )
            }
        }
    }
}
