/*
 * Shows an empty or error state in a ConstraintLayout with a title, a description, two icon cards
 * (server error and ordinary) and a retry card. showError sets all of these from an
 * EmptyStateData. setNoNetworkError and showNoDataError only build preset data and pass it to
 * showError. The fallback icon comes from the moduleIcon XML attribute. Only the constructors that
 * take attributes read it.
 */
package com.zoho.ma.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.ma.R
import com.zoho.ma.databinding.ItemEmptyStateViewBinding
import com.zoho.ma.ktextensions.getStrings
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.goneIfNot
import com.zoho.ma.ktextensions.visibleIfNot
import com.zoho.ma.viewpresenter.EmptyStateData

class EmptyStateViewV2 : ConstraintLayout {

    /**
     * Used when data.icon is null. It stays 0 when the view is built with the context-only
     * constructor.
     */
    private var moduleIcon : Int = 0
    constructor(context: Context) : super(context){
        binding = ItemEmptyStateViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Inflated before init runs in each constructor, so the attribute read never comes before the
     * views exist.
     */
    lateinit var binding: ItemEmptyStateViewBinding
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ItemEmptyStateViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attributeSet)
    }

    private fun init(context: Context, attributeSet: AttributeSet) {
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.EmptyStateViewV2
        ).apply {

            // Falls back to no_report_generated_24 when the attribute is missing from the XML.
            moduleIcon = getResourceId(R.styleable.EmptyStateViewV2_moduleIcon, R.drawable.no_report_generated_24)

            // The styled attributes are released once the single value has been copied out.
            recycle()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        binding = ItemEmptyStateViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attributeSet)
    }


    fun hide() {
        goneIfNot()
    }

    fun hideIcon() {
        binding.errorCardView.gone()
    }

    fun hideImageView() {

    }

    /**
     * Only the description changes; title, icons and retry visibility stay as the last showError
     * left them.
     */
    fun setDescription(description: CharSequence) {
        binding.desc.apply {
            visibility = View.VISIBLE
            text = description
        }
    }

    fun setNoNetworkError() {
        // Builds preset data from string and drawable resources and passes it to showError.
        showError(
            EmptyStateData(
                R.string.error_connection_error,
                R.string.please_check_your_network_settings_and_try_again,
                R.drawable.no_network_24,
                true
            )
        )
    }

    fun setOnRefreshClickListener(onClickListener: OnClickListener) {
        binding.retryCardView.setOnClickListener(onClickListener)
    }

    fun showError(data: EmptyStateData) {
        visibleIfNot()
        with(binding.title) {
            // The title is shown only when a title resource is given; titleArgs fill its format
            // placeholders.
            visibility = if (data.errorTitle != null) View.VISIBLE else View.GONE
            data.errorTitle?.let {
                text = context.getString(it, *context.getStrings(data.titleArgs))
            }
        }
        with(binding.desc) {
            // The description is shown if either a resource or a literal string is present.
            visibility =
                if (data.errorDescription != null || data.descriptionString != null) View.VISIBLE
                else View.GONE
            data.errorDescription?.let {
                text = context.getString(
                    it,
                    *context.getStrings(data.descriptionArgs)
                )
            }
            // The literal string is applied after the resource text, so when both are set the
            // literal string is shown.
            data.descriptionString?.let { text = it }
        }
        binding.retryCardView.visibility = if (data.isRetryRequired) View.VISIBLE else View.GONE
        // With hideIcon set, neither icon card is shown, whatever isServerError holds.
        if (data.hideIcon) {
            binding.serverErrorCardView.visibility = View.GONE
            binding.errorCardView.visibility = View.GONE
        } else {
            val imageView =
                if (data.isServerError) binding.serverErrorImgView else binding.errorImageView
            // Only the ordinary image gets a tint. When no tint is given, the filter is cleared so
            // a tint from an earlier call does not stay on the reused view.
            if (data.isServerError.not()) {
                if (data.iconTint != null) {
                    imageView.setColorFilter(context.getColor(data.iconTint!!))
                } else {
                    imageView.clearColorFilter()
                }
            }
            // A null icon falls back to moduleIcon, which can be 0 for views built from code.
            imageView.setImageResource(data.icon ?: moduleIcon)
            // Exactly one of the two icon cards is visible: the server card when isServerError is
            // true, otherwise the ordinary card.
            binding.serverErrorCardView.visibility = if (data.isServerError) View.VISIBLE else View.GONE
            binding.errorCardView.visibility = if (data.isServerError) View.GONE else View.VISIBLE
        }
    }

    fun showNoDataError() {
        showError(
            EmptyStateData(
                R.string.stats_no_reports_generated_yet,
                R.string.awaiting_sufficient_data_for_report_generation_check_back_later,
                R.drawable.no_report_generated_24,
                true
            )
        )
    }

}
