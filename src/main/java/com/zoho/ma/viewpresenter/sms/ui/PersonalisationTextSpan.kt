/*
 * Draws a run of text as a rounded "pill" with a fill, a 1dp outline, an icon on the left and the
 * text, never wider than maxWidth. getSize must run before draw for the same range, because it
 * sets currentSize and isToTruncate and records the font height that draw reads. draw asks
 * textView.layout which lines the range covers and sizes the box to fit. If the pill would pass
 * maxWidth without being marked for truncation, draw calls callback once with the start offset and
 * draws nothing.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.widget.TextView
import com.zoho.ma.util.ViewUtils

/**
 * custom span class to handle user tags highlighting
 */
class PersonalisationTextSpan(
    val backgroundColor: Int,
    val strokeColor: Int,
    val textColor: Int,
    val image: Drawable,
    val maxWidth: Int,
    val textView: TextView,
    val callback: (Int) -> Unit
) : ReplacementSpan() {
    /**
     * This is bottom minus top from the last getSize call that had font metrics. draw uses it to
     * place the icon vertically, and it stays 0 if the metrics were always null.
     */
    var height = 0
    val TAG = "current data"
    var currentSize = 0
    private var isToTruncate = false
    /**
     * This is a one-shot guard: it is cleared when callback fires and is never set back to true
     * here, so later overflowing draws go ahead.
     */
    var isToInvalid = true
    private val eightDp = ViewUtils.dpToPx(8).toFloat()

    private fun measureText(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        return paint.measureText(text, start, end)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        fm?.let {
            height = it.bottom - it.top
        }
        when {
            // Width is text plus icon plus 16dp. For example, 180px of text, a 24px icon and 16dp
            // equal to 40px give 244. With maxWidth 240, currentSize becomes 240 and the text is
            // truncated.
            measureText(
                paint,
                text,
                start,
                end
            ).toInt() + image.intrinsicWidth + ViewUtils.dpToPx(16) > maxWidth -> {
                isToTruncate = true
                currentSize = maxWidth
            }

            else -> {
                currentSize =
                    measureText(paint, text, start, end).toInt() + image.intrinsicWidth + ViewUtils.dpToPx(
                        16
                    )
                isToTruncate = false
            }
        }
        return currentSize
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val startLine = textView.layout.getLineForOffset(start)
        // end - 1 gives the line of the last character. The view must already have a layout.
        val endLine = textView.layout.getLineForOffset(end - 1)
        val leftMargin = ViewUtils.dpToPx(1)
        val endMargin = ViewUtils.dpToPx(10)
        val topMargin = ViewUtils.dpToPx(2)
        val bottomMargin = ViewUtils.dpToPx(8)
        val lastLineTopMargin = ViewUtils.dpToPx(0)
        val pxTextEnd = ViewUtils.dpToPx(16)
        val iconMargin = ViewUtils.dpToPx(6).toFloat()
        val iconYMargin = ViewUtils.dpToPx(0.5f)

        val textWidth = paint.measureText(text, start, end)
        val totalWidth = textWidth + image.intrinsicWidth

        val xMargin = when {
            x == 0f -> leftMargin
            else -> x
        }

        // On the first line (top 0) the box starts at 0; otherwise it starts 2dp above the line
        // top.
        val yMargin = when {
            top == 0 -> lastLineTopMargin
            else -> top - topMargin
        }

        // On the last line the box reaches 2dp below bottom; on other lines it stops 8dp above
        // bottom.
        val bottomYMargin =
            if (textView.lineCount - 1 == endLine) {
                bottom + topMargin
            } else {
                bottom - bottomMargin
            }

        // A truncated pill ends 10dp before text plus icon, and a full one 16dp after it. The end
        // is then capped at maxWidth.
        val rectEnd = when {
            isToTruncate -> totalWidth - endMargin
            else -> totalWidth + pxTextEnd
        }
        val updatedXEnd = x + rectEnd
        val xEnd = when {
            (updatedXEnd > maxWidth) -> maxWidth.toFloat()
            else -> updatedXEnd
        }

        val rect = RectF(
            xMargin.toFloat(),
            yMargin.toFloat(),
            xEnd,
            bottomYMargin.toFloat()
        )

        // Overflows the available width: notify once and skip drawing
        if (updatedXEnd > maxWidth && !isToTruncate && isToInvalid) {
            // The offset passed to callback is the span's start in the text.
            isToInvalid = false
            callback.invoke(start)
            return
        }
        // The outline reuses the rect, and the paint is reset to FILL afterwards because later
        // drawing on this paint assumes a fill.
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, eightDp, eightDp, paint)
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ViewUtils.dpToPx(1).toFloat()
        canvas.drawRoundRect(rect, eightDp, eightDp, paint)
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        val textHeight =
            (bottomYMargin - if (textView.lineCount - 1 == endLine) leftMargin else bottomMargin)
        val imageHeight = bottomYMargin - iconYMargin
        // This is used as the icon's top y. For example, with bottomYMargin 100, iconYMargin 1,
        // height 40 and minimumHeight 24, the result is 99 - 64/2 = 67.
        val imageLeft = (imageHeight - (height + image.minimumHeight) / 2)
        // A bitmap is rescaled only when its size differs from the intrinsic size. require throws
        // IllegalArgumentException if the bitmap is null.
        val bitmap = if (image is BitmapDrawable) {
            val bitmapDrawable = image
            val w = image.intrinsicWidth
            val h: Int = image.intrinsicHeight
            require(bitmapDrawable.bitmap != null) { "bitmap is null" }
            when {
                (w != bitmapDrawable.bitmap.width || h != bitmapDrawable.bitmap.height) -> {
                    Bitmap.createScaledBitmap(
                        bitmapDrawable.bitmap,
                        w,
                        h,
                        true
                    )
                }

                else -> bitmapDrawable.bitmap
            }
        } else {
            val w: Int = image.intrinsicWidth
            val h: Int = image.intrinsicHeight

            // Other drawables are rendered into a new ARGB_8888 bitmap at intrinsic size. Their
            // bounds are saved and restored so that their use elsewhere is unchanged.
            val icon: Bitmap
            val bl = image.bounds.left
            val bt = image.bounds.top
            val br = image.bounds.right
            val bb = image.bounds.bottom

            icon = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            image.setBounds(0, 0, w, h)
            image.draw(Canvas(icon))

            image.setBounds(bl, bt, br, bb)
            icon
        }
        canvas.drawBitmap(
            bitmap,
            xMargin.toFloat() + iconMargin,
            imageLeft.toFloat(),
            paint
        )
        paint.color = textColor
        paint.style = Paint.Style.FILL
        // Text starts icon width plus 10dp past x. At x of 0 or maxWidth it is measured from 0.
        val startX =
            if ((x == 0f || x == maxWidth.toFloat())) {
                image.intrinsicWidth + ViewUtils.dpToPx(10)
            } else {
                (x + image.intrinsicWidth + ViewUtils.dpToPx(10))
            }
        // When overflowing, the room for text is currentSize minus icon plus 10dp.
        val currentEndX = if (updatedXEnd > maxWidth) {
            val intrinsicArea = image.intrinsicWidth + ViewUtils.dpToPx(10)
            (currentSize - intrinsicArea).toFloat()
        } else {
            xEnd
        }
        if (isToTruncate) {
            val subContent = text.subSequence(start, end)
            // breakText counts the characters that fit in currentEndX. The last three are swapped
            // for "...", so if 20 fit, 17 plus "..." are drawn; if fewer than 3 fit, only "..."
            // remains.
            val truncateIndex = paint.breakText(
                subContent.toString(), true, currentEndX, null
            )
            var truncatedText = text.subSequence(start, truncateIndex + start)
            truncatedText = truncatedText.dropLast(3).toString() + "..."
            canvas.drawText(
                truncatedText.toString(),
                0,
                truncatedText.length,
                startX.toFloat(),
                y.toFloat(),
                paint
            )
        } else {
            // The text fits, so the original range is drawn at baseline y.
            canvas.drawText(text, start, end, startX.toFloat(), y.toFloat(), paint)
        }
    }
}
