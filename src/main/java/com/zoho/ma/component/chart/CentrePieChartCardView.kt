/*
 * Card view that shows a list of labelled counts as a pie chart with a matching list of rows
 * beneath it. It can instead show a shimmer placeholder or a no-report or error pane.
 * showContentView builds one pie entry and one RowStatInfo row per item, and colors both by item
 * index from a cycling palette. Every constructor inflates the same binding, which all show
 * methods share; each of them switches which of the three panes is visible.
 */
package com.zoho.ma.component.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zoho.ma.R
import com.zoho.ma.databinding.ViewReportUserAgentBinding
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.campaign.detail.CampaignDetailChartCustomizationHelper
import com.zoho.ma.viewpresenter.campaignV3.ui.RowStatInfo
import com.zoho.ma.viewpresenter.planner.LabelWithPercentageViewItem
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class CentrePieChartCardView : FrameLayout {

    constructor(context: Context) : super(context) {
        binding = ViewReportUserAgentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ViewReportUserAgentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        i: Int
    ) : super(context, attributeSet, i) {
        binding = ViewReportUserAgentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Every constructor assigns this, so it can stay non-null without lateinit.
     */
    private var binding: ViewReportUserAgentBinding

    // Cycles through the given color resources, one per item
    private fun getColorList(
        list: List<LabelWithPercentageViewItem>,
        customColors: List<Int>
    ): MutableList<Int> {
        // Yields one color int per item, wrapping around the palette. With the 13 default colors
        // and 15 items, index 13 gets palette slot 0 and index 14 gets slot 1. customColors must
        // not be empty, or the modulo throws.
        val colorList = ArrayList<Int>()
        var i = 0
        for (ignored in list) {
            val colorId = customColors[i % customColors.size]
            colorList.add(context.getColor(colorId))
            i++
        }
        return colorList
    }

    /**
     * Builds a 1dp full-width line in the border color, with a 16dp top margin and a 10dp bottom
     * margin.
     */
    private fun getDividerView(): View {
        val view = View(context)
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(1))
        view.setBackgroundColor(context.resources.getColor(R.color.sys_border_1))
        params.setMargins(0, ViewUtils.dpToPx(16), 0, ViewUtils.dpToPx(10))
        view.layoutParams = params
        return view
    }

    fun setText(headerText: String) {
        binding.deliveryStatHeaderSection.headerTextView.text = headerText
    }

    fun showContentView(
        statData: List<LabelWithPercentageViewItem>,
        customColors: java.util.ArrayList<Int>? = null,
        isAnimate: Boolean,
        isUserAgentSection: Boolean = false,
        showDivider: Boolean = false
    ) {
        binding.userAgentConstraintLayout.visibility = View.VISIBLE
        // A null customColors falls back to the 13-color default palette from getColors.
        val getColorList = getColorList(statData, customColors ?: getColors())
        val pieEntryList = ArrayList<PieEntry>()
        pieEntryList.clear()
        // Drops rows from any earlier call so repeated calls do not stack rows.
        binding.statDetail.removeAllViews()
        statData.forEachIndexed { index, labelWithPercentageViewItem ->
            pieEntryList.add(PieEntry(labelWithPercentageViewItem.count.toFloat()))
            val rowStatInfo = RowStatInfo(binding.statDetail.context, isUserAgentSection)
            rowStatInfo.apply {
                dot.dotColor = getColorList[index]
                statText.text = labelWithPercentageViewItem.name
                rowStatInfo.percentValue.text =
                    labelWithPercentageViewItem.percentage?.checkAndRemoveDotZeroSuffix()
                // Only rows before the last get a divider; with 3 items and showDivider true,
                // indices 0 and 1 show it.
                val shouldShowDivider = showDivider && index < statData.size - 1
                rowStatInfo.divider.visibility = if (shouldShowDivider) View.VISIBLE else View.GONE
            }
            binding.statDetail.addView(rowStatInfo)

        }
        val pieEntryDataSet = PieDataSet(pieEntryList, "")
        val pieData = PieData(pieEntryDataSet)
        val userAgentChart = binding.userAgentChart
        // The same color list used for the row dots is handed to the chart helper along with the
        // data set.
        CampaignDetailChartCustomizationHelper.customizeUserAgentChart(
            userAgentChart.context,
            pieEntryDataSet,
            pieData,
            userAgentChart,
            getColorList
        )

        userAgentChart.data = pieData
        // animateY draws the chart with an 800 ms vertical animation; otherwise invalidate just
        // redraws it at once.
        if (isAnimate) userAgentChart.animateY(800) else userAgentChart.invalidate()
        // Makes content the only visible pane, hiding the no-report and shimmer views.
        binding.userAgentConstraintLayout.visibility = View.VISIBLE
        binding.userAgentNoReport.visibility = View.GONE
        binding.userAgentShimmerLayout.visibility = View.GONE
    }

    /**
     * Hides shimmer and content, shows the no-report pane and hands it the empty-state data to
     * display.
     */
    fun showError(emptyStateData: EmptyStateData) {
        binding.userAgentShimmerLayout.gone()
        binding.userAgentConstraintLayout.gone()
        binding.userAgentNoReport.visible()
        binding.userAgentNoReport.showError(emptyStateData)
    }

    /**
     * Shows the no-report pane alone and puts it in its no-data state.
     */
    fun showNoReportView() {
        binding.userAgentNoReport.visibility = View.VISIBLE
        binding.userAgentConstraintLayout.visibility = View.GONE
        binding.userAgentShimmerLayout.visibility = View.GONE
        binding.userAgentNoReport.setNoDataView()
    }

    /**
     * Shows only the loading shimmer until content or an error replaces it.
     */
    fun showShimmer() {
        binding.userAgentNoReport.visibility = View.GONE
        binding.userAgentConstraintLayout.visibility = View.GONE
        binding.userAgentShimmerLayout.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Default palette of 13 color resource ids; getColorList turns them into color ints and
         * cycles through them.
         */
        fun getColors(): java.util.ArrayList<Int> = arrayListOf(
            com.zoho.ma.R.color.ref_purple_500,
            com.zoho.ma.R.color.ref_blue_500,
            com.zoho.ma.R.color.ref_yellow_500,
            com.zoho.ma.R.color.ref_teal_500,
            com.zoho.ma.R.color.ref_orange_500,
            com.zoho.ma.R.color.ref_cyan_500,
            com.zoho.ma.R.color.ref_pink_500,
            com.zoho.ma.R.color.ref_green_500,
            com.zoho.ma.R.color.ref_indigo_500,
            com.zoho.ma.R.color.ref_brown_500,
            com.zoho.ma.R.color.ref_mint_500,
            com.zoho.ma.R.color.ref_red_500,
            com.zoho.ma.R.color.ref_grey_500
        )
    }
}
