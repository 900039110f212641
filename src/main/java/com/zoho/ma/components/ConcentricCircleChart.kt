/*
 * Draws nested filled circles centered on the view's left edge, one per entry, each ring as thick
 * as its entry's share of the total. To the right it stacks a label, a value and a percent sign
 * for each entry, with a line joining each label's dot to the circle center. setChartData stores
 * the entries and colors, sums the values into totalValue and measures the widest label or value,
 * then invalidates. onDraw reads those results and the measured size, and uses radiusConsumed as a
 * running sum that it clears at the end of each pass.
 */
package com.zoho.ma.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.zoho.ma.R
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.util.DebugUtil

class ConcentricCircleChart : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var widthAvailableToDraw = 0f
    private var heightAvailableToDraw = 0f
    private var maxLabelWidth = 0f
    private var maxRadius = 0f

    private var radiusConsumed = 0f
    private var totalValue = 0f

    private val twoDp = context.resources.getDimensionPixelSize(R.dimen.dp2)
    private val eightDp = context.resources.getDimensionPixelSize(R.dimen.dp8)
    /**
     * sixteenDp and radius5Dp are floats while twoDp and eightDp stay ints, so eightDp / 2 below
     * is integer division.
     */
    private val sixteenDp = eightDp * 2f
    private val radius5Dp = twoDp * 2.5f

    var data: List<Entry>? = null
    /**
     * Holds color resource ids. It is set only by setChartData or direct assignment, and onDraw
     * reads it whenever data holds entries.
     */
    lateinit var colorArray: Array<Int>

    private var circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var labelTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var valueTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var percentageTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var linePath = Path()
    private val labelRect = Rect()
    private val valueRect = Rect()
    private var maxLabelHeight = 0f
    private var maxValueHeight = 0f
    private var labelValueHeight = 0f


    init {
        val defaultColor = context.getColor(R.color.appTextColor)
        // These colors are replaced with the entry's color before anything is drawn in onDraw.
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
            color = defaultColor
            textSize =
                context.resources.getDimensionPixelSize(R.dimen.concentricChartLabelSize).toFloat()
        }
        val labelRect = Rect()
        // Only the first three characters are measured. The negated top gives the height above the
        // baseline, since top is negative for text that rises above it.
        labelTextPaint.getTextBounds("Test", 0, 3, labelRect)
        maxLabelHeight = -1 * labelRect.top.toFloat() // height above the baseline

        valueTextPaint.apply {
            typeface = Typeface.DEFAULT_BOLD
            color = defaultColor
            textSize =
                context.resources.getDimensionPixelSize(R.dimen.concentricChartValueSize).toFloat()
        }
        val valueRect = Rect()
        valueTextPaint.getTextBounds("100", 0, 2, valueRect)
        maxValueHeight = -1 * valueRect.top.toFloat()

        percentageTextPaint.apply {
            color = defaultColor
            textSize =
                context.resources.getDimensionPixelSize(R.dimen.concentricChartPercentageSize)
                    .toFloat()
        }
        labelValueHeight = maxLabelHeight + maxValueHeight
    }

    /**
     * Keeps in maxLabelWidth the larger of each label's width and each value's width plus the
     * percent sign, using the right edge of the text bounds as the width. onDraw uses it to place
     * the text block so its widest row ends 16dp from the right edge.
     */
    private fun calculateMaximumLabelWidth() {
        data?.let { nonNullData ->
            val percentageRect = Rect()
            percentageTextPaint.getTextBounds("%", 0, 1, percentageRect)
            for (index in nonNullData.indices) {
                val label = nonNullData[index].label
                val labelRect = Rect()
                labelTextPaint.getTextBounds(label, 0, label.length, labelRect)
                DebugUtil.logD(
                    "new MAX found from Label ".plus(label).plus("; old : ")
                        .plus(maxLabelWidth).plus("; new : ").plus(labelRect.right)
                )
                if (maxLabelWidth < labelRect.right) {
                    maxLabelWidth = labelRect.right.toFloat()
                }

                // Values are formatted the same way here and in onDraw, so the measured width
                // matches the drawn text.
                val value = nonNullData[index].value.toString().checkAndRemoveDotZeroSuffix()
                valueTextPaint.getTextBounds(value, 0, value.length, labelRect)
                DebugUtil.logD(
                    "new MAX found from Value ".plus(value).plus("; old : ")
                        .plus(maxLabelWidth).plus("; new : ")
                        .plus(labelRect.right + percentageRect.right)
                )
                if (maxLabelWidth < labelRect.right + percentageRect.right) {
                    maxLabelWidth = (labelRect.right + percentageRect.right).toFloat()
                }
            }
        }
    }

    private fun calculateTotalValue() {
        data?.let { nonNullData ->
            for (index in nonNullData.indices) {
                // Adds onto the existing total, so resetValues must run first or totals from
                // earlier data would pile up.
                totalValue += nonNullData[index].value
            }
        }
    }

    private fun resetValues() {
        radiusConsumed = 0f
        totalValue = 0f
    }

    /**
     * Order matters: reset, then total, then widths, then redraw. Colors are resource ids resolved
     * in onDraw and cycle through the whole array.
     */
    fun setChartData(data: List<Entry>, colorArray: Array<Int> = arrayOf(R.color.ref_indigo_200, R.color.ref_blue_500, R.color.ref_indigo_600, R.color.ref_indigo_400, R.color.ref_indigo_300)) {
        DebugUtil.logD("setChartData", "REACH_CHART")
        resetValues()
        this.colorArray = colorArray
        this.data = data
        calculateTotalValue()
        calculateMaximumLabelWidth()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        widthAvailableToDraw = measuredWidth - sixteenDp
        heightAvailableToDraw = measuredHeight - sixteenDp * 4
        // If the widest text does not fit, the text starts at 18dp (an 8dp gap plus the 10dp dot),
        // so the dot's left edge lands at 0. Otherwise the widest row ends 16dp from the right
        // edge.
        var xPadding = if (maxLabelWidth > widthAvailableToDraw) {
            eightDp + radius5Dp * 2
        } else {
            widthAvailableToDraw - maxLabelWidth
        }

        // 32dp matches the top gap left by subtracting 64dp from the height, since the largest
        // circle spans from 32dp down to the height minus 32dp.
        var yPadding = sixteenDp * 2

        maxRadius = heightAvailableToDraw / 2
        data?.let { nonNullData ->
            val segmentHeight = heightAvailableToDraw / (nonNullData.size + 1)
            for (index in nonNullData.indices) {
                val colorForThisEntry = colorArray[index % colorArray.size]
                circlePaint.color = context.getColor(colorForThisEntry)
                linePaint.color = context.getColor(colorForThisEntry)

                if (index == 0) { // the first circle takes the full radius, the others shrink by the previous entry's share
                    canvas.drawCircle(
                        0f,
                        (measuredHeight / 2).toFloat(),
                        maxRadius,
                        circlePaint
                    )
                } else {
                    // Each circle shrinks by the previous entry's share of maxRadius plus all
                    // earlier shares, and circles are drawn largest first, so each ring's visible
                    // width equals its own share. With values 50, 30, 20 and maxRadius 100px, the
                    // radii are 100, 50 and 20, giving rings of 50, 30 and 20px.
                    val currentConcentricRadiusPercentage =
                        ((nonNullData[index - 1].value * 100) / totalValue)
                    val currentConcentricRadius =
                        ((currentConcentricRadiusPercentage * maxRadius) / 100)
                    val radius = maxRadius - currentConcentricRadius - radiusConsumed
                    canvas.drawCircle(0f, (measuredHeight / 2).toFloat(), radius, circlePaint)
                    radiusConsumed += currentConcentricRadius
                }
                // label with its marker dot
                yPadding += segmentHeight

                val label = nonNullData[index].label
                labelTextPaint.getTextBounds(label, 0, label.length, labelRect)
                // The dot sits left of the label, its center halfway up the label's glyphs above
                // the baseline used by the next drawText.
                canvas.drawCircle(
                    xPadding - eightDp - radius5Dp,
                    yPadding - eightDp / 2 - (-labelRect.top / 2),
                    radius5Dp,
                    circlePaint
                )
                canvas.drawText(
                    nonNullData[index].label,
                    xPadding,
                    yPadding - eightDp / 2,
                    labelTextPaint
                )
                // value followed by a percent sign

                val value = nonNullData[index].value.toString().checkAndRemoveDotZeroSuffix()
                valueTextPaint.getTextBounds(value, 0, value.length, valueRect)
                canvas.drawText(
                    value,
                    xPadding,
                    yPadding + maxValueHeight + eightDp / 2,
                    valueTextPaint
                )
                // The percent sign starts 2dp past the value's right bound, which was measured
                // into valueRect just above.
                canvas.drawText(
                    "%",
                    xPadding + valueRect.right + twoDp,
                    yPadding + maxValueHeight + eightDp / 2,
                    percentageTextPaint
                )

                // The line runs from the dot horizontally to x = maxRadius, the outer circle's
                // right edge, then diagonally to the circle center.
                linePath.moveTo(
                    xPadding - eightDp - radius5Dp,
                    yPadding - eightDp / 2 - (-labelRect.top / 2)
                )
                linePath.lineTo(
                    maxRadius,
                    yPadding - eightDp / 2 - (-labelRect.top / 2)
                )

                linePath.lineTo(0f, (measuredHeight / 2).toFloat())
                canvas.drawPath(linePath, linePaint)
                // Reset so the next entry's path does not include this entry's segments.
                linePath.reset()
            }
            // Clearing here lets the next onDraw, which may run without setChartData, rebuild the
            // radii from the full maxRadius.
            radiusConsumed = 0f
        }
    }

    data class Entry(
        val label: String,
        val value: Float
    )
}
