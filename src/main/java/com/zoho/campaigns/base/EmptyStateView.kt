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

/**
 * Overlay that shows either a progress indicator or a message with a refresh button; every method
 * sets this view's own visibility along with its children.
 */
class EmptyStateView : FrameLayout {
    /**
     * Inflated and attached in every constructor, so it is set before any other method runs.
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

    fun showEmptyView(string: String) {
        visibleIfNot(this)
        visible(binding.errorTextView)
        visible(binding.errorTextParentLinearLayout)
        gone(binding.progressIndicator)
        binding.errorTextView.text = string
        visible(binding.refreshButton)
    }

    fun hideEmptyMessageView() {
        // Hides the text and button but leaves progressIndicator and the text's parent layout as
        // they were.
        goneIfNot(this)
        gone(binding.errorTextView)
        gone(binding.refreshButton)
    }

    /**
     * Passing false hides this whole view, so any message is hidden as well.
     */
    fun setProgressVisibility(showProgress: Boolean) {
        if (showProgress) {
            visible(this)
            gone(binding.errorTextParentLinearLayout)
            visible(binding.progressIndicator)
        } else {
            gone(this)
            gone(binding.progressIndicator)
        }
    }

    /**
     * Only the bottom padding changes; the other sides keep their current values, so repeated
     * calls with new inset values are harmless.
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

    fun showProgressIndicator() {
        visible(binding.progressIndicator)
        gone(binding.errorTextParentLinearLayout)
        visible(this)
    }

    /**
     * The refresh button keeps whatever visibility it had before.
     */
    fun showError(message: String) {
        binding.errorTextView.text = message
        // Clears any background set by setNoData
        binding.errorTextView.setBackgroundResource(0)
        visible(binding.errorTextParentLinearLayout)
        gone(binding.progressIndicator)
        visible(this)
    }

    /**
     * noDataDrawable is a drawable resource id. The text background set here stays until showError
     * clears it.
     */
    fun setNoData(message: String, noDataDrawable: Int) {
        visible(binding.errorTextView)
        visible(binding.refreshButton)
        binding.errorTextView.text = message
        binding.errorTextView.setBackgroundResource(R.drawable.error_text_background)
        binding.noDataImageView.setImageResource(noDataDrawable)
        visible(binding.errorTextParentLinearLayout)
        gone(binding.progressIndicator)
        visible(this)
    }

}
