/*
 * Draws a horizontal bar chart with one row per entry: an upper-cased label on the left, a rounded
 * background track, a colored bar sized by the entry's share of all summed values, and a badge
 * showing the value. setChartData stores the entries, widens the label column to fit the widest
 * label, sums the values, and starts a 500 ms animator. The animator's fraction scales both bar
 * lengths and the shown numbers, and each frame invalidates the view. onMeasure gives each entry
 * one fixed-height row, and onDraw lays out every row from the label column width, reusing one
 * RectF and one Paint for all shapes.
 */
package com.zoho.campaigns.components.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.campaigns.util.DebugUtil
import java.util.Locale
import kotlin.math.roundToInt

class FunkyHorizontalBarChart : View {

    /**
     * Null until setChartData runs; while null, onMeasure reserves one empty row and onDraw draws
     * nothing.
     */
    private var entries: List<Entry>? = null

    private var barLeft = 0f
    private var barRight = 0f
    private var totalValue = 0f
    private var totalBarWidth = 0f
    /**
     * Runs from 0 to 1 during the animation and scales both bar widths and displayed values, so
     * nothing shows until the first frame.
     */
    private var animatedFraction = 0f
    /**
     * Starts at the dimension value and only ever grows in calculateMaximumLabelWidth, so the
     * label column never shrinks below this.
     */
    private var maxLabelWidth: Float = context.resources.getDimensionPixelSize(R.dimen.funkyHorizontalBarChartMaxLabelWidth).toFloat()

    private val dp2 = context.resources.getDimensionPixelSize(R.dimen.dp2)
    private val dp4 = context.resources.getDimensionPixelSize(R.dimen.dp4)
    private val dp16 = context.resources.getDimensionPixelSize(R.dimen.dp16)
    private var barHeight: Float = context.resources.getDimensionPixelSize(R.dimen.funkyHorizontalBarChartDefaultBarHeight).toFloat()
    private var barCornerRadius: Float = context.resources.getDimensionPixelSize(R.dimen.funkyHorizontalBarChartBarCornerRadius).toFloat()
    /**
     * The one-argument constructor keeps this dp48 value; the attribute constructors replace it
     * with twice barHeight in init.
     */
    private var barContainerHeight: Float = context.resources.getDimensionPixelSize(R.dimen.dp48).toFloat()

    private val colorArray = arrayOf("#1dd7ce", "#5282fe", "#ffb02e")

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val barRectF = RectF()
    private val valueRect = Rect()

    /**
     * Set in the constructors to the distance above the baseline of the label text, and used to
     * center labels vertically in a row.
     */
    private var maxLabelHeight = 0f

    /**
     * Unlike the other constructors, this one skips init, so barHeight keeps its default
     * dimension.
     */
    constructor(context: Context) : super(context) {
        labelPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.funkyHorizontalBarChartLabelTextSize).toFloat()
        labelPaint.textAlign = Paint.Align.LEFT
        labelPaint.color = ContextCompat.getColor(context, R.color.funkyHorizontalBarChartLabelTextColor)

        val rect = Rect()
        labelPaint.getTextBounds("Test", 0, 3, rect)
        maxLabelHeight = -rect.top.toFloat()

