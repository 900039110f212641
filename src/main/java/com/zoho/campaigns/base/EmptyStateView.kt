/*
 * A custom FrameLayout that shows a progress spinner, an error or no-data message with a refresh
 * button, or nothing. Every constructor inflates BaseEmptyViewBinding into this view, so binding
 * is set before any method can run. The methods share the visibility of the root and of its
 * children: each one sets only some of them and leaves the rest as earlier calls left them. So the
 * order of calls decides what ends up showing.
 */
package com.zoho.campaigns.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.BaseEmptyViewBinding
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.goneIfNot
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.ktextensions.visibleIfNot

class EmptyStateView : FrameLayout {
    /**
     * The inflate call uses attachToRoot set to true, which adds the layout's views as children of
     * this FrameLayout.
     */
    lateinit var binding: BaseEmptyViewBinding

    constructor(context: Context) : super(context) {
        binding = BaseEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = BaseEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        binding = BaseEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setOnRefreshClickListener(onClickListener: View.OnClickListener) {
        binding.refreshButton.setOnClickListener(onClickListener)
    }

    /**
     * Shows the root, the message text and its container, and the refresh button, and hides the
     * spinner. It uses visibleIfNot on the root where the other show methods use visible.
     */
    fun showEmptyView(string: String) {
        this.visibleIfNot()
        binding.errorTextView.visible()
        binding.errorTextParentLinearLayout.visible()
        binding.progressIndicator.gone()
        binding.errorTextView.text = string
        binding.refreshButton.visible()
    }

    /**
     * Hides the root, the text and the refresh button. It does not touch
     * errorTextParentLinearLayout or progressIndicator.
     */
    fun hideEmptyMessageView() {
        this.goneIfNot()
        binding.errorTextView.gone()
        binding.refreshButton.gone()
    }

    /**
     * With true, the root and the spinner show and the message container is hidden. With false,
     * the root and the spinner are hidden and the message container keeps its last visibility.
     */
    fun setProgressVisibility(showProgress: Boolean) {
        if (showProgress) {
            this.visible()
            binding.errorTextParentLinearLayout.gone()
            binding.progressIndicator.visible()
        } else {
            this.gone()
            binding.progressIndicator.gone()
        }
    }

    /**
     * Only the bottom padding of contentLinearLayout is replaced, with a pixel value such as a
     * system window bottom inset. The left, top and right padding are read back so they stay the
     * same.
     */
    fun setBottomPadding(systemWindowInsetBottom: Int) {
        binding.let { binding ->
            binding.contentLinearLayout.let { linearLayout ->
                linearLayout.setPadding(
                    linearLayout.paddingLeft,
                    linearLayout.paddingTop,
                    linearLayout.paddingRight,
                    systemWindowInsetBottom
                )
            }
        }
    }

    /**
     * Leaves the same views showing as setProgressVisibility(true), except that the visibility of
     * the refresh button and the text view is not changed.
     */
    fun showProgressIndicator() {
        binding.progressIndicator.visible()
        binding.errorTextParentLinearLayout.gone()
        this.visible()
    }

    /**
     * Sets only the container, the spinner and the root. The refresh button and the text view keep
     * whatever visibility earlier calls gave them.
     */
    fun showError(message: String) {
        binding.errorTextView.text = message
        // Clears any background set by setNoData
        binding.errorTextView.setBackgroundResource(0)
        binding.errorTextParentLinearLayout.visible()
        binding.progressIndicator.gone()
        this.visible()
    }

    /**
     * noDataDrawable is a drawable resource id that goes straight to setImageResource. The special
     * background set here stays until showError clears it.
     */
    fun setNoData(message: String, noDataDrawable: Int) {
        binding.errorTextView.visible()
        binding.refreshButton.visible()
        binding.errorTextView.text = message
        binding.errorTextView.setBackgroundResource(R.drawable.error_text_background)
        binding.noDataImageView.setImageResource(noDataDrawable)
        binding.errorTextParentLinearLayout.visible()
        binding.progressIndicator.gone()
        this.visible()
    }

}
