/*
 * Shows a loading, no-data or error state inside a FrameLayout whose children come from a view
 * binding inflated in every constructor. Each public method toggles the progress indicator, the
 * error text group, the refresh button and the view itself. setNoData gives the error text a
 * background, and showError clears it. The refresh click listener is set separately and stays on
 * the button across state changes.
 */
package com.zoho.ma.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zoho.ma.R
import com.zoho.ma.databinding.BaseEmptyViewBinding
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.goneIfNot
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.ktextensions.visibleIfNot

class EmptyStateView : FrameLayout {

    /**
     * Assigned in each constructor and attached to this view, so every method can use it right
     * after construction.
     */
    lateinit var binding: BaseEmptyViewBinding

    constructor(context: Context) : super(context){
        binding = BaseEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = BaseEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        binding = BaseEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun hideEmptyMessageView() {
        // The error text and refresh button stay gone until setNoData or showEmptyView makes them
        // visible again; showError and showProgressIndicator do not change their visibility.
        goneIfNot()
        binding.errorTextView.gone()
        binding.refreshButton.gone()
    }

    fun setBottomPadding(bottomPadding: Int) {
        with(binding.contentLinearLayout) {
            // Only the bottom padding changes; the other three sides keep their current values.
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
    }

    fun setNoData(dataName: String?, drawableResId: Int) {
        binding.errorTextView.visible()
        binding.refreshButton.visible()
        binding.errorTextView.text = dataName
        // Adds the background that showError later removes with resource 0.
        binding.errorTextView.setBackgroundResource(R.drawable.error_text_background)
        binding.noDataImageView.setImageResource(drawableResId)
        binding.errorTextParentLinearLayout.visible()
        binding.progressIndicator.gone()
        // The whole view is shown only after all its children are set up.
        visible()
    }

    fun setOnRefreshClickListener(onClickListener: OnClickListener) {
        binding.refreshButton.setOnClickListener(onClickListener)
    }

    fun setProgressVisibility(isVisible: Boolean) {
        if (isVisible) {
            visible()
            // The message group is hidden so that only the spinner shows while loading.
            binding.errorTextParentLinearLayout.gone()
            binding.progressIndicator.visible()
        } else {
            // The error group's visibility is left as it is, so the next visible call on the whole
            // view shows whatever was last set.
            gone()
            binding.progressIndicator.gone()
        }
    }

    fun showEmptyView(errorString: String) {
        visibleIfNot()
        binding.errorTextView.visible()
        binding.errorTextParentLinearLayout.visible()
        binding.progressIndicator.gone()
        binding.errorTextView.text = errorString
        binding.refreshButton.visible()
    }

    fun showError(errorString: String?) {
        binding.errorTextView.text = errorString
        // Resource id 0 removes any background that setNoData set on this text view.
        binding.errorTextView.setBackgroundResource(0)
        binding.errorTextParentLinearLayout.visible()
        binding.progressIndicator.gone()
        visible()

    }

    fun showProgressIndicator() {
        binding.progressIndicator.visible()
        binding.errorTextParentLinearLayout.gone()
        visible()

    }
}
