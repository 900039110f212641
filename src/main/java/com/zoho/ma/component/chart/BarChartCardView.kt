/*
 * A card that shows an engagement report: a title, a headline count with a caption, a chart of up
 * to four entries, and an optional footer of up to four label/value cells. Callers switch its
 * state by calling showShimmer while loading, then setData with results, or showError or
 * showNoDataError on failure. Each of these sets the visibility of the shimmer, the error
 * container, the chart group and the footer. Every constructor inflates the binding into this card
 * and starts with the count, caption and chart hidden until data arrives.
 */
package com.zoho.ma.component.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.zoho.ma.R
import com.zoho.ma.component.BaseMaterialCardView
import com.zoho.ma.databinding.EngagementStatsReportsBinding
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.EmptyStateData

class BarChartCardView : BaseMaterialCardView {
    /**
     * Assigned first in every constructor, since every other method reads it.
     */
    lateinit var binding: EngagementStatsReportsBinding

    /**
     * Without attributes there is no styled title to read, so init is skipped and the title keeps
     * the layout's text.
     */
    constructor(context: Context) : super(context) {
        binding = EngagementStatsReportsBinding.inflate(LayoutInflater.from(getContext()), this, true)
        hideEngagementGroup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = EngagementStatsReportsBinding.inflate(LayoutInflater.from(getContext()), this, true)
        hideEngagementGroup()
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = EngagementStatsReportsBinding.inflate(LayoutInflater.from(getContext()), this, true)
        hideEngagementGroup()
        init(context, attrs)
    }

