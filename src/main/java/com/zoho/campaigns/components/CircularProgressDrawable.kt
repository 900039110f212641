/*
 * Draws a circular progress ring: a full track circle in the theme's background colour, then an
 * arc in the given colour that starts at the top and runs clockwise for sweepAngle degrees. The
 * constructor turns the numeric value string into that angle and builds every Paint once, with
 * theme-dependent colours. onBoundsChange fits the arc rectangle inside the drawable bounds, and
 * draw only paints into that rectangle. Callers can replace the angle later with setSweepAngle,
 * which triggers a redraw.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R

/**
 * value must parse as a Float, or the constructor throws NumberFormatException. strokeColor
 * colours only the progress arc; the track and text colours come from the theme.
 */
class CircularProgressDrawable(context: Context, strokeWidth: Int, strokeColor: Int, value: String) : Drawable() {
    private lateinit var progressRingPaint: Paint
    private lateinit var dummyRingPaint: Paint
    private lateinit var innerCirclePaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var percentPaint: Paint

    private val TAG = "DRAWABLE_CHECK"
    private var context : Context
    /**
     * Stays empty until onBoundsChange runs, so draw shows nothing before the drawable has bounds.
     */
    private val arcBounds: RectF
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var radius: Float = 0f
    private var strokeWidth: Float = 0f
    private var strokeColor = 0
    private var sweepAngle: Float = 0f
    private var value: String = "0"

    init {
        this.context = context
        this.arcBounds = RectF()
        this.strokeWidth = strokeWidth.toFloat()
        this.value = value
        // Converts the percentage into degrees, capped at a full circle
        val angle = (value.toFloat() / 0.277).toFloat()
        // Worked example: "50" gives 50 / 0.277 ≈ 180.5 degrees, about half a ring; "100" gives
        // about 361, which is capped to 360.
        sweepAngle = if(angle > 360) 360f else angle
        this.strokeColor = strokeColor
        // Must run after strokeWidth and strokeColor are assigned, because the paints copy those
        // values when they are built.
        this.initPaint()
    }

    private fun initPaint(){
        progressRingPaint = Paint()
        progressRingPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            // The qualified this is needed because, inside apply, a plain strokeWidth would refer
            // to the Paint's own property.
            strokeWidth = this@CircularProgressDrawable.strokeWidth
            strokeCap = Paint.Cap.SQUARE
            isDither = true
            color = strokeColor
        }

        dummyRingPaint = Paint()
        dummyRingPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@CircularProgressDrawable.strokeWidth
            strokeCap = Paint.Cap.SQUARE
            isDither = true
        }

        innerCirclePaint = Paint()
        innerCirclePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            isDither = true
        }

        textPaint = Paint()
        textPaint.apply {
            isAntiAlias = true
            textSize = context.resources.getDimensionPixelSize(R.dimen.text_size_widget_report_percentValue).toFloat()
        }
        percentPaint = Paint()
        percentPaint.apply {
            isAntiAlias = true
            textSize = context.resources.getDimensionPixelSize(R.dimen.text_size_widget_report_percentSymbol).toFloat()
        }

        // The theme is read only once, at construction, so the drawable must be recreated to
        // follow a theme change.
        if(AppThemeHelper.isDarkTheme()){
            innerCirclePaint.color = Color.parseColor("#3b3c48")
            dummyRingPaint.color = ContextCompat.getColor(context, R.color.colorBackground)
            textPaint.color = Color.WHITE
            percentPaint.color = Color.WHITE
        } else {
            innerCirclePaint.color = Color.parseColor("#FFFFFF")
            dummyRingPaint.color = ContextCompat.getColor(context, R.color.colorBackground)
            textPaint.color = Color.BLACK
            percentPaint.color = Color.BLACK
        }
    }

    override fun draw(canvas: Canvas) {
        // Canvas angles run clockwise from 3 o'clock, so 270 is 12 o'clock. The full track is
        // drawn first so the progress arc is painted on top of it.
        canvas.drawArc(arcBounds, 270f, 360f,false, dummyRingPaint)
        canvas.drawArc(arcBounds, 270f, sweepAngle, false, progressRingPaint)

        Rect().also { bounds ->
            textPaint.getTextBounds(value, 0, value.length, bounds)
        }

        Rect().also { bounds ->
            percentPaint.getTextBounds("%", 0, 1, bounds)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Strokes are centred on the path, so the arc is inset by half the stroke width. For
        // example, bounds 0..100 with stroke 10 give an arc at 5..95, and its outer edge lands
        // exactly on 0 and 100.
        arcBounds.left = bounds.left + strokeWidth/2
        arcBounds.top = bounds.top + strokeWidth/2
        arcBounds.right = bounds.right - strokeWidth/2
        arcBounds.bottom = bounds.bottom - strokeWidth/2

        // Integer division happens before the conversion, so left 0 and right 101 give 50, not
        // 50.5.
        centerX = ((bounds.left + bounds.right)/2).toFloat()
        centerY = ((bounds.top + bounds.bottom)/2).toFloat()
        radius = kotlin.math.max(centerX, centerY)
    }

    /**
     * The angle is not capped here, unlike in init. invalidateSelf asks the drawable's callback to
     * redraw.
     */
    internal fun setSweepAngle(sweepAngle: Float) {
        this.sweepAngle = sweepAngle
        invalidateSelf()
    }

    /**
     * Returns the last angle computed in init or passed to setSweepAngle.
     */
    internal fun getCurrentSweepAngle(): Float {
        return sweepAngle
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    /**
     * The corners outside the ring are never painted, so the drawable reports itself as
     * translucent.
     */
    override fun getOpacity(): Int { return PixelFormat.TRANSLUCENT }
}
