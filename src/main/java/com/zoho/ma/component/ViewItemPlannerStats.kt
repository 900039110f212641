/*
 * Shows a stats card: a title plus two sub-title and value pairs, split into left and right
 * ConstraintLayout halves. XML attributes fill the title and sub-title labels during construction
 * through init. setValue fills the two values, then waits for layout, gives both halves the taller
 * one's height and calls onRendered. An instance made with the single-argument constructor skips
 * init, so its labels keep the layout's own text.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.databinding.ViewItemPlannerStatsBinding
import com.zoho.ma.ktextensions.doOnLayoutDrawn

class ViewItemPlannerStats : FrameLayout {
    private var binding = ViewItemPlannerStatsBinding.inflate(LayoutInflater.from(context),this,true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context,attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * getText returns null for an attribute that isn't set, which leaves that TextView empty. The
     * TypedArray has to be recycled once it has been read.
     */
    private fun init(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ViewItemPlannerStats)
        // Styleable indices: 0 = first sub title, 1 = second sub title, 2 = title
        binding.title.text = a.getText(R.styleable.ViewItemPlannerStats_plannerTitle)
        binding.subTitle1Text.text = a.getText(R.styleable.ViewItemPlannerStats_plannerSubTitle1)
        binding.subTitle2Text.text = a.getText(R.styleable.ViewItemPlannerStats_plannerSubTitle2)
        a.recycle()
    }

    /**
     * The nested callbacks read measuredHeight only after both halves have been laid out. For
     * example, a left half of 120px and a right half of 96px both end up fixed at 120px. Once
     * fixed, a later call compares these set heights instead of the content heights.
     */
    private fun setMaxHeight(onRendered: () -> Unit) {
        val rootViews: ArrayList<ConstraintLayout> = arrayListOf(binding.leftConstraintLayout, binding.rightConstraintLayout)
        binding.leftConstraintLayout.doOnLayoutDrawn {
            binding.rightConstraintLayout.doOnLayoutDrawn {
                // Give both halves the height of the taller one
                val maxHeight = maxOf(binding.leftConstraintLayout.measuredHeight, binding.rightConstraintLayout.measuredHeight)
                rootViews.forEach { view ->
                    view.layoutParams.height = maxHeight
                    val layoutParams = view.layoutParams
                    layoutParams.height = maxHeight
                    // Assigning the params back, rather than only changing the height, is what
                    // requests a new layout.
                    view.layoutParams = layoutParams
                }
                // onRendered runs only after the right half is laid out again with its new height.
                rootViews.last().doOnLayoutDrawn {
                    onRendered()
                }
            }
        }
    }

    /**
     * Values are set before measuring so their text counts toward the height comparison.
     */
    fun setValue(subTitleOne: String, subTitleTwo: String, onRendered: () -> Unit) {
        binding.subTitle1Value.text = subTitleOne
        binding.subTitle2Value.text = subTitleTwo
        setMaxHeight(onRendered)
    }
}
