/*
 * Draws the image as a circle inset by 4 pixels, laid over a white circle that casts a soft
 * shadow, with the bitmap scaled to cover the circle and centred. The bitmap and drawable setters
 * keep image in step. When image is null, including for drawables that are not BitmapDrawable, or
 * when the view has no size yet, the ordinary ImageView drawing is used.
 */
package com.zoho.campaigns.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that shows its bitmap in a circle with a light shadow (user pictures).
 * image is the bitmap shown, null when the view has none.
 */
open class RoundedShadowImageView : AppCompatImageView {

    var image: Bitmap? = null
        private set

    private val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // Blur radius 4, shifted 1 down, black at alpha 60 of 255.
        setShadowLayer(4f, 0f, 1f, Color.argb(60, 0, 0, 0))
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // setShadowLayer on shapes other than text is drawn only in software rendering before API
        // 28, so the view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun setImageBitmap(bm: Bitmap?) {
        image = bm
        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Drawables that are not BitmapDrawable leave image null, so onDraw falls back to the
        // default drawing.
        image = (drawable as? BitmapDrawable)?.bitmap
        super.setImageDrawable(drawable)
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = image
        if (bitmap == null || width == 0 || height == 0) {
            super.onDraw(canvas)
            return
        }
        val size = minOf(width, height).toFloat()
        // Leaves 4 pixels around the circle for the shadow; for a 100×80 view the radius is 80/2 −
        // 4 = 36.
        val radius = size / 2f - 4f
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, radius, shadowPaint)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Scales the bitmap's shorter side to the diameter so the circle is covered; a 200×100
        // bitmap with radius 36 scales by 72/100 = 0.72 to 144×72.
        val scale = (radius * 2) / minOf(bitmap.width, bitmap.height)
        shader.setLocalMatrix(Matrix().apply {
            setScale(scale, scale)
            // Centres the scaled bitmap on the view centre, so the crop is taken equally from both
            // ends of the longer side.
            postTranslate(cx - bitmap.width * scale / 2f, cy - bitmap.height * scale / 2f)
        })
        imagePaint.shader = shader
        canvas.drawCircle(cx, cy, radius, imagePaint)
    }
}
