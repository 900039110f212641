/*
 * Custom view that draws a filled, partly transparent circle in a colour taken from its XML
 * attributes, with the ic_done_white_24dp drawable centred on top. init rasterises the drawable
 * once into a bitmap at its intrinsic size. onMeasure forces a square and computes both the circle
 * bounds and the smaller icon rectangle, and onDraw reuses them on every frame.
 */
package com.zoho.campaigns.viewpresenter.filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zoho.campaigns.R

class CheckedCircle(context : Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint()
    private val rectF: RectF = RectF()
    private val destination = Rect()
    private var backColor = Color.WHITE
    private var bitmap: Bitmap
    private var rectangle: Rect

    init {
        val values = context.theme.obtainStyledAttributes(attributeSet, R.styleable.CheckedCircle, 0, 0)

        try {
            // Reads index 0 of the CheckedCircle styleable and falls back to white. The finally
            // block recycles the TypedArray even if reading throws.
            backColor = values.getColor(0, backColor)
        }finally {
            values.recycle()
        }

        paint.color = backColor
        paint.style = Paint.Style.FILL
        // Alpha 160 of 255 leaves the fill partly see-through. It must come after setting color,
        // because setting color also replaces the alpha.
        paint.alpha = 160

        linePaint.color = Color.WHITE
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = 7f

        val vectorDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_done_white_24dp)!!
        bitmap = getBitmap(vectorDrawable)
        rectangle = Rect()
    }

    private fun getBitmap(vectorDrawable: Drawable): Bitmap {
        // The bitmap keeps the drawable's intrinsic size and is scaled when drawn into
        // destination.
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val defaultWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Taking the smaller side makes the view square, so the oval drawn in rectF is a circle.
        val size = Math.min(defaultWidth, defaultHeight)
        setMeasuredDimension(size, size)
        rectF.set(0f, 0f, size.toFloat(), size.toFloat())
        // Insets the icon by a quarter of the size on each side so it fills the middle half. For
        // size 200 the icon spans (50,50) to (150,150).
        destination.set((size / 4).toInt(), (size / 4).toInt(), size - (size / 4), size - (size / 4))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawOval(rectF, paint)
        canvas.drawBitmap(bitmap, null, destination, null)
    }
}
