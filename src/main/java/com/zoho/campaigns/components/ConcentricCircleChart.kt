/*
 * Draws labelled values as nested filled circles centred on the left edge at mid-height, plus a
 * legend of coloured dots, labels and rounded values stacked down the right side, with a line
 * joining each legend dot to the circle centre. Each circle after the first shrinks by the
 * previous entry's share of the total. setChartData stores entries and colours, sums the total,
 * measures the widest text, then invalidates. onDraw redoes all layout from the measured size on
 * every pass. radiusConsumed carries the shrink across one draw loop and is zeroed afterwards.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.campaigns.R
import com.zoho.campaigns.util.DebugUtil

import java.util.ArrayList

class ConcentricCircleChart : View {

    /**
     * Pixel sizes come from dimension resources once; for example twoDp of 4 px gives radius5Dp 10
     * px.
     */
    private val twoDp: Int = context.resources.getDimensionPixelSize(R.dimen.dp2)
    private val eightDp: Int = context.resources.getDimensionPixelSize(R.dimen.dp8)
    private val sixteenDp: Float = eightDp * 2f
    private val radius5Dp = twoDp * 2.5f

    /**
     * label is shown in the legend; value sets the circle size share and is shown rounded.
     */
    data class Entry(val label: String, val value: Float)

    var data: ArrayList<Entry>? = null
    /**
     * Colour resource ids, cycled by index modulo size; this must be assigned before onDraw runs
     * with non-null data, because reading an unassigned lateinit throws.
     */
    lateinit var colorArray: Array<Int>
    private var circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var labelTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var valueTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var linePath: Path = Path()
    private val labelRect = Rect()
    private val valueRect = Rect()
    /**
     * Sum of the radius already taken off by earlier circles in the current draw pass.
     */
    private var radiusConsumed: Float = 0f
    private var totalValue: Float = 0f
    private var maxRadius: Float = 0f
    /**
     * Largest right bound among all label and value texts, set by calculateMaximumLabelWidth and
     * used to right-align the legend.
     */
    private var maxLabelWidth: Float = 0f
    private var maxLabelHeight: Float = 0f
    private var maxValueHeight: Float = 0f
    private var labelValueHeight: Float = 0f
    private var widthAvailableToDraw: Float = 0f
    private var heightAvailableToDraw: Float = 0f

    constructor(context: Context) : super(context) {
        initializePaint()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializePaint()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initializePaint()
    }

    /**
     * Circle and line colours set here are replaced per entry in onDraw.
     */
    private fun initializePaint() {
        val textColor = ContextCompat.getColor(context, R.color.appTextColor)
        circlePaint.apply {
            style = Paint.Style.FILL
            color = Color.BLUE
        }
        linePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = twoDp.toFloat()
            color = Color.MAGENTA
        }
        labelTextPaint.apply {
            color = textColor
            textSize = context.resources
                .getDimensionPixelSize(R.dimen.concentricChartLabelSize)
                .toFloat()
        }
        Rect().also {
            // getTextBounds reports top as a negative offset above the baseline, so negating it
            // gives the text height above the baseline.
            labelTextPaint.getTextBounds("Test", 0, 3, it)
            maxLabelHeight = -(it.top.toFloat())
        }
        valueTextPaint.apply {
            typeface = Typeface.DEFAULT_BOLD
            color = textColor
            textSize = context.resources
                .getDimensionPixelSize(R.dimen.concentricChartValueSize)
                .toFloat()
        }
        Rect().also {
            valueTextPaint.getTextBounds("100", 0, 2, it)
            maxValueHeight = -(it.top.toFloat())
        }
        labelValueHeight = maxLabelHeight + maxValueHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Width keeps 16dp free on the right; height keeps 16dp free at top and bottom.
        widthAvailableToDraw = measuredWidth - sixteenDp
        heightAvailableToDraw = measuredHeight - 2f * sixteenDp
        // left ends up as half the drawable height, the largest radius that fits vertically; for
        // example measuredHeight 400 with 32 px margins gives 336 / 2 = 168.
        var left = heightAvailableToDraw
        val right = widthAvailableToDraw
        left = (left / 2f)
        // x is where label and value text starts. The widest text is right-aligned to the drawable
        // width; if it does not fit, it starts just right of its dot at the left edge.
        val x = if (maxLabelWidth > widthAvailableToDraw) {
            eightDp + radius5Dp * 2
        } else {
            (widthAvailableToDraw) - maxLabelWidth
        }
        // With drawable width 968 the limit is 322.67, so maxRadius = min(322.67, 168) = 168.
        val centerX = right / 3f
        maxRadius = Math.min(centerX, left)
        data?.also {
            // Rows split the drawable height into size + 1 gaps; with 3 entries and 336 px each
            // gap is 84, so rows sit at 116, 200 and 284.
            var currentY = (heightAvailableToDraw / (it.size + 1).toFloat()) + sixteenDp
            it.indices.forEach { index ->
                val currentColor = colorArray[index % colorArray.size]
                // Dot, circle and connector share one colour per entry.
                circlePaint.color = context.getColor(currentColor)
                linePaint.color = context.getColor(currentColor)
                // Each following circle shrinks by the share of the previous entry in the total
                if (index == 0)
                    canvas.drawCircle(
                        0f,
                        (measuredHeight / 2).toFloat(),
                        maxRadius,
                        circlePaint
                    )
                else {
                    // Example with values 50, 30, 20, total 100 and maxRadius 168: radii are 168,
                    // then 168 - 84 = 84, then 168 - 50.4 - 84 = 33.6. Later, smaller circles
                    // paint over earlier ones, leaving rings.
                    canvas.drawCircle(
                        0f,
                        (measuredHeight / 2).toFloat(),
                        maxRadius - (it[index - 1].value * 100f / totalValue * maxRadius / 100) - radiusConsumed,
                        circlePaint
                    )
                    radiusConsumed += it[index - 1].value * 100f / totalValue * maxRadius / 100
                }
                val text = it[index].label
                labelTextPaint.getTextBounds(text, 0, text.length, labelRect)
                val r = labelRect
                // The dot sits 8dp plus its radius left of the text, centred at half the label's
                // height above the label baseline.
                canvas.drawCircle(
                    x - eightDp - radius5Dp,
                    currentY - eightDp / 2 - -r.top / 2,
                    radius5Dp,
                    circlePaint
                )
                // The label baseline is half of 8dp above the row line and the value baseline is
                // its height plus half of 8dp below it, so the pair straddles currentY.
                canvas.drawText(
                    it[index].label,
                    x,
                    currentY - eightDp / 2,
                    labelTextPaint
                )
                val text2 = Math.round(it[index].value).toString()
                valueTextPaint.getTextBounds(text2, 0, text2.length, valueRect)

                canvas.drawText(
                    text2,
                    x,
                    currentY + maxValueHeight + (eightDp / 2),
                    valueTextPaint
                )

                // The connector runs from the dot, level to x = maxRadius (the outer circle's
                // right edge), then diagonally to the circle centre. Reset clears it for the next
                // entry.
                linePath.moveTo(
                    x - eightDp - radius5Dp,
                    currentY - eightDp / 2 - -r.top / 2
                )
                linePath.lineTo(maxRadius, currentY - eightDp / 2 - -r.top / 2)
                linePath.lineTo(0f, (measuredHeight / 2).toFloat())
                canvas.drawPath(linePath, linePaint)
                linePath.reset()
                currentY += heightAvailableToDraw / (it.size + 1).toFloat()
            }
            radiusConsumed = 0f
        }
    }

    /**
     * The order matters: totals are zeroed before calculateTotalValue adds into them. invalidate
     * then schedules onDraw.
     */
    fun setChartData(data: ArrayList<Entry>, colorArray: Array<Int>) {
        DebugUtil.logD("setChartData","REACH_CHART")
        resetValues()
        this.colorArray = colorArray
        this.data = data
        calculateTotalValue()
        calculateMaximumLabelWidth()
        invalidate()
    }

    private fun resetValues() {
        radiusConsumed = 0f
        totalValue = 0f
    }

    private fun calculateMaximumLabelWidth() {
        data?.also {
            it.indices.forEach { index ->
                val text = it[index].label
                val bound = Rect()
                labelTextPaint.getTextBounds(text, 0, text.length, bound)
                if (maxLabelWidth < bound.right) {
                    maxLabelWidth = bound.right.toFloat()
                }
                val text2 = it[index].value.toLong().toString()
                valueTextPaint.getTextBounds(text2, 0, text2.length, bound)
                if (maxLabelWidth < bound.right) {
                    maxLabelWidth = bound.right.toFloat()
                }
            }
        }
    }

    /**
     * Adds onto the current totalValue, so resetValues must run first.
     */
    private fun calculateTotalValue() {
        data?.also {
            it.indices.forEach { index ->
                totalValue += it[index].value
            }
        }
    }
}
