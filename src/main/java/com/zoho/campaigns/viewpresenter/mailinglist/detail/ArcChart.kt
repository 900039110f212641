/*
 * Draws a gauge arc spanning 220 degrees, starting at 160 degrees, split into three colored bands
 * whose lengths are proportional to three stored values. The band colors and the stroke width come
 * from the view's styled XML attributes, read once in init. setValue only stores the values;
 * onDraw recomputes their total and paints from the longest arc to the shortest, all starting at
 * the same angle. Each shorter arc is drawn over the previous one, with a divider arc painted
 * first so a gap separates the bands.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zoho.campaigns.R

class ArcChart(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintDivider = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backColor = Color.WHITE
    private val rectF = RectF()
    private var mostEngagedColor = Color.WHITE
    private var progressingColor = Color.WHITE
    private var gettingStartedColor = Color.WHITE
    private var mostEngaged = 51F
    private var progressing = 6F
    private var gettingStarted = 95F
    private var strokeWidth = 0f
    private var total = 0F
    private var startAngle = 0f
    private var sweepAngle = 0f

    init {
        val typeArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.ArcChart, 0, 0)
        try {
            this.mostEngagedColor = typeArray.getColor(R.styleable.ArcChart_mostEngaged, backColor)
            this.progressingColor = typeArray.getColor(R.styleable.ArcChart_progressing, backColor)
            this.gettingStartedColor = typeArray.getColor(R.styleable.ArcChart_gettingStarted, backColor)
            this.strokeWidth = typeArray.getDimension(R.styleable.ArcChart_strokeWidthVal, this.strokeWidth)
        } finally {
            typeArray.recycle()
        }

        paint.color = gettingStartedColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND

        paintDivider.color = backColor
        paintDivider.style = Paint.Style.STROKE
        // The divider is 10 wider than the band so it covers the whole width of the stroke
        // underneath.
        paintDivider.strokeWidth = strokeWidth + 10F
        paintDivider.strokeCap = Paint.Cap.ROUND
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height: Int = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val width: Int = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)

        setMeasuredDimension(width, height)
        // Inset the arc bounds by half the stroke so the stroke is not clipped
        rectF.set(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setTotal()
        setBaseProperty()

        // This pass paints the full 220-degree track in the gettingStarted color, and the later
        // arcs overdraw its start.
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint)

        for (index in 1..2) {
            setSweepAngle(index)
            // The divider runs one degree past the band drawn next, so a sliver of divider color
            // shows at the band's rounded end; it must be drawn before the band.
            canvas.drawArc(rectF, startAngle, sweepAngle + 1f,  false, paintDivider)
            canvas.drawArc(rectF, startAngle, sweepAngle, false, paint)
        }
    }

    private fun setTotal() {
        this.total = mostEngaged + progressing + gettingStarted
    }

    private fun setBaseProperty() {
        startAngle = 160F
        sweepAngle = 220F
        paint.color = gettingStartedColor
        // The divider color is reset to the card background on every draw, replacing the white set
        // in init.
        paintDivider.color = ContextCompat.getColor(context, R.color.cardBackground3)
    }

    private fun setSweepAngle(index: Int) {
        when (index) {
            1 -> {
                paint.color = progressingColor
                // The sweep is cumulative. With the defaults 51, 6 and 95 (total 152), mostEngaged
                // maps to about 73.8 degrees and progressing to about 8.7, so the sweep is about
                // 82.5, and only the 73.8 to 82.5 stretch stays in this color.
                sweepAngle = getAngle(mostEngaged) + getAngle(progressing)
            }
            2 -> {
                paint.color = mostEngagedColor
                sweepAngle = getAngle(mostEngaged)
            }
        }
    }

    // Share of the total mapped onto the 220 degree arc
    private fun getAngle(value: Float): Float {
        // For example, the value 95 with a total of 152 gives 95 × 100 / 152 × 220 / 100, which is
        // about 137.5 degrees.
        return ((value * 100) / total * 220) / 100;
    }

    /**
     * The stored values are read, and their total recomputed, in the next onDraw.
     */
    fun setValue(mostEngaged: Float, progressing: Float, gettingStarted: Float) {
        this.mostEngaged = mostEngaged
        this.progressing = progressing
        this.gettingStarted = gettingStarted
    }
}
