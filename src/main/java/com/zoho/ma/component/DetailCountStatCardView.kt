/*
 * Shows a labelled count on a card, with a shimmer placeholder while loading and an optional
 * chevron that marks the card as tappable. Every constructor inflates the shared binding and
 * applies the XML label and chevron flag. Callers usually call showShimmer first, then updateCount
 * or updateCountAlone, which hide the shimmer and show the value. updateCount shows the chevron
 * and makes the card clickable only when the raw count parses to a non-zero integer.
 */
package com.zoho.ma.component

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import com.zoho.ma.R
import com.zoho.ma.databinding.LayoutCountStatBinding
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible

class DetailCountStatCardView : BaseMaterialCardView {
    /**
     * Assigned in init, which every constructor runs.
     */
    lateinit var binding: LayoutCountStatBinding

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun applyStyle(typedArray: TypedArray, index: Int, defaultStyle:Int,textView: TextView) {
        typedArray.getResourceId(index, defaultStyle).takeIf {
            it != 0
        }?.let {
            val tempTypedArray = context.theme.obtainStyledAttributes(it, intArrayOf(android.R.attr.textAppearance, android.R.attr.textColor))
            tempTypedArray.getResourceId(0, 0).takeIf { resId -> resId != 0 }?.let { resId ->
                textView.setTextAppearance(resId)
            }
            textView.setTextColor(tempTypedArray.getColor(1, Color.TRANSPARENT))
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = LayoutCountStatBinding.inflate(LayoutInflater.from(context), this, true)
        // With a null attribute set every lookup returns its default, so code-created cards get no
        // label and a visible chevron.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailCountStatCardView)
        // index 0: label text, index 1: whether the chevron is shown
        binding.countLabelTextView.text = typedArray.getText(R.styleable.DetailCountStatCardView_countLabel)
        val showChevron = typedArray.getBoolean(R.styleable.DetailCountStatCardView_countShowChevron,true)
        binding.chevronImageView.isVisible = showChevron
        // The array is released here, so all attribute reads must come before this line.
        typedArray.recycle()
    }

    fun showShimmer() {
        binding.run {
            shimmerLayout.isVisible = true
            countValueTextView.inVisible()
            chevronImageView.isVisible = false
        }
    }

    fun updateHeight(newHeight:Int){
        // Writes into the root's existing layout params instead of replacing them.
        this.binding.root.layoutParams.height = newHeight
    }
    fun showValue()
    {
        binding.countValueTextView.visible()
    }

    fun updateCountAlone(label:String, show:Boolean = true)
    {
        binding.run {
            countValueTextView.text = label
            shimmerLayout.isVisible = false
            // The shimmer is cleared even when show is false, so the card stays in a loaded state
            // with the value hidden.
            if (show) countValueTextView.visible() else countValueTextView.inVisible()
            chevronImageView.isVisible = false
        }
    }

    fun updateCount(count: String, doFormat: Boolean = true, showChevron: Boolean = true, listener: OnClickListener? = null) {
        binding.run {
            countValueTextView.text =
                if (doFormat)
                    count.getFormattedString(context).checkAndRemoveDotZeroSuffix()
                else
                    count
            // Parses the unformatted input: "12" gives 12 and shows the chevron, while "0", "" or
            // "1.5" give no chevron and a non-clickable card.
            val countValue = count.toIntOrNull()
            // When showChevron is false, the chevron and clickability keep whatever state an
            // earlier call left.
            if (showChevron) {
                if (countValue == null || countValue == 0) {
                    chevronImageView.isVisible = false
                    root.isClickable = false
                } else {
                    root.isClickable = true
                    chevronImageView.isVisible = true
                    root.setOnClickListener(listener)
                }
            }
            shimmerLayout.isVisible = false
            countValueTextView.isVisible = true
        }
    }

    fun updateLabel(label:String){
        binding.run {
            countLabelTextView.text =label
            // A label change always hides the chevron, even if a count set it visible.
            chevronImageView.isVisible = false
        }
    }
}
