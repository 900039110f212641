/*
 * Shows a card with a title and up to three label and count pairs, switching between a shimmer,
 * the data layout and a report state view. XML attributes supply the title and labels and decide
 * whether the third pair is hidden. Counts arrive together through setValues or one at a time
 * through the setters, and the single setters reveal the data only once all three counts hold
 * text. showShimmer, showError and showNoDataError move the card back to a loading or error state.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zoho.ma.R
import com.zoho.ma.databinding.LayoutAssociatedEntitiesBinding
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.EmptyStateData

class TextValueDividerView : BaseMaterialCardView {
    /**
     * This constructor skips init, so the title and labels stay unset until setLabels is called,
     * and all three pairs stay in place.
     */
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private val binding =
        LayoutAssociatedEntitiesBinding.inflate(LayoutInflater.from(context), this, true)

    fun init(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextValueDividerView)
        binding.title.text = typedArray.getString(R.styleable.TextValueDividerView_textValueTitle)
        binding.firstLayout.label.text = typedArray.getString(R.styleable.TextValueDividerView_firstLabel)
        binding.secondLayout.label.text = typedArray.getString(R.styleable.TextValueDividerView_secondLabel)
        binding.thirdLayout.label.text = typedArray.getString(R.styleable.TextValueDividerView_thirdLabel)
        // valueCount defaults to 3; only a value of 2 hides the third pair, and any other value
        // leaves all three shown.
        when (typedArray.getInt(R.styleable.TextValueDividerView_valueCount, VALUE_COUNT_3)) {
            VALUE_COUNT_2 -> {
                binding.thirdLayout.root.gone()
            }
        }
        // The TypedArray is recycled once every attribute has been read, as Android requires.
        typedArray.recycle()
    }

    fun setLabels(labelOne: String, labelTwo: String, labelThree: String) {
        binding.firstLayout.label.text = labelOne
        binding.secondLayout.label.text = labelTwo
        binding.thirdLayout.label.text = labelThree
    }

    /**
     * The data layout appears only when the other two counts already hold text. For example, after
     * setFirstValue("5") and setSecondValue("7") the data stays hidden until setThirdValue("9") is
     * called.
     */
    fun setFirstValue(valueOne: String) {
        binding.firstLayout.count.text = valueOne
        if (binding.secondLayout.count.text.isNotEmpty() && binding.thirdLayout.count.text.isNotEmpty()) {
            binding.dataLayout.visible()
            binding.shimmerLayout.gone()
        }
    }

    fun setSecondValue( valueOne: String) {
        binding.secondLayout.count.text = valueOne
        if (binding.firstLayout.count.text.isNotEmpty() && binding.thirdLayout.count.text.isNotEmpty()) {
            binding.dataLayout.visible()
            binding.shimmerLayout.gone()
        }
    }

    fun setThirdValue(valueOne: String) {
        binding.thirdLayout.count.text = valueOne
        if (binding.firstLayout.count.text.isNotEmpty() && binding.secondLayout.count.text.isNotEmpty()) {
            binding.dataLayout.visible()
            binding.shimmerLayout.gone()
        }
    }

    /**
     * Shows the data layout without checking the values, so even empty strings replace the
     * shimmer.
     */
    fun setValues(valueOne: String, valueTwo: String, valueThree: String) {
        binding.dataLayout.visible()
        binding.shimmerLayout.gone()
        binding.firstLayout.count.text = valueOne
        binding.secondLayout.count.text = valueTwo
        binding.thirdLayout.count.text = valueThree
    }

    fun showShimmer() {
        binding.dataLayout.inVisible()
        binding.shimmerLayout.visible()
    }

    /**
     * Hides both the data and the shimmer, leaving reportStateView to render the error.
     */
    fun showError(toEmptyStateData: EmptyStateData) {
        binding.dataLayout.inVisible()
        binding.shimmerLayout.gone()
        binding.reportStateView.showError(toEmptyStateData)
    }

    fun showNoDataError() {
        binding.dataLayout.inVisible()
        binding.shimmerLayout.gone()
        binding.reportStateView.setNoDataView()
    }

    companion object {
        const val VALUE_COUNT_2 = 2
        const val VALUE_COUNT_3 = 3
    }
}
