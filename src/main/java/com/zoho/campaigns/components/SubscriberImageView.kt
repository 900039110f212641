/*
 * An image view that paints a placeholder of initials when the inherited image is null. The
 * placeholder is a filled outer circle, an inner circle inset by the image_border dimension, and
 * the initials centered over both, all drawn before the superclass draws. All three constructors
 * set up the same three paints: white anti-aliased text at text_size_subscriber_placeholder, a
 * fixed-color inner fill, and a white outer fill.
 */
package com.zoho.campaigns.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import com.zoho.campaigns.R
import com.zoho.campaigns.views.RoundedShadowImageView

class SubscriberImageView : RoundedShadowImageView {

    private val textColorPaint = Paint()
    private var outerCirclePaint = Paint()
    private var innerCirclePaint = Paint()
    /**
     * The placeholder is drawn only while this is non-null; with null, nothing is painted beyond
     * what the superclass draws.
     */
    var initials : String? = null


    constructor(context: Context) : super(context) {
        textColorPaint.isAntiAlias = true
        textColorPaint.textSize = resources.getDimensionPixelSize(R.dimen.text_size_subscriber_placeholder).toFloat()
        textColorPaint.color = Color.WHITE
        innerCirclePaint.isAntiAlias= true
        innerCirclePaint.style = Paint.Style.FILL
        innerCirclePaint.color = Color.parseColor("#4a92e2")
        outerCirclePaint.isAntiAlias = true
        outerCirclePaint.style = Paint.Style.FILL
        outerCirclePaint.color = Color.WHITE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        textColorPaint.isAntiAlias = true
        textColorPaint.textSize = resources.getDimensionPixelSize(R.dimen.text_size_subscriber_placeholder).toFloat()
        textColorPaint.color = Color.WHITE
        innerCirclePaint.isAntiAlias= true
        innerCirclePaint.style = Paint.Style.FILL
        innerCirclePaint.color = Color.parseColor("#4a92e2")
        outerCirclePaint.isAntiAlias = true
        outerCirclePaint.style = Paint.Style.FILL
        outerCirclePaint.color = Color.WHITE
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        textColorPaint.isAntiAlias = true
        textColorPaint.textSize = resources.getDimensionPixelSize(R.dimen.text_size_subscriber_placeholder).toFloat()
        textColorPaint.color = Color.WHITE
        innerCirclePaint.isAntiAlias= true
        innerCirclePaint.style = Paint.Style.FILL
        innerCirclePaint.color = Color.parseColor("#4a92e2")
        outerCirclePaint.isAntiAlias = true
        outerCirclePaint.style = Paint.Style.FILL
        outerCirclePaint.color = Color.WHITE

    }

    /**
     * The placeholder is painted first, so anything the superclass draws lands on top of it.
     */
    override fun onDraw(canvas: Canvas){
        if(image == null){
            drawInitials(canvas)
        }
        super.onDraw(canvas)
    }


    /**
     * Takes both the center and the radius from the canvas height, so the circles assume a square
     * view. With a canvas 100 px tall, cx is 50 and the outer circle spans 0 to 100.
     */
    private fun drawInitials(canvas: Canvas?){

        if(canvas!=null && initials != null){
            setImageDrawable(null)
            val rect = Rect()
            // Vertical bounds come from the first character only, while the width is measured over
            // the whole string. The text is centered by moving the baseline down by half that
            // height.
            textColorPaint.getTextBounds(initials,0,1,rect)
            val charWidth = textColorPaint.measureText(initials)
            val charHeight = rect.height().toFloat()
            val cx: Float = (canvas.height / 2).toFloat()
            canvas.drawCircle(cx,cx,cx,outerCirclePaint)
            canvas.drawCircle(cx,cx,cx-resources.getDimensionPixelSize(R.dimen.image_border),innerCirclePaint)
            // Example: with cx 50, a text width of 30 and a height of 20, the text starts at x 35
            // with its baseline at y 60.
            canvas.drawText(initials!!, cx-charWidth/2, cx+charHeight/2, textColorPaint)
        }
    }

}
