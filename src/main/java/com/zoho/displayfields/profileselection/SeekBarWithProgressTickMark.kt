/*
 * A seek bar that, after its normal drawing, paints two optional tick-mark drawables read from XML
 * attributes: one on positions beyond the current progress and one on positions before it. Both
 * passes lay out max+1 evenly spaced points across the padded width, centred vertically, and draw
 * only when max is above 1 and the drawable is set.
 */
package com.zoho.displayfields.profileselection

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.zoho.displayfields.R

class SeekBarWithProgressTickMark(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null)
            : this(context, attrs, 0)

    /**
     * Drawn on points above progress; when null, the pass returns early and nothing is drawn.
     */
    private var mToCrossTickMark: Drawable? = null
    /**
     * Drawn on points below progress; when null, no crossed marks appear.
     */
    private var mCrossedTickMark: Drawable? = null

    init {
        initStyleAttrs(attrs)
    }

    private fun drawCrossedTickMarks(canvas: Canvas?, tickMark: Drawable?) {
        if (canvas == null || tickMark == null) {
            return
        }

        val count = max

        if (count > 1) {
            val w = tickMark.intrinsicWidth
            val h = tickMark.intrinsicHeight
            // A negative intrinsic size (no intrinsic size) falls back to a half-size of 1, giving
            // a 2x2 box centred on the origin.
            val halfW = if (w >= 0) w / 2 else 1
            val halfH = if (h >= 0) h / 2 else 1
            tickMark.setBounds(-halfW, -halfH, halfW, halfH)

            // Example: width 220, padding 10 each side, max 4 gives spacing 50, so points sit at x
            // 0, 50, 100, 150 and 200 after the translate.
            val spacing = (width - paddingLeft - paddingRight) / count.toFloat()
            val saveCount = canvas.save()
            canvas.translate(paddingLeft.toFloat(), (height / 2).toFloat())
            var i = 0
            // Runs count+1 times so both ends of the track get a point.
            while (i <= count) {
                // Strictly less than progress: with progress 2, points 0 and 1 get crossed marks,
                // while point 2 is skipped by both passes.
                if (i < progress)
                    tickMark.draw(canvas)

                canvas.translate(spacing, 0f)
                i++
            }
            canvas.restoreToCount(saveCount)
        }
    }

    private fun drawTickMarks(canvas: Canvas?, tickMark: Drawable?) {
        if (canvas == null || tickMark == null) {
            return
        }

        val count = max

        if (count > 1) {
            val w = tickMark.intrinsicWidth
            val h = tickMark.intrinsicHeight
            val halfW = if (w >= 0) w / 2 else 1
            val halfH = if (h >= 0) h / 2 else 1
            tickMark.setBounds(-halfW, -halfH, halfW, halfH)

            val spacing = (width - paddingLeft - paddingRight) / count.toFloat()
            val saveCount = canvas.save()
            canvas.translate(paddingLeft.toFloat(), (height / 2).toFloat())
            var i = 0
            while (i <= count) {
                if (i > progress)
                    tickMark.draw(canvas)

                canvas.translate(spacing, 0f)
                i++
            }
            canvas.restoreToCount(saveCount)
        }
    }

    @SuppressLint("ResourceType")
    private fun initStyleAttrs(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }

        try {
            // Exceptions while reading attributes are only printed, leaving the marks unset.
            val a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarWithProgressTickMark)
            var drawable = a.getDrawable(R.styleable.SeekBarWithProgressTickMark_toCrossTickMark)
            if (drawable != null) {
                setToCrossTickMark(drawable)
            }
            drawable = a.getDrawable(R.styleable.SeekBarWithProgressTickMark_crossedTickMark)
            if (drawable != null) {
                setCrossedTickMark(drawable)
            }
            a.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setCrossedTickMark(drawable: Drawable) {
        mCrossedTickMark = drawable
        invalidate()
    }

    private fun setToCrossTickMark(drawable: Drawable) {
        mToCrossTickMark = drawable
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super.onDraw, so both sets of marks appear over the base seek bar.
        drawTickMarks(canvas, mToCrossTickMark)
        drawCrossedTickMarks(canvas, mCrossedTickMark)
    }
}
