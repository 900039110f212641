/*
 * Selectable theme tile. XML attributes supply its name and picture once at inflation, and
 * setState later switches it between its selected and unselected looks.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.databinding.LayoutAppearanceViewBinding

class AppearanceView : ConstraintLayout {

    private val binding =
        LayoutAppearanceViewBinding.inflate(LayoutInflater.from(context), this, true)


    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttrs: Int
    ) : super(context, attributeSet, defStyleAttrs) {
        init(context, attributeSet)
    }


    /**
     * Reads the AppearanceView styleable. When appearanceIcon is absent, the image falls back to
     * email_24, and the typed array is recycled once both values are copied out.
     */
    fun init(context: Context, attributeSet: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.AppearanceView)
        // getString can return null when appearanceName is not set, which leaves the text view
        // empty.
        binding.themeNameTextView.text = typedArray.getString(R.styleable.AppearanceView_appearanceName)
        binding.themeImageView.setImageResource(
            typedArray.getResourceId(R.styleable.AppearanceView_appearanceIcon, R.drawable.email_24)
        )
        typedArray.recycle()
    }

    /**
     * Selected uses the check icon with the primary colour, and unselected uses the uncheck icon
     * with the border colour. The same colour tints the indicator and outlines the card, so the
     * two always match.
     */
    fun setState(isSelected: Boolean) {
        val res = if (isSelected) R.drawable.task_check_24 else R.drawable.task_uncheck_24
        val colorID = if (isSelected)
            context.getColor(R.color.sys_primary_default)
        else
            context.getColor(R.color.sys_border_1)
        with(binding.selectionIndicationImageView) {
            setImageResource(res)
            setColorFilter(colorID)
        }
        binding.themeCardView.strokeColor = colorID
    }
}
