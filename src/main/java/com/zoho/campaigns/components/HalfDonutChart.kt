/*
 * Draws three values as consecutive colored segments of a half ring that sweeps in over several
 * frames. setChartData stores the values and processData turns them into cumulative end angles out
 * of 180 degrees; each draw paints the segments up to sweepAngle, adds 4 degrees and calls
 * invalidate for the next frame until the sweep passes 180, then paints the full chart.
 * START_ANGLE is shared by all instances and rewritten by each draw.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zoho.campaigns.R

class HalfDonutChart : View {

    companion object {
        /**
         * Lives in the companion, so all instances share it; draw sets it to 90 or 270 before each
         * use.
         */
        private var START_ANGLE = 270F
        private const val MAX_DEGREE = 180F
        /**
         * Degrees added per frame: draws happen at sweeps 0, 4, …, 180, 46 frames in all.
         */
        private const val SWEEP_FACTOR = 4F
        const val DIRECTION_LEFT = 0
        const val DIRECTION_RIGHT = 1
    }

    /**
     * Never reset by setChartData, so once it has passed 180 no branch of the when matches and
     * later data appears in its final state at once.
     */
    private var sweepAngle = 0F

    /**
     * Cumulative end angles from START_ANGLE: each includes the ones before it, so valueThreeAngle
     * comes to about 180.
     */
    private var valueOneAngle = 0F
    private var valueTwoAngle = 0F
    private var valueThreeAngle = 0F
    private var valueOne = 0F
    private var valueTwo = 0F
    private var valueThree = 0F
    /**
     * Property initializers run after the View super constructor, so context is already set when
     * these colors are read.
     */
    private val colorArray = arrayOf(
        ContextCompat.getColor(context, R.color.halfDonutChartColorOne),
        ContextCompat.getColor(context, R.color.halfDonutChartColorTwo),
        ContextCompat.getColor(context, R.color.halfDonutChartColorThree)
    )

    private val arcOnePaint = Paint(ANTI_ALIAS_FLAG)
    private val arcTwoPaint = Paint(ANTI_ALIAS_FLAG)
    private val arcThreePaint = Paint(ANTI_ALIAS_FLAG)
    private val separatorPaint = Paint(ANTI_ALIAS_FLAG)

    private val arcRectF = RectF()
    private var drawingDirection = DIRECTION_RIGHT
    private var totalValue = 100F

    /**
     * Eight times the dp4 dimension in pixels; the arc rectangles are inset by half of it so the
     * centered stroke stays inside them.
     */
    private val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dp4) * 8F
    /**
     * A pixel size used as a sweep in degrees, so the separator's angle changes with screen
     * density.
     */
    private val arcSeparatorThickness =
        (context.resources.getDimensionPixelSize(R.dimen.one_dp).toFloat())

    /**
     * Every constructor repeats this setup: butt caps end each arc flat at its sweep angle, so
     * neighbouring segments meet without overlap.
     */
    constructor(context: Context) : super(context) {
        arcOnePaint.color = colorArray[0]
        arcOnePaint.style = Paint.Style.STROKE
        arcOnePaint.strokeCap = Paint.Cap.BUTT
        arcOnePaint.strokeWidth = strokeWidth

        arcTwoPaint.color = colorArray[1]
        arcTwoPaint.style = Paint.Style.STROKE
        arcTwoPaint.strokeCap = Paint.Cap.BUTT
        arcTwoPaint.strokeWidth = strokeWidth

        arcThreePaint.color = colorArray[2]
        arcThreePaint.style = Paint.Style.STROKE
        arcThreePaint.strokeCap = Paint.Cap.BUTT
        arcThreePaint.strokeWidth = strokeWidth

        separatorPaint.color =
            ContextCompat.getColor(context, R.color.campaignDetailsCardBackgroundColor)
        separatorPaint.style = Paint.Style.STROKE
        separatorPaint.strokeCap = Paint.Cap.BUTT
        separatorPaint.strokeWidth = strokeWidth
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        arcOnePaint.color = colorArray[0]
        arcOnePaint.style = Paint.Style.STROKE
        arcOnePaint.strokeCap = Paint.Cap.BUTT
        arcOnePaint.strokeWidth = strokeWidth

        arcTwoPaint.color = colorArray[1]
        arcTwoPaint.style = Paint.Style.STROKE
        arcTwoPaint.strokeCap = Paint.Cap.BUTT
        arcTwoPaint.strokeWidth = strokeWidth

        arcThreePaint.color = colorArray[2]
        arcThreePaint.style = Paint.Style.STROKE
        arcThreePaint.strokeCap = Paint.Cap.BUTT
        arcThreePaint.strokeWidth = strokeWidth

        separatorPaint.color =
            ContextCompat.getColor(context, R.color.campaignDetailsCardBackgroundColor)
        separatorPaint.style = Paint.Style.STROKE
        separatorPaint.strokeCap = Paint.Cap.BUTT
        separatorPaint.strokeWidth = strokeWidth
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        arcOnePaint.color = colorArray[0]
        arcOnePaint.style = Paint.Style.STROKE
        arcOnePaint.strokeCap = Paint.Cap.BUTT
        arcOnePaint.strokeWidth = strokeWidth

        arcTwoPaint.color = colorArray[1]
        arcTwoPaint.style = Paint.Style.STROKE
        arcTwoPaint.strokeCap = Paint.Cap.BUTT
        arcTwoPaint.strokeWidth = strokeWidth

        arcThreePaint.color = colorArray[2]
        arcThreePaint.style = Paint.Style.STROKE
        arcThreePaint.strokeCap = Paint.Cap.BUTT
        arcThreePaint.strokeWidth = strokeWidth

        separatorPaint.color =
            ContextCompat.getColor(context, R.color.campaignDetailsCardBackgroundColor)
        separatorPaint.style = Paint.Style.STROKE
        separatorPaint.strokeCap = Paint.Cap.BUTT
        separatorPaint.strokeWidth = strokeWidth
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val width = measuredWidth
        val height = measuredHeight
        // Used as the circle radius: width 300 and height 600 give 300 and a 600 by 600 bounding
        // square.
        val radius = Math.min(width, height)

        when (drawingDirection) {
            DIRECTION_LEFT -> {
                START_ANGLE = 90F
                // Center (radius, radius); from 90 degrees (bottom) a clockwise 180-degree sweep
                // draws the left half.
                arcRectF.set(
                    0F + strokeWidth / 2,
                    0F + strokeWidth / 2,
                    radius * 2F - strokeWidth / 2,
                    radius * 2F - strokeWidth / 2
                )
            }

            DIRECTION_RIGHT -> {
                START_ANGLE = 270F
                // Center (0, radius) on the view's left edge; from 270 degrees (top) a clockwise
                // sweep draws the right half.
                arcRectF.set(
                    0F - radius + strokeWidth / 2,
                    0F + strokeWidth / 2,
                    radius - strokeWidth / 2,
                    radius * 2F - strokeWidth / 2
                )
            }
        }

        // With all values zero nothing is drawn and sweepAngle stays put; this also skips the NaN
        // angles a zero total produces.
        if (valueOne != 0F || valueTwo != 0F || valueThree != 0F) {
            // Picks the segment the sweep currently ends in. With values 50, 30, 20 the angles are
            // 90, 144 and 180, so sweeps 0–88 draw segment one only, 92–144 add segment two and
            // 148–180 add segment three.
            when {
                sweepAngle <= valueOneAngle -> {
                    arcOnePaint.color = colorArray[0]
                    canvas.drawArc(arcRectF, START_ANGLE, sweepAngle, false, arcOnePaint)
                }

                sweepAngle > valueOneAngle && sweepAngle <= valueTwoAngle -> {
                    // A zero first value gives angle 0, so that arc is skipped rather than drawn
                    // with a negative sweep.
                    if (valueOneAngle != 0F) {
                        canvas.drawArc(
                            arcRectF,
                            START_ANGLE,
                            valueOneAngle - arcSeparatorThickness,
                            false,
                            arcOnePaint
                        )
                    }
                    // The finished segment one is shortened by the separator width, and this band
                    // fills that gap, ending where segment two starts.
                    canvas.drawArc(
                        arcRectF,
                        getStartAngle(valueOneAngle) - arcSeparatorThickness,
                        arcSeparatorThickness,
                        false,
                        separatorPaint
                    )
                    canvas.drawArc(
                        arcRectF,
                        getStartAngle(valueOneAngle),
                        sweepAngle - valueOneAngle,
                        false,
                        arcTwoPaint
                    )
                }

                // Completed segments one and two each yield their last separator width to a band;
                // segment three grows from valueTwoAngle.
                sweepAngle > valueTwoAngle && sweepAngle <= valueThreeAngle -> {
                    if (valueOneAngle != 0F) {
                        canvas.drawArc(
                            arcRectF,
                            START_ANGLE,
                            valueOneAngle - arcSeparatorThickness,
                            false,
                            arcOnePaint
                        )
                        canvas.drawArc(
                            arcRectF,
                            getStartAngle(valueOneAngle) - arcSeparatorThickness,
                            arcSeparatorThickness,
                            false,
                            separatorPaint
                        )
                    }
                    if (valueTwoAngle != 0F) {
                        canvas.drawArc(
                            arcRectF,
                            getStartAngle(valueOneAngle),
                            valueTwoAngle - valueOneAngle - arcSeparatorThickness,
                            false,
                            arcTwoPaint
                        )
                        canvas.drawArc(
                            arcRectF,
                            getStartAngle(valueTwoAngle) - arcSeparatorThickness,
                            arcSeparatorThickness,
                            false,
                            separatorPaint
                        )
                    }
                    canvas.drawArc(
                        arcRectF,
                        getStartAngle(valueTwoAngle),
                        sweepAngle - valueTwoAngle,
                        false,
                        arcThreePaint
                    )
                }
            }
            // Advancing after drawing keeps the frame at exactly 180 in the when above; the loop
            // stops on the first frame whose new sweep exceeds 180.
            sweepAngle += SWEEP_FACTOR
            if (sweepAngle <= HalfDonutChart.MAX_DEGREE) {
                invalidate()
            } else {
                // Final state, painted in the same frame over the last partial one: full segments
                // with separator bands over their ends; a zero value skips both.
                if (valueOne != 0F) {
                    canvas.drawArc(
                        arcRectF,
                        START_ANGLE,
                        valueOneAngle,
                        false,
                        arcOnePaint
                    )
                }
                if (valueTwo != 0F) {
                    canvas.drawArc(
                        arcRectF,
                        getStartAngle(valueOneAngle) - arcSeparatorThickness,
                        arcSeparatorThickness,
                        false,
                        separatorPaint
                    )
                    canvas.drawArc(
                        arcRectF,
                        getStartAngle(valueOneAngle),
                        valueTwoAngle - valueOneAngle,
                        false,
                        arcTwoPaint
                    )
                }
                if (valueThree != 0F) {
                    canvas.drawArc(
                        arcRectF,
                        getStartAngle(valueTwoAngle) - arcSeparatorThickness,
                        arcSeparatorThickness,
                        false,
                        separatorPaint
                    )
                    canvas.drawArc(
                        arcRectF,
                        getStartAngle(valueTwoAngle),
                        valueThreeAngle - valueTwoAngle,
                        false,
                        arcThreePaint
                    )
                }
            }
        }
    }

    /**
     * Absolute drawArc angle for an offset from START_ANGLE, wrapped by one turn only when above
     * 360: on the right side 270 + 144 = 414 becomes 54, on the left 90 + 144 = 234 is unchanged.
     */
    private fun getStartAngle(value: Float): Float {
        val tempStartAngle = START_ANGLE + value
        return when (tempStartAngle > 360F) {
            true -> tempStartAngle - 360
            false -> tempStartAngle
        }
    }

    /**
     * Stores the values, recomputes the angles and redraws; the totalValue reset is replaced at
     * once by processData.
     */
    fun setChartData(valueOne: Float, valueTwo: Float, valueThree: Float) {
        totalValue = 0f
        this.valueOne = valueOne
        this.valueTwo = valueTwo
        this.valueThree = valueThree
        processData()
        invalidate()
    }

    /**
     * Stores the direction without redrawing. Values other than the two constants match no branch
     * in draw, leaving START_ANGLE and arcRectF as last set.
     */
    fun setDirection(direction: Int) {
        drawingDirection = direction
    }

    private fun processData() {
        totalValue = valueOne + valueTwo + valueThree
        valueOneAngle = getAngle(valueOne)
        valueTwoAngle = valueOneAngle + getAngle(valueTwo)
        valueThreeAngle = valueTwoAngle + getAngle(valueThree)
    }

    /**
     * Share of totalValue scaled to 180 degrees: 30 of 100 gives 54. A zero total gives NaN, not
     * an exception, because the division is on floats.
     */
    private fun getAngle(value: Float): Float {
        val percentage = (value * 100) / totalValue
        return (MAX_DEGREE * percentage) / 100
    }
}
