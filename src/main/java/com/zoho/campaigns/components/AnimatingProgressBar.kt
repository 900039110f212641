/*
 * Draws a rounded progress bar with two layers: a full-width track in the background color, and a
 * fill whose width is a percentage of the view's width. animateValue stores the target percentage
 * and starts an animator. Each animator frame updates animatedFraction and triggers onDraw, which
 * scales the fill by that fraction. XML attributes can override the height and colors. onDraw
 * paints only the two rounded rectangles.
 */
package com.zoho.campaigns.components

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.zoho.campaigns.R

class AnimatingProgressBar : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * Refreshed from measuredWidth on every draw.
     */
    private var maxBarWidth = 0f
    private val dp16 = resources.getDimensionPixelSize(R.dimen.dp16).toFloat()
    private val dp2 = resources.getDimensionPixelSize(R.dimen.dp2).toFloat()

    private var barHeight = resources.getDimensionPixelSize(R.dimen.animatingProgressBarHeight).toFloat()
    private var barColor = ContextCompat.getColor(context, R.color.animatingProgressBarColor1)
    private var backGroundColor = ContextCompat.getColor(context, R.color.colorBackground)

    /**
     * Target fill as a percentage of the track width. animateValue turns negative values into 0
     * and leaves values above 100 unchanged.
     */
    private var rawValue = 80f //percentage
    private var displayValue = 80f

    private val barPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barBackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val percentageValuePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val percentageLabelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val barRectF = RectF()
    private val rect = Rect()

    /**
     * Animation progress from 0 to 1. Because the fill is the target width times this value,
     * nothing is filled until an animation runs.
     */
    private var animatedFraction = 0f

    /* variables for modulating width of value and label placement */
    var maximumValuePossible = "0" //value
        set(value) {
            val bounds = Rect()
            percentageValuePaint.getTextBounds(value, 0, value.length, bounds)
            maxValueHeight = (-bounds.top).toFloat()
            maxValueWidth = bounds.right.toFloat()
            field = value
        }
    private var maxValueHeight = 0f
    private var maxValueWidth = 0f
    private var maxLabelWidth = 0f

    /**
     * Runs from the constructor bodies after all property initializers, so the defaults above
     * already exist, and each attribute replaces its default only when present.
     */
    private fun init(context: Context, attrs: AttributeSet) {
        val a: TypedArray? = context.obtainStyledAttributes(attrs, R.styleable.AnimatingProgressBar)
        a?.let {
            barHeight = a.getDimension(R.styleable.AnimatingProgressBar_height, barHeight)
            barColor = a.getColor(R.styleable.AnimatingProgressBar_barColor, barColor)
            backGroundColor = a.getColor(R.styleable.AnimatingProgressBar_backgroundColor, backGroundColor)

            a.recycle()
        }

        /* percentage value paint properties default value. Can't be customized */
        percentageValuePaint.apply {
            textSize = context.resources.getDimensionPixelSize(R.dimen.animatingProgressBarPercentageValueTextSize).toFloat()
            textAlign = Paint.Align.LEFT
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            color = context.getColor(R.color.appTextColor)
        }.also {
            val bounds = Rect()
            val text = maximumValuePossible
            it.getTextBounds(text, 0, text.length, bounds)
            maxValueHeight = (-bounds.top).toFloat() // Height of text (ascent is negative)
            maxValueWidth = bounds.right.toFloat()
        }

        /* percentage label paint properties default value. Can't be customized */
        percentageLabelPaint.apply {
            textSize = context.resources.getDimensionPixelSize(R.dimen.animatingProgressBarPercentageLabelTextSize).toFloat()
            textAlign = Paint.Align.LEFT
            color = context.getColor(R.color.appTextColor)
        }.also {
            val bounds = Rect()
            val text = "%"
            it.getTextBounds(text, 0, text.length, bounds)

            maxLabelWidth = bounds.right.toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // On every draw the width follows the measured width and the bar height is reset to the
        // measured height, so the layout height overrides the height attribute.
        maxBarWidth = measuredWidth.toFloat()
        layoutParams = layoutParams.apply {
            barHeight = measuredHeight.toFloat()
        }

        barBackgroundPaint.let {
            it.color = backGroundColor

            barRectF.left = 0f
            barRectF.top = 0f
            barRectF.right = barRectF.left + maxBarWidth
            barRectF.bottom = barHeight

            // The corner radius equals the bar height, which fully rounds both ends.
            canvas.drawRoundRect(barRectF, barHeight, barHeight, it)
        }

        var maxPercentageBarWidth = maxBarWidth * rawValue / 100

        // A small positive value is widened to one bar height so the rounded fill still shows as a
        // cap. For example, width 300 at 2% gives 6, which is raised to a bar height of 8. A value
        // of zero stays empty.
        if (maxPercentageBarWidth < barHeight && rawValue > 0) maxPercentageBarWidth = barHeight

        barPaint.let {
            // Clears any earlier paint state before the fill color is applied.
            it.reset()

            it.color = barColor
            /* bar styling */
            barRectF.left = 0f
            barRectF.top = 0f
            barRectF.right = barRectF.left + (maxPercentageBarWidth * animatedFraction)
            barRectF.bottom = barHeight

            canvas.drawRoundRect(barRectF, barHeight, barHeight, it)
        }
    }

    /**
     * Takes effect on the next draw, because this does not invalidate the view.
     */
    fun setBarColor(color: Int) {
        this.barColor = color
    }

    /**
     * displayValue falls back to the adjusted value when it is not given.
     */
    fun animateValue(value: Float, displayValue: Float? = null) {
        var filledValue = value
        if (filledValue < 0) filledValue = 0f
        this.rawValue = filledValue
        this.displayValue = displayValue ?: filledValue

        // Animates the fraction from 0 to 1 over 250 ms after a 500 ms delay. Each frame
        // invalidates the view, so onDraw grows the fill toward its target.
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                this@AnimatingProgressBar.animatedFraction = it.animatedFraction
                invalidate()
            }
            duration = 250L
            startDelay = 500L
            start()
        }
    }

}
