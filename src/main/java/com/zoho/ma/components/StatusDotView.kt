/*
 * Draws one filled, anti-aliased circle whose diameter is the smaller of the measured width and
 * height, placed against the top-left corner. Its colour starts from a fixed default. The two
 * constructors that take an AttributeSet replace it with the dotColor styled attribute. Assigning
 * dotColor later updates the paint and redraws the view.
 */
package com.zoho.ma.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zoho.ma.R

class StatusDotView : View {
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    /**
     * The setter copies the value into dotPaint and calls invalidate, so a new colour shows on the
     * next draw.
     */
    var dotColor = Color.parseColor("#80BCC3CD")
        set(value) {
            field = value
            dotPaint.color = field
            invalidate()
        }

    /**
     * This is declared after dotColor, so its colour starts as that property's default value.
     */
    private val dotPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = dotColor
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet) {
        val attr: TypedArray? =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.StatusDotView
            )
        // Assigning dotColor goes through its setter. recycle() must come after the colour is
        // read.
        attr?.run {
            // index 0 holds the dot color attribute
            dotColor = getColor(R.styleable.StatusDotView_dotColor, Color.parseColor("#80BCC3CD"))
            dotPaint.color = dotColor
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A 40 by 24 view gives 12 for the centre x, the centre y and the radius. The dot is then
        // 24 across, touching the left and top edges.
        val centerX = Math.min(viewWidth, viewHeight) / 2
        val centerY = centerX
        val mainDotRadius = centerX
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), mainDotRadius.toFloat(), dotPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These are the sizes from the incoming specs, kept for onDraw to use.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
    }
}
