/*
 * Builds in code a horizontal row: an optional left icon, single-line text, and an optional right
 * icon, set from XML attributes or from setters. init adds the three children in order. The text
 * gets zero width and weight 1, so it takes the space between the icons and ellipsizes at the end.
 * Styled attributes then fill each part: an icon with no resource is hidden, and a zero or empty
 * value leaves the default. The icon setters make a hidden icon visible again, and the text
 * setters reapply the text's layout params.
 */
package com.zoho.displayfields.util.modeswitcercomp

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zoho.displayfields.R

class TextIconLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val leftImageView: ImageView
    private val textView: TextView
    private val rightImageView: ImageView

    init {
        orientation = HORIZONTAL

        // Create and configure leftImageView
        leftImageView = ImageView(context)
        val imageSize = resources.getDimensionPixelSize(R.dimen.image_size)
        val leftParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        leftParams.gravity = Gravity.CENTER_VERTICAL
        // The end margin keeps the left icon apart from the text.
        leftParams.setMargins(
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.image_margin),
            0
        )
        leftImageView.layoutParams = leftParams
        addView(leftImageView)

        // Create and configure textView
        textView = TextView(context)
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextAppearance(R.style.df_toolbar_mode_switcher_font_style)
        // Zero width with weight 1 lets the text take all space left between the two icons.
        val textParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        textView.layoutParams = textParams
        addView(textView)

        // Create and configure rightImageView
        rightImageView = ImageView(context)
        val rightParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        rightParams.gravity = Gravity.CENTER_VERTICAL
        // The start margin keeps the right icon apart from the text.
        rightParams.setMargins(
            resources.getDimensionPixelSize(R.dimen.image_margin),
            0, 0, 0
        )
        rightImageView.layoutParams = rightParams
        addView(rightImageView)

        // The TypedArray must be recycled once read, which happens at the end of init.
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.TextIconLayout)

        // A resource id of 0 means the attribute was not set, and the icon is then hidden.
        val leftImageSrc = array.getResourceId(
            R.styleable.TextIconLayout_leftImageSrc,
            0
        )
        val rightImageSrc =
            array.getResourceId(R.styleable.TextIconLayout_rightImageSrc, 0)
        val text = array.getString(R.styleable.TextIconLayout_text)
        // getDimension returns pixels, so the value is converted to sp before use.
        var textSize =
            array.getDimension(R.styleable.TextIconLayout_textSize, 0f)
        // A color of 0 is taken as unset, so a fully transparent 0 value is never applied.
        val textColor =
            array.getColor(R.styleable.TextIconLayout_textColor, 0)
        val fontFamily =
            array.getString(R.styleable.TextIconLayout_fontFamily)

        if (leftImageSrc != 0) {
            leftImageView.setImageResource(leftImageSrc)
        } else {
            leftImageView.visibility = GONE
        }

        if (rightImageSrc != 0) {
            rightImageView.setImageResource(rightImageSrc)
        } else {
            rightImageView.visibility = GONE
        }

        if (!text.isNullOrEmpty()) {
            textView.text = text
        }

        if (textSize > 0) {
            // TextView.setTextSize(Float) takes sp, hence the conversion; e.g. 32px at
            // scaledDensity 2 becomes 16sp.
            textView.setTextSize(pxToSp(context, textSize))
        }

        if (textColor != 0) {
            textView.setTextColor(textColor)
        }

        if (!fontFamily.isNullOrEmpty()) {
            // The family name from XML is resolved with Typeface.create in normal style.
            textView.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
        }
        array.recycle()

    }

    /**
     * Divides by the font scale density, so the result tracks the user's font size setting.
     */
    private fun pxToSp(context: Context, pxValue: Float): Float {
        val scale = context.resources.displayMetrics.scaledDensity
        return pxValue / scale
    }

    private fun spToPx(context: Context, spValue: Float): Int {
        val scale = context.resources.displayMetrics.scaledDensity
        return (spValue * scale + 0.5f).toInt()
    }

    /**
     * Reapplies zero width and wrap height so the text keeps filling the space between the icons.
     */
    fun setFontFamily(fontFamily: String) {
        textView.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
        textView.layoutParams =
            textView.layoutParams.apply {
                width = 0 // the layout weight fills the remaining space
                height = LayoutParams.WRAP_CONTENT
            }
    }

    /**
     * The icon setters force the view visible, since init hides an icon that had no attribute.
     */
    fun setLeftImageDrawable(drawable: Drawable) {
        leftImageView.visibility = VISIBLE
        leftImageView.setImageDrawable(drawable)
    }

    fun setLeftImageSrc(resId: Int) {
        leftImageView.visibility = VISIBLE
        leftImageView.setImageResource(resId)
    }

    fun setRightImageDrawable(drawable: Drawable) {
        rightImageView.visibility = VISIBLE
        rightImageView.setImageDrawable(drawable)
    }

    fun setRightImageSrc(resId: Int) {
        rightImageView.visibility = VISIBLE
        rightImageView.setImageResource(resId)
    }

    /**
     * Null clears the text; the layout params are reapplied as in setFontFamily.
     */
    fun setText(text: CharSequence?) {
        textView.text = text
        textView.layoutParams =
            textView.layoutParams.apply {
                width = 0 // the layout weight fills the remaining space
                height = LayoutParams.WRAP_CONTENT
            }
    }

    fun setTextColor(textColor: Int) {
        textView.setTextColor(textColor)
    }

    /**
     * Unlike the XML attribute, which is read in pixels, this value is passed straight through in
     * sp.
     */
    fun setTextSize(textSize: Float) {
        textView.setTextSize(textSize)
        textView.layoutParams =
            textView.layoutParams.apply {
                width = 0 // the layout weight fills the remaining space
                height = LayoutParams.WRAP_CONTENT
            }
    }
}