    /**
     * Reads the title from the EngagementCardView styleable. The array is recycled only after the
     * string has been read.
     */
    private fun init(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EngagementCardView)
        binding.engagementStats.text = typedArray.getString(R.styleable.EngagementCardView_engagementStats)
        typedArray.recycle()
    }

    /**
     * Reverses hideEngagementGroup. The chart also gets visible() because showError and
     * showNoDataError set it gone, which makeInvisible alone may not undo.
     */
    private fun showEngagementGroup() {
        binding.sentCount.visible()
        binding.smsDeliveredText.visible()
        binding.chart.visible()
        binding.chart.makeVisible()
    }

    private fun hideEngagementGroup() {
        binding.sentCount.inVisible()
        binding.smsDeliveredText.inVisible()
        binding.chart.makeInvisible()
    }

    /**
     * Uses gone rather than the inVisible call in hideEngagementGroup, for cards whose data sets
     * hideTitle.
     */
    private fun hideTitle() {
        binding.sentCount.gone()
        binding.smsDeliveredText.gone()
    }

    /**
     * Used by the error and loading states, so the footer never shows beside a shimmer or an
     * error.
     */
    private fun hideBottomLayout() {
        binding.footerLayout.gone()
        binding.footerThreeFourGroup.gone()
        binding.footerValueOnePercentText.gone()
        binding.footerValueTwoPercentText.gone()
    }

    /**
     * Steps run in this order: show the group, bind the footer, fill the chart, hide the loading
     * and error views, then apply or hide the title. Views for a null footer entry are left as
     * they are, so they keep text from any earlier call.
     */
    fun setData(engagementData: EngagementData, colors: List<Int>) {
        showEngagementGroup()
        binding.engagementStats.text = engagementData.engagementTitle

        val hasFooter = engagementData.footerData != null
        // Set in both directions, because an earlier error or shimmer call may have set the footer
        // to gone.
        binding.footerLayout.visibility = if (hasFooter) View.VISIBLE else View.GONE
        engagementData.footerData?.let { footerData ->
            footerData.footerOne?.let {
                binding.footerValueOne.text = it.value
                // A null label leaves the label view's current text in place.
                it.label?.let { label -> binding.footerLabelOne.text = label }
                binding.footerValueOnePercentText.visibility = if (it.showPercentage) View.VISIBLE else View.GONE
            }
            footerData.footerTwo?.let {
                binding.footerValueTwo.text = it.value
                it.label?.let { label -> binding.footerLabelTwo.text = label }
                binding.footerValueTwoPercentText.visibility = if (it.showPercentage) View.VISIBLE else View.GONE
            }
            // Example: footerThree null and footerFour present gives true, so the second row shows
            // and only its fourth cell is filled.
            val hasFooterThreeFour = footerData.footerThree != null || footerData.footerFour != null
            binding.footerThreeFourGroup.isVisible = hasFooterThreeFour
            footerData.footerThree?.let {
                binding.footerValueThree.text = it.value
                it.label?.let { label -> binding.footerLabelThree.text = label }
                binding.footerValueThreePercentText.visibility = if (it.showPercentage) View.VISIBLE else View.GONE
            }
            footerData.footerFour?.let {
                binding.footerValueFour.text = it.value
                it.label?.let { label -> binding.footerLabelFour.text = label }
                binding.footerValueFourPercentText.visibility = if (it.showPercentage) View.VISIBLE else View.GONE
            }
        }

        // The third and fourth entries may be null and are passed to the chart as they are,
        // together with the colors.
        binding.chart.setChartItems(
            engagementData.firstText,
            engagementData.secondText,
            engagementData.thirdText,
            engagementData.fourthText,
            colors
        )

        binding.shimmer.gone()
        binding.errorContainer.gone()
        // This has to come after showEngagementGroup, which made the count and caption visible. A
        // null sentCount sets the count text to null.
        if (engagementData.hideTitle) {
            hideTitle()
        } else {
            binding.sentCount.text = engagementData.sentCount?.getFormattedString(context)
            engagementData.sentCountText?.let { binding.smsDeliveredText.text = it }
        }
    }

    fun setTitle(engagementTitle: String) {
        binding.engagementStats.text = engagementTitle
    }

    fun showChevron() {
        binding.openImg.visible()
    }

    /**
     * Sets the chart to gone as well as invisible, so setData must call visible() to bring it
     * back.
     */
    fun showError(emptyStateData: EmptyStateData, showRetryView: Boolean = false) {
        hideEngagementGroup()
        binding.shimmer.gone()
        binding.errorContainer.visible()
        binding.errorContainer.showError(emptyStateData, showRetryView)
        hideBottomLayout()
        binding.chart.gone()
    }

    fun showNoDataError() {
        hideEngagementGroup()
        binding.shimmer.gone()
        binding.errorContainer.visible()
        binding.errorContainer.setData(R.drawable.no_report_generated_24, R.string.stats_no_reports_generated_yet, R.string.awaiting_sufficient_data_for_report_generation_check_back_later)
        hideBottomLayout()
        binding.chart.gone()
    }

    /**
     * Hides the chart only through makeInvisible and does not set it gone.
     */
    fun showShimmer() {
        binding.shimmer.visibility = View.VISIBLE
        binding.errorContainer.visibility = View.GONE
        hideEngagementGroup()
        hideBottomLayout()
    }

    /**
     * Pairs an optional chart entry with the two text views for its count and label.
     */
    data class ChartItem(
        val data: EngagementChartData?,
        val countTextView: TextView,
        val labelTextView: TextView
    )

    data class EngagementData(
        val engagementTitle: String,
        val sentCount: String?,
        val firstText: EngagementChartData?,
        val secondText: EngagementChartData?,
        val thirdText: EngagementChartData? = null,
        val fourthText: EngagementChartData? = null,
        val sentCountText: String? = null,
        val hideTitle: Boolean = false,
        val footerData: FooterValue? = null
    )

    /**
     * The percentage is 0.0 when the caller does not give one.
     */
    data class EngagementChartData(val title: String, val count: String, val percentage: Double = 0.0)

    data class FooterValue(
        val footerOne: LabelAndValue? = null,
        val footerTwo: LabelAndValue? = null,
        val footerThree: LabelAndValue? = null,
        val footerFour: LabelAndValue? = null
    )

    /**
     * The value is required. With a null label, setData leaves the existing label text unchanged.
     */
    data class LabelAndValue(
        val label: String?,
        val value: String,
        val showPercentage: Boolean
    )
}
