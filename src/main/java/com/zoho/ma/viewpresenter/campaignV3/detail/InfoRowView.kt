/*
 * A reusable label, value and divider row that inflates its layout into itself. The XML
 * constructors read InfoRowView attributes for the label text and divider visibility, and the
 * code-only constructor leaves both at their layout defaults. setContent and
 * setPersonalisedContent fill the value, showing a hyphen for blank input. The personalised
 * variant waits for layout so it can fit merge-tag text to the value view's width.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.databinding.InfoRowViewBinding
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.ktextensions.getEmailCampaignSubjectPersonalisationString
import com.zoho.ma.util.ViewUtils

class InfoRowView : ConstraintLayout {
    /**
     * Every constructor assigns the binding before doing anything else, so it is ready before init
     * and the setters run.
     */
    val binding: InfoRowViewBinding

    constructor(context: Context) : super(context) {
        val inflater = LayoutInflater.from(context)
        binding = InfoRowViewBinding.inflate(inflater, this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val inflater = LayoutInflater.from(context)
        binding = InfoRowViewBinding.inflate(inflater, this, true)
        init(context, attributeSet)
    }

    constructor(
        context: Context, attributeSet: AttributeSet, defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        binding = InfoRowViewBinding.inflate(inflater, this, true)
        init(context, attributeSet)
    }

    fun init(context: Context, attributeSet: AttributeSet) {
        // getBoolean defaults to true, so the divider shows unless the attribute explicitly
        // disables it.
        context.obtainStyledAttributes(attributeSet, R.styleable.InfoRowView).let {
            // Index 1 holds the label text, index 0 whether the divider is shown
            val titleText = it.getString(1)
            titleText?.let { binding.labelTextView.text = titleText }

            val dividerEnabled = it.getBoolean(0, true)
            binding.divider.visibility = if (dividerEnabled) VISIBLE else GONE
            // The TypedArray is recycled only after both reads, because values cannot be read once
            // it is recycled.
            it.recycle()
        }
    }

    fun setContent(content: String) {
        // isBlank treats whitespace-only content as empty, so "  " also shows the hyphen.
        binding.valueTextView.text =
            if (content.isBlank()) context.getString(R.string.common_hyphen) else content
    }

    fun setPersonalisedContent(content: String, mergeTag: HashMap<String, String>) {
        if (content.isBlank()) {
            binding.valueTextView.text = context.getString(R.string.common_hyphen)
        } else {
            // A view reports width 0 before it is measured, so the width is read inside this block
            // once layout has happened.
            doOnLayoutDrawn {
                val subject = content.getEmailCampaignSubjectPersonalisationString(
                    context,
                    mergeTag,
                    binding.valueTextView.width - ViewUtils.dpToPx(2),
                    binding.valueTextView
                ) { _, _ ->
                }

                // SPANNABLE keeps the spans from the personalisation string attached to the text.
                binding.valueTextView.setText(subject, TextView.BufferType.SPANNABLE)
            }
        }
    }
}
