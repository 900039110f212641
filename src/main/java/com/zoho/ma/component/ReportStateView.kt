/*
 * A card-style placeholder shown instead of a report, made of an icon, a title, a description and
 * an optional retry button. Every constructor inflates the bound layout into this view. Only the
 * two-argument constructor then reads the reportIcon, reportTitle and reportDescription attributes
 * through init. Callers switch states with setNoDataView, setServerError, setData or showError.
 * Each of these writes the same title and description views, so the last call wins. showError does
 * the most: it picks between the plain icon card and the server-error card from EmptyStateData.
 */
package com.zoho.ma.component

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.ma.R
import com.zoho.ma.databinding.ReportStateViewBinding
import com.zoho.ma.ktextensions.getStrings
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.ktextensions.visibleIfNot
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.EmptyStateData

class ReportStateView : ConstraintLayout {
    private val binding: ReportStateViewBinding
    constructor(context: Context) : super(context) {
        binding = ReportStateViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ReportStateViewBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        binding = ReportStateViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Gives the top card a red rounded rectangle with a 100dp corner radius and removes its
     * stroke. It also swaps in a red-tinted warning icon. It changes no visibility, so callers
     * must make sure the top card is shown.
     */
    private fun setBackgroundForError() {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = ViewUtils.dpToPx(100f).toFloat()
        drawable.setColor(resources.getColor(R.color.sys_tags_red_fill))
        binding.topCardView.background = drawable
        binding.topCardView.strokeWidth = 0
        binding.errorImage.setImageResource(R.drawable.warning_24)
        val tintColor = context.getColor(R.color.ref_red_800)
        binding.errorImage.setColorFilter(tintColor)
    }

    /**
     * Reads the XML attributes once. reportIcon falls back to no_report_generated_24, while a
     * missing title or description attribute yields null and clears that text.
     */
    fun init(context: Context, attrs: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ReportStateView)
        // Styleable indices: 1 = icon, 2 = title, 0 = description
        typedArray?.run {

            binding.errorImage.setImageResource(
                getResourceId(
                    R.styleable.ReportStateView_reportIcon,
                    R.drawable.no_report_generated_24
                )
            )
            binding.title.text =
                getString(R.styleable.ReportStateView_reportTitle)
            binding.description.text =
                getString(R.styleable.ReportStateView_reportDescription)
            // Recycle only after the last get call, because the array must not be read afterwards.
            recycle()
        }
    }

    /**
     * Shows a neutral state from resource ids. It resets the tint to the secondary content colour,
     * which undoes the red tint set by setBackgroundForError. It leaves the card visibilities and
     * the top card background as they were.
     */
    fun setData(image: Int, title: Int, description: Int) {
        binding.errorImage.setColorFilter(resources.getColor(R.color.sys_content_secondary))
        binding.root.visible()
        binding.errorImage.setImageResource(image)
        binding.title.text = resources.getString(title)
        binding.description.text = resources.getString(description)
    }
    /**
     * Writes only the description view, even though the parameter is named title.
     */
    fun setDescription(title: String) {
        binding.description.text = title
    }

    /**
     * Applies the neutral tint before the new image so that a red or custom tint from an earlier
     * state does not carry over.
     */
    fun setImage(image: Int) {
        binding.errorImage.setColorFilter(resources.getColor(R.color.sys_content_secondary))
        binding.errorImage.setImageResource(image)

    }

    /**
     * Fixed no-reports state. Unlike setData, it also shows the top card and hides the server
     * error card.
     */
    fun setNoDataView() {
        binding.errorImage.setColorFilter(resources.getColor(R.color.sys_content_secondary))
        binding.root.visible()
        binding.errorImage.setImageResource(R.drawable.no_report_generated_24)
        binding.title.text = resources.getString(R.string.stats_no_reports_generated_yet)
        binding.description.text =
            resources.getString(R.string.awaiting_sufficient_data_for_report_generation_check_back_later)
        binding.serverErrorCardView.visibility = GONE
        binding.topCardView.visibility = View.VISIBLE
    }

    fun setOnRefreshClickListener(listener: OnClickListener) {
        binding.retryCardView.setOnClickListener(listener)
    }

    /**
     * Shows error text from resource ids with the red top-card styling. Card visibilities are left
     * unchanged.
     */
    fun setServerError(title: Int, description: Int) {
        binding.root.visible()
        setBackgroundForError()
        binding.title.text = resources.getString(title)
        binding.description.text = resources.getString(description)
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    /**
     * Shows a state described by EmptyStateData. The title and description are each hidden when
     * their id is null and otherwise formatted with their arguments. If isServerError or
     * showServerIcon is true, the icon goes to the server error card, which is shown while the top
     * card is hidden; otherwise it is the reverse. Example: isServerError false, showServerIcon
     * false and iconTint null clear errorImage's filter and show the top card.
     */
    fun showError(data: EmptyStateData, showServerIcon: Boolean = false, showRetry: Boolean = false) {
        binding.root.visible()
        this.visibleIfNot()
        binding.retryCardView.visibility = if (showRetry) View.VISIBLE else View.GONE
        // Apply title
        binding.title.run {
            val titleId = data.errorTitle
            visibility = if (titleId != null) View.VISIBLE else View.GONE
            titleId?.let {
                // The converted titleArgs are spread as the format arguments of the string
                // resource.
                text = this@ReportStateView.context.getString(it, *(this@ReportStateView.context.getStrings(data.titleArgs)))
            }
        }

        // Apply description
        binding.description.run {
            val descId = data.errorDescription
            visibility = if (descId != null) View.VISIBLE else View.GONE
            descId?.let {
                text = this@ReportStateView.context.getString(it, *(this@ReportStateView.context.getStrings(data.descriptionArgs)))
            }
        }

        // hideIcon hides both icon cards and returns before any icon or tint is applied.
        if (data.hideIcon){
            binding.serverErrorCardView.visibility = GONE
            binding.topCardView.visibility = GONE
            return
        }
        // Apply icon
        val targetImage = if (data.isServerError || showServerIcon) binding.serverErrorImgView else binding.errorImage
        // Only the plain icon is tinted; the server error image keeps whatever filter it already
        // has.
        if (!data.isServerError && !showServerIcon) {
            data.iconTint?.let { targetImage.setColorFilter(context.getColor(it)) } ?: targetImage.clearColorFilter()
        }
        // A null icon keeps the image already set on the chosen view.
        data.icon?.let {
            targetImage.setImageResource(it)
        }
        binding.serverErrorCardView.visibility =
            if (data.isServerError || showServerIcon) View.VISIBLE else View.GONE

        binding.topCardView.visibility =
            if (data.isServerError || showServerIcon) View.GONE else View.VISIBLE
    }

}
