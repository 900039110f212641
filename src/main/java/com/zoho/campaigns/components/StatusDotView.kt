/*
 * Draws a filled, anti-aliased circle centred in the view's padded area. It is grey until
 * setDotColor changes the paint and redraws.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A filled circle in a campaign status colour.
 */
class StatusDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.GRAY
    }

    fun setDotColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A dot without a size in its layout is 12dp wide and high.
        val size = (12 * resources.displayMetrics.density).toInt()
        // resolveSize keeps the 12dp unless the parent's spec sets an exact size or caps it lower.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The size inside the padding; these locals shadow the view's width and height.
        val width = (width - paddingLeft - paddingRight).toFloat()
        val height = (height - paddingTop - paddingBottom).toFloat()
        // The shorter side sets the diameter, so a non-square view still gets a circle; for
        // example, 20 by 12 inside the padding gives radius 6.
        val radius = minOf(width, height) / 2f
        canvas.drawCircle(paddingLeft + width / 2f, paddingTop + height / 2f, radius, paint)
    }
}
