/*
 * A View that draws its text in uppercase inside a rounded rectangle, filled with a background
 * colour and optionally outlined. Its width is the text width plus margins and padding. Its height
 * uses a fixed text height measured once from sample text, so every badge is the same height
 * whatever it says. Colours come from XML attributes or the setters. setValue re-measures and
 * redraws the view, and nothing is drawn while the value is null.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import com.zoho.campaigns.R

import kotlin.math.roundToInt

class ColoredBorderedBadge : View {

    /**
     * While null, onMeasure counts the text width as zero and onDraw paints nothing.
     */
    private var value: String? = null

    private val rectF = RectF()
    private val strokeRectF = RectF()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * These properties are set before any constructor body runs, so init() and the init blocks
     * below can use them.
     */
    private val strokeWidth =
        context.resources.getDimensionPixelSize(R.dimen.coloredCustomChipStrokeWidth)
            .toFloat()
    private val topBottomMargin =
        context.resources.getDimensionPixelSize(R.dimen.coloredCustomChipTopBottomMargin)
    private val leftRightMargin =
        context.resources.getDimensionPixelSize(R.dimen.coloredCustomChipLeftRightMargin)
    private val cornerRadius =
        context.resources.getDimensionPixelSize(R.dimen.coloredCustomChipCornerRadius)
            .toFloat()

    private var shouldDrawStroke: Boolean = true

    init {
        textPaint.color = context.getColor(R.color.appTextColor)
        textPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        textPaint.textSize =
            context.resources.getDimensionPixelSize(R.dimen.coloredCustomChipTextSize)
                .toFloat()
    }

    private var textHeight = 0

    /**
     * This must follow the block that sets textSize, because initializers run in declaration
     * order. The sample string has no descenders, which suits the uppercased value.
     */
    init {
        val bounds = Rect()
        textPaint.getTextBounds("TEST", 0, 4, bounds)
        textHeight = bounds.height()
    }

    init {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
    }

    /**
     * This constructor skips init, so both paints keep Paint's default black until the colour
     * setters are called.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * A missing background attribute defaults to 0, which is fully transparent, and the stroke
     * defaults to black. recycle releases the array after it has been read.
     */
    fun init(context: Context, attrs: AttributeSet) {
        val typedArray: TypedArray? =
            context.obtainStyledAttributes(attrs, R.styleable.ColoredBorderedBadge)
        typedArray?.let {
            backgroundPaint.color = it.getColor(R.styleable.ColoredBorderedBadge_backgroundColor, 0)
            strokePaint.color = it.getColor(R.styleable.ColoredBorderedBadge_strokeColor, Color.BLACK)

            it.recycle()
        }
    }

    /**
     * Example: margins of 8, no padding and text measuring 40px give a width of 56, which
     * resolveSize then fits to the parent's spec. The height ignores heightMeasureSpec and always
     * uses the computed value.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val calculatedWidth = 2 * leftRightMargin + +paddingLeft + paddingRight +
                (value?.let {
                    textPaint.measureText(it)
                } ?: 0f)

        val calculatedHeight =
            2 * topBottomMargin + textHeight + paddingTop + paddingBottom

        val width = View.resolveSize(calculatedWidth.roundToInt()
            , widthMeasureSpec)
        val height = calculatedHeight
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (value != null) {
            // The outline is inset by half the stroke width so it stays inside the padded area.
            // The fill below uses the full padded area, so it extends under the stroke.
            strokeRectF.set(
                strokeWidth / 2 + paddingLeft,
                strokeWidth / 2 + paddingTop,
                measuredWidth - strokeWidth / 2 - paddingRight,
                measuredHeight - strokeWidth / 2 - paddingBottom
            )

            rectF.set(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                measuredWidth.toFloat() - paddingRight,
                measuredHeight.toFloat() - paddingBottom
            )

            // The fill is drawn before the outline so the outline stays visible on top.
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint)

            if (shouldDrawStroke) {
                canvas.drawRoundRect(strokeRectF, cornerRadius, cornerRadius, strokePaint)
            }

            // The y value is the text baseline: the top margin plus textHeight. Uppercase glyphs
            // therefore end at the baseline, leaving the bottom margin below them.
            canvas.drawText(
                value!!, paddingLeft.toFloat() + leftRightMargin,
                paddingTop + topBottomMargin.toFloat() + textHeight, textPaint
            )
        }
    }

    /**
     * The width depends on the text, so requestLayout must accompany invalidate.
     */
    fun setValue(value: String) {
        this.value = value.uppercase()
        requestLayout()
        invalidate()
    }

    /**
     * This does not invalidate the view, so the new colour appears at the next redraw, for example
     * after setValue.
     */
    fun setChipBackgroundColor(backgroundColor: Int) {
        backgroundPaint.color = backgroundColor
    }

    fun setChipStrokeColor(strokeColor: Int) {
        strokePaint.color = strokeColor
    }

    /**
     * Like the colour setters, this waits for the next redraw before it takes effect.
     */
    fun setDrawStroke(shouldDrawStroke: Boolean) {
        this.shouldDrawStroke = shouldDrawStroke
    }
}
