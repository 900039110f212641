/*
 * Lays out a TextView and an ImageView side by side in one row, each vertically centered,
 * configured from XML attributes read once in init. onMeasure sizes the icon to exactly iconWidth
 * by iconHeight, measures the text freely, then narrows the text when both don't fit. onLayout
 * places the children left to right using those measured sizes and reverses their order for
 * right-to-left layouts. Both child views are public so callers can change text and image after
 * inflation.
 */
package com.zoho.akItemOrganizer.utils.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zoho.akItemOrganizer.R
import com.zoho.akItemOrganizer.utils.ViewUtils

import kotlin.math.max

class TextIconLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    val textView: TextView
    val imageView: ImageView
    /**
     * Icon dimensions in pixels, 24dp each by default, applied as exact measure specs in
     * onMeasure.
     */
    private val iconHeight: Int
    private val iconWidth: Int

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TextIconLayout)

        val text = typedArray.getString(R.styleable.TextIconLayout_text)
        val textSizeInPx = typedArray.getDimension(
            R.styleable.TextIconLayout_textSize, 0f
        )
        // The dimension attribute arrives in pixels while TextView.textSize takes sp, so it is
        // divided by scaledDensity. A result of 0 means no size was given.
        val textSizeInSp = pxToSp(context, textSizeInPx)
        val textColor = typedArray.getColor(R.styleable.TextIconLayout_textColor, 0)
        val textViewBackground = typedArray.getResourceId(R.styleable.TextIconLayout_textViewBackground, 0)
        val fontFamily = typedArray.getString(R.styleable.TextIconLayout_fontFamily)
        val textViewStyle =
            typedArray.getResourceId(R.styleable.TextIconLayout_textViewStyle, 0)
        // Defaults to one line; with END ellipsizing, text narrowed in onMeasure ends with an
        // ellipsis.
        val maxLine = typedArray.getInt(R.styleable.TextIconLayout_maxLines, 1)
        val iconSrc = typedArray.getResourceId(R.styleable.TextIconLayout_iconSrc, 0)
        iconHeight = typedArray.getDimension(R.styleable.TextIconLayout_iconHeight, ViewUtils.convertDpToPixel(24f).toFloat()).toInt()
        iconWidth = typedArray.getDimension(R.styleable.TextIconLayout_iconWidth, ViewUtils.convertDpToPixel(24f).toFloat()).toInt()
        val iconTintColor = typedArray.getColor(R.styleable.TextIconLayout_iconTint, 0)
        val iconViewBackground = typedArray.getResourceId(R.styleable.TextIconLayout_iconViewBackground, 0)

        textView = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            maxLines = maxLine
            ellipsize = TextUtils.TruncateAt.END
        }
        imageView = ImageView(context)
        // Text is added first and the icon second, and onLayout relies on this child order.
        addView(textView)
        addView(imageView)

        if (!text.isNullOrEmpty()) {
            textView.text = text
        }
        // The text appearance is applied before size, color and font so that those explicit
        // attributes override the style's values.
        if (textViewStyle != 0) {
            textView.setTextAppearance(textViewStyle)
        }
        if (textSizeInSp > 0f) {
            textView.textSize = textSizeInSp
        }
        // Zero is treated as unset for colors and resource ids, so a color attribute whose value
        // is 0 has no effect.
        if (textColor != 0) {
            textView.setTextColor(textColor)
        }
        if (!fontFamily.isNullOrEmpty()) {
            textView.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
        }
        if (textViewBackground != 0) {
            textView.setBackgroundResource(textViewBackground)
        }
        if (iconSrc != 0) {
            imageView.setImageResource(iconSrc)
        }
        if (iconTintColor != 0) {
            imageView.imageTintList = ColorStateList.valueOf(iconTintColor)
        }
        if (iconViewBackground != 0) {
            imageView.setBackgroundResource(iconViewBackground)
        }
        // Recycled only after every attribute has been read.
        typedArray.recycle()
    }

    private fun pxToSp(context: Context, px: Float): Float {
        return px / context.resources.displayMetrics.scaledDensity
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val parentTop = paddingTop
        var parentLeft = paddingLeft
        val count = childCount
        // In RTL the children are visited in reverse, so the icon is placed at the left and the
        // text to its right.
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            for (i in count - 1 downTo 0) {
                val view = getChildAt(i)
                // Centers the child within the measured height, shifted by the top padding; for
                // example, height 60, child 24 and padding 0 give top 18.
                val topPos = parentTop + measuredHeight / 2 - view.measuredHeight / 2
                view.layout(
                    parentLeft,
                    topPos,
                    parentLeft + view.measuredWidth,
                    topPos + view.measuredHeight
                )
                parentLeft += view.measuredWidth
            }
        } else {
            for (i in 0 until count) {
                val view = getChildAt(i)
                val topPos = parentTop + measuredHeight / 2 - view.measuredHeight / 2
                view.layout(
                    parentLeft,
                    topPos,
                    parentLeft + view.measuredWidth,
                    topPos + view.measuredHeight
                )
                parentLeft += view.measuredWidth
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The text is first measured with no width limit to learn its natural width.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        imageView.measure(
            MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(iconHeight, MeasureSpec.EXACTLY)
        )
        // The width settled by super.onMeasure from the parent's spec, used as the space the
        // children must fit into.
        val availableWidth = measuredWidthAndState
        val textWidth = textView.measuredWidth
        val imageWidth = imageView.measuredWidth
        val horizontalPadding = paddingLeft + paddingRight

        // On overflow, if both children exceed the larger half, the text takes half the width
        // minus half the padding. Otherwise only wider text yields; for example, available 300,
        // padding 20, text 400 and icon 48 give the text exactly 232. If the icon is at least as
        // wide as the text, nothing is narrowed.
        if ((textWidth + imageWidth + horizontalPadding) > availableWidth) {
            val halfLayoutWidth = availableWidth / 2
            // The larger half when the width is odd, so 301 gives 150 and 151.
            val halfLayoutWidthPlus1 = availableWidth - halfLayoutWidth
            if (textWidth > halfLayoutWidthPlus1 && imageWidth > halfLayoutWidthPlus1) {
                textView.measure(
                    MeasureSpec.makeMeasureSpec(
                        halfLayoutWidth - horizontalPadding / 2,
                        MeasureSpec.EXACTLY
                    ),
                    MeasureSpec.UNSPECIFIED
                )
            } else if (textWidth > imageWidth) {
                textView.measure(
                    MeasureSpec.makeMeasureSpec(
                        availableWidth - imageWidth - horizontalPadding, MeasureSpec.EXACTLY
                    ),
                    MeasureSpec.UNSPECIFIED
                )
            }
        }
        // Recomputed from the children's final measured widths so that narrowed text also shrinks
        // the layout.
        val width =
            textView.measuredWidth + imageView.measuredWidth + paddingLeft + paddingRight
        val height = max(
            imageView.measuredHeight,
            textView.measuredHeight
        ) + paddingTop + paddingBottom
        // resolveSize caps the size at an AT_MOST limit, uses an EXACTLY size as given, and keeps
        // the computed size when the spec is unspecified.
        val measuredWidth = resolveSize(
            max(width, suggestedMinimumWidth),
            widthMeasureSpec
        )
        val measuredHeight = resolveSize(height, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