        valuePaint.textSize = context.resources.getDimensionPixelSize(R.dimen.funkyHorizontalBarChartValueTextSize).toFloat()
        valuePaint.textAlign = Paint.Align.LEFT
        valuePaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        valuePaint.color = ContextCompat.getColor(context, R.color.funkyHorizontalBarChartValueTextColor)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        labelPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.funkyHorizontalBarChartLabelTextSize).toFloat()
        labelPaint.textAlign = Paint.Align.LEFT
        labelPaint.color = ContextCompat.getColor(context, R.color.funkyHorizontalBarChartLabelTextColor)

        val rect = Rect()
        labelPaint.getTextBounds("Test", 0, 3, rect)
        maxLabelHeight = -rect.top.toFloat()

        valuePaint.textSize = context.resources.getDimensionPixelSize(R.dimen.funkyHorizontalBarChartValueTextSize).toFloat()
        valuePaint.textAlign = Paint.Align.LEFT
        valuePaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        valuePaint.color = ContextCompat.getColor(context, R.color.funkyHorizontalBarChartValueTextColor)

        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        labelPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.funkyHorizontalBarChartLabelTextSize).toFloat()
        labelPaint.textAlign = Paint.Align.LEFT
        labelPaint.color = ContextCompat.getColor(context, R.color.funkyHorizontalBarChartLabelTextColor)

        val rect = Rect()
        labelPaint.getTextBounds("Test", 0, 3, rect)
        maxLabelHeight = -rect.top.toFloat()

        valuePaint.textSize = context.resources.getDimensionPixelSize(R.dimen.funkyHorizontalBarChartValueTextSize).toFloat()
        valuePaint.textAlign = Paint.Align.LEFT
        valuePaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        valuePaint.color = ContextCompat.getColor(context, R.color.funkyHorizontalBarChartValueTextColor)

        init(context, attrs)
    }

    /**
     * Reads the first styleable attribute as the bar height, then makes each row twice that tall,
     * which centers the track in its row.
     */
    fun init(context: Context, attrs: AttributeSet) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FunkyHorizontalBarChart)
        styledAttributes?.let {
            barHeight = it.getDimensionPixelSize(0, context.resources.getDimensionPixelSize(R.dimen.funkyHorizontalBarChartDefaultBarHeight)).toFloat()
            it.recycle()
            barContainerHeight = barHeight * 2
        }
    }

    /**
     * Height is the padding plus one barContainerHeight per entry, for example 3 entries × 96 px =
     * 288 px plus padding. Width asks for 0, so resolveSize gives the spec size only under EXACTLY
     * and 0 otherwise.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val finalHeight = View.resolveSize(
                (paddingTop + paddingBottom + (entries?.let {
                    it.size * barContainerHeight
                } ?: barContainerHeight))
                        .toInt(), heightMeasureSpec)
        val finalWidth = View.resolveSize(0, widthMeasureSpec)
        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For example, with dp16 = 16 px, a 100 px label column and a 400 px width: barLeft = 132,
        // barRight = 384, totalBarWidth = 252.
        barLeft = (dp16 * 2 + maxLabelWidth)
        barRight = measuredWidth.toFloat() - dp16
        totalBarWidth = barRight - dp16 * 2 - maxLabelWidth

        DebugUtil.logD("FUNKY => " + maxLabelWidth)

        entries?.let {

            val layoutParams = layoutParams
            layoutParams.height = (barContainerHeight * it.size).toInt()
            setLayoutParams(layoutParams)

            requestLayout()

            for (i in it.indices) {

                // The baseline sits half the cap height below the row center, so the text looks
                // vertically centered.
                canvas.drawText(it[i].label.uppercase(Locale.getDefault()), dp16.toFloat(), (i * barContainerHeight + barContainerHeight / 2) + maxLabelHeight / 2, labelPaint)

                // barRectF is shared by the track, the bar and the badge, so every edge is set
                // again for each shape and each row.
                barRectF.left = barLeft
                barRectF.top = (i * barContainerHeight + barHeight / 2)
                barRectF.right = barRight
                barRectF.bottom = (i * barContainerHeight + barContainerHeight / 2) + barHeight / 2
                barPaint.color = ContextCompat.getColor(context, R.color.colorBackground)
                canvas.drawRoundRect(barRectF, barCornerRadius, barCornerRadius, barPaint)

                // Share of the total in percent; zero values skip the division
                val percentage = if (it[i].value == 0f) 0f else it[i].value * 100 / totalValue
                // For example, a value of 30 out of a total of 120 gives 25%; with a 252 px track
                // at fraction 0.5, barWidth = 31.5 px.
                val barWidth = (percentage * totalBarWidth) / 100 * animatedFraction

                barRectF.right = barLeft + barWidth
                // Colors cycle by row index, so rows 0, 3, 6 share a color.
                barPaint.color = Color.parseColor(colorArray[i % 3])
                canvas.drawRoundRect(barRectF, barCornerRadius, barCornerRadius, barPaint)

                // Shows the animated value, rounded to a whole number, so 30 at fraction 0.5 reads
                // "15".
                val value = (it[i].value * animatedFraction).roundToInt().toString().checkAndRemoveDotZeroSuffix()
                valuePaint.getTextBounds(value, 0, value.length, valueRect)

                val left: Float
                val right: Float
                val text: Float

                // The right edge of the bounds gives the text width, and the negated top gives its
                // height above the baseline.
                val valueIntrinsicWidth = valueRect.right.toFloat()
                val valueIntrinsicHeight = -valueRect.top.toFloat()

                // Value badge sits after the bar, or is pinned to the right end when it would not fit
                if ((barWidth + valueIntrinsicWidth + 2 * dp4) >= totalBarWidth) {
                    // For example, with barWidth 240, text width 20 and dp4 = 4: 240 + 20 + 8 =
                    // 268 ≥ 252, so the badge is pinned to end dp2 before barRight.
                    left = barRight - dp4 - dp2 - valueIntrinsicWidth
                    right = barRight - dp2
                    text = barRight - dp4 - valueIntrinsicWidth
                } else {
                    left = barLeft + barWidth + dp2
                    right = barLeft + barWidth + valueIntrinsicWidth + dp4 + dp2
                    text = barLeft + barWidth + dp4
                }

                barRectF.left = left
                // The badge is dp4 shorter than the bar and centered on the row's middle line.
                barRectF.top = (i * barContainerHeight + barContainerHeight / 2) - (barHeight - dp4) / 2
                barRectF.right = right
                barRectF.bottom = (i * barContainerHeight + barContainerHeight / 2) + (barHeight - dp4) / 2
                barPaint.color = ContextCompat.getColor(context, R.color.funkyHorizontalBarChartValueBackgroundColor)
                canvas.drawRoundRect(barRectF, barCornerRadius, barCornerRadius, barPaint)
                canvas.drawText(value, text, i * barContainerHeight + (barContainerHeight / 2) + (valueIntrinsicHeight / 2), valuePaint)
            }
        }
    }

    /**
     * Sums from zero because calculateTotalValue adds to the field. Each call starts a fresh 0→1
     * animation, so bars regrow from empty.
     */
    fun setChartData(entries: List<Entry>) {
        totalValue = 0f
        this.entries = entries
        calculateMaximumLabelWidth()
        calculateTotalValue()
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            animatedFraction = it.animatedFraction
            invalidate()
        }
        animator.duration = 500
        animator.interpolator = FastOutSlowInInterpolator()
        animator.start()
    }

    /**
     * Uses the right edge of the text bounds as the label width and keeps the largest value seen
     * so far.
     */
    private fun calculateMaximumLabelWidth() {
        entries?.let {
            for (i in it.indices) {
                val label = it[i].label
                val labelRect = Rect()
                labelPaint.getTextBounds(label, 0, label.length, labelRect)
                DebugUtil.logD("FUNKY => " + label + " == " + labelRect.right)
                if (maxLabelWidth < labelRect.right) maxLabelWidth = labelRect.right.toFloat()
            }
        }
    }

    private fun calculateTotalValue() {
        entries?.let {
            for (i in it.indices) {
                totalValue += it[i].value
            }
        }
    }

    /**
     * One row of the chart; value is drawn as a share of the sum of all entries' values.
     */
    data class Entry(val label: String, val value: Float)
}
