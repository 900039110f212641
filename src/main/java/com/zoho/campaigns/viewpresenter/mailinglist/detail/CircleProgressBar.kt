/*
 * Draws a ring-shaped progress indicator: a full stroked circle in a background colour with a
 * foreground arc whose length is progress divided by max. Stroke width, progress, colours and
 * bounds come from the CircleProgressBar XML attributes and are read once at construction.
 * onMeasure fixes the drawing rectangle, onDraw turns the current progress into an arc, and
 * setProgress stores a value and asks for a redraw.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zoho.campaigns.R

class CircleProgressBar(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    private  var strokeWidth = 0f
    private var progress : Float = 0f
    private var min = 0
    private var max = 100
    /**
     * 270 degrees is the top of the circle on an Android canvas, where 0 points right and angles
     * grow clockwise.
     */
    private val startAngle = 270f
    private var sweepAngle = -90f
    private var color  = Color.DKGRAY
    private var backColor=context.getColor(R.color.colorBackground)
    private var textColor = Color.WHITE
    private lateinit var backgroundPaint:Paint
    private lateinit var foregroundPaint:Paint
    private lateinit var text:Paint
    private var rectF=RectF()
    init{
        val array = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.CircleProgressBar,
            0, 0
        )
        try {

            // Each attribute falls back to the field's current value when absent, so the defaults
            // above apply unless the layout overrides them.
            strokeWidth = array.getDimension(R.styleable.CircleProgressBar_android_strokeWidth, strokeWidth)
            progress = array.getFloat(R.styleable.CircleProgressBar_progress, progress)
            color = array.getInt(R.styleable.CircleProgressBar_foregroundColor, color)
            textColor = array.getInt(R.styleable.CircleProgressBar_text_color, textColor)
            min = array.getInt(R.styleable.CircleProgressBar_min, min)
            max = array.getInt(R.styleable.CircleProgressBar_max, max)
        } finally {
            array.recycle()
        }
        // The paints copy the colour and stroke width once here, so these fields must already hold
        // the attribute values, and later field changes do not reach the paints.
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backColor
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressBar.strokeWidth
        }
        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@CircleProgressBar.color
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressBar.strokeWidth
        }
        text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            textSize = 80f
        }

    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height: Int = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val width: Int = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        setMeasuredDimension(width, height)
        // Insetting by half the stroke keeps the stroke, which is centred on the path, inside the
        // view; right and bottom both use the width, so the circle's diameter follows the width
        // alone.
        rectF.set(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, width - strokeWidth / 2)

    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawOval(rectF, backgroundPaint)
        // Example: progress 25 with max 100 gives 360*25/100 = 90 degrees, and drawArc gets -90,
        // so the arc runs counterclockwise from the top to the nine o'clock point.
        sweepAngle = (360 * progress) / max
        canvas.drawArc(rectF, startAngle, 0 - sweepAngle, false, foregroundPaint);

    }
    fun setProgress(progress: Float) {
        this.progress=progress
        invalidate()
    }
}
