/*
 * Renders x-axis labels that may span two lines, separated by a newline character. The first line
 * uses the chart's own label paint in a medium sans-serif face; the second uses a copy of that
 * paint, two pixels smaller, drawn one text height plus a small dp gap lower.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zoho.campaigns.R
import com.zoho.campaigns.util.ViewUtils

class CustomXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    private val mAxisLabelPaintLine2 = Paint()
    init {
        // The copy is taken at construction, so the second line keeps the typeface the axis had
        // then, not the medium face set in drawLabel.
        mAxisLabelPaintLine2.set(this.mAxisLabelPaint)
    }

    override fun drawLabel(
        canvas: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF,
        angleDegrees: Float
    ) {
        // Trailing empty pieces are dropped, so an empty label yields no lines and nothing is
        // drawn; any lines after the second are ignored.
        val line = formattedLabel.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (line.isNotEmpty()) {
            mAxisLabelPaintLine2.textSize = mAxisLabelPaint.textSize - 2
            mAxisLabelPaintLine2.color = mAxisLabelPaint.color
            // This changes the shared axis label paint itself, so the medium face stays on it for
            // later labels too.
            mAxisLabelPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            Utils.drawXAxisValue(canvas, line[0], x, y, mAxisLabelPaint, anchor, angleDegrees)
            if (line.size > 1)
                Utils.drawXAxisValue(canvas, line[1], x, y + mAxisLabelPaint.textSize + ViewUtils.convertDpToPixels(R.dimen.dp2), mAxisLabelPaintLine2, anchor, angleDegrees)
        }

    }
}
