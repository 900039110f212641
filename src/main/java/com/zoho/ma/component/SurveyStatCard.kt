/*
 * Shows a survey statistic card: a sent count and a bar chart of percentage values, with shimmer,
 * no-data and content layouts swapped by visibility. Construction inflates the binding and
 * configures the chart axes and styling once, through init and then createChart.
 * setSurveyStatDetail fills in the count, builds the single bar data set and its x-axis tick
 * provider, and redraws the chart. setError shows the no-data view in its place, and setTitle only
 * sets the header text.
 */
package com.zoho.ma.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.BarDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.components.XAxis
import com.zoho.charts.plot.formatter.ValueFormatter
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.charts.plot.plotdata.BarPlotOptions
import com.zoho.ma.R
import com.zoho.ma.databinding.LayoutSurveyStatCardBinding
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.campaignV3.detail.MultiLineTickProvider
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.color.ZohoMarketingGardetiaColor
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

class SurveyStatCard : BaseMaterialCardView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }
    /**
     * Holds a color resource id, not a color; createChart turns it into a color with
     * context.getColor and keeps that in a local of the same name.
     */
    val gridAxisLineColor = ZohoMarketingGardetia.Colors.getColorAsResId(ZohoMarketingGardetiaColor.sys_border_1)
    /**
     * Property initializers run before each secondary constructor body, so the binding is already
     * inflated and attached when init calls createChart.
     */
    private val binding = LayoutSurveyStatCardBinding.inflate(LayoutInflater.from(context), this, true)
    val TAG = "zoho_chart_tag"

    fun init() {
        createChart()
    }

    private fun createChart() {
        val gridAxisLineColor = context.getColor(this.gridAxisLineColor)
        binding.barChart.legend.setEnable(false)
        binding.barChart.tooltipView.setEnable(false)
        with(binding.barChart.chart) {
            // A negative start offset makes the plot begin CAHRT_START_PADDING before its usual
            // left edge; the value is passed as is, without dp conversion.
            setExtraOffsets(-CAHRT_START_PADDING, 0f, 0f, 0f)
            minOffset = 0f
            with(xAxis) {
                setLabelCount(MAX_X_LABEL_COUNT, AxisBase.LabelCountType.AUTO)
                position = XAxis.XAxisPosition.BOTTOM
                isAvoidFirstLastClipping = true
                setDrawAxisLine(false)
                setDrawGridLines(false)
                // Both ends reserve 50dp converted to pixels, which keeps the outer bars away from
                // the chart edges.
                minPxPadVal = ViewUtils.dpToPx(X_AXIS_INITIAL_PADDING_DP)
                maxPxPadVal = ViewUtils.dpToPx(X_AXIS_END_PADDING_DP)
            }
            with(createYAxis()) {
                setLabelCount(MAX_Y_LABEL_COUNT, AxisBase.LabelCountType.AUTO)
                setDrawAxisLine(false)
                setDrawGridLines(true)
                setDrawLabels(true)
                gridLineWidth = 1f
                spaceTop = 30f
                // The axis tops out at 100, which matches the percentage values that the data
                // formatter labels with a % sign.
                customAxisMaximum = 100.0
                gridColor = gridAxisLineColor
                // Y-axis labels are left blank; only the grid lines are shown
                valueFormatter = object : ValueFormatter() {
                    override fun getAxisLabel(value: Double, axis: AxisBase?): String {
                        return ""
                    }
                }
            }
            binding.barChart.updateContainerLayout()
        }
    }


    fun setTitle(title: String) {
        binding.surveyStatHeaderView.headerTextView.text = title
    }

    fun setSurveyStatDetail(
        sentCount: String,
        entries: List<Entry>,
        colorList: MutableList<Int>,
        xAXisLabel: Map<String, Pair<String, String>>,
        animate: Boolean,
        demoText: String = "COMPLETED"
    ) {
        // Hides the shimmer and no-data views whatever state came before; setError applies the
        // reverse.
        binding.surveyStatShimmerLayout.isVisible = false
        binding.surveyStatNoDataView.isVisible = false
        binding.surveyStatContentLayout.isVisible = true
        binding.sentCount.text = sentCount.getFormattedString(context)
        (binding.barChart.chart.xAxis).apply {
            // A new tick provider is built on each call, so the x-axis labels always follow the
            // latest xAXisLabel map and demoText.
            tickProvider = MultiLineTickProvider(context, xAXisLabel, demoText)
        }
        val set = DataSet(entries, "", ZChart.ChartType.BAR).apply {
            setColors(colorList)
            dataSetOption = BarDataSetOption()
        }
        val list = ArrayList<DataSet>()
        list.add(set)
        val data = ChartData(list).apply {
            setDrawValues(true)
            // The !! throws if the font style lookup returns null, so the secondary_medium style
            // must resolve before any data can be shown.
            with(ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                ZohoMarketingGardetiaTextStyle.secondary_medium,
                context
            )!!
            ) {
                valueTextSize = this.textSizeInSp.toFloat()
                valueTypeface = this.typeface
            }
            valueTextColor = context.getColor(R.color.sys_content_primary)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(entry: Entry, value: Any?): String {
                    // Each bar value is passed through checkAndRemoveDotZeroSuffix and then gets a
                    // % appended.
                    return "${value.toString().checkAndRemoveDotZeroSuffix()}%"
                }
            }
        }
        val chart = binding.barChart.chart
        chart.setData(data, true)
        // Bar plot options are read from the chart after setData; the as cast throws if nothing of
        // type BarPlotOptions is stored under BAR.
        val barPlotOptions = chart.plotOptions[ZChart.ChartType.BAR] as BarPlotOptions
        barPlotOptions.apply {
            // Bars may shrink to zero width but never grow past 70dp, with 12dp between them.
            barMaxWidPx = ViewUtils.dpToPx(MAX_BAR_WIDTH_DP).toFloat()
            barMinWidPx = 0f
            barSpacePx = ViewUtils.dpToPx(BAR_GAP_DP).toFloat()
        }
        // The 700 animation runs only when requested; notifyDataSetChanged below redraws the chart
        // in both cases.
        if (animate)
            CommonHelper.performInitialAnimationForAxisCharts(chart, null, 700)

        chart.notifyDataSetChanged(true)
    }

    fun setError(state: NoDataView.State) {
        binding.surveyStatShimmerLayout.isVisible = false
        binding.surveyStatNoDataView.apply {
            isVisible = true
            setState(state)
        }
        binding.surveyStatContentLayout.isVisible = false
    }

    companion object {

        private const val CAHRT_START_PADDING = 14f
        private const val MAX_X_LABEL_COUNT = 4
        private const val MAX_Y_LABEL_COUNT = 4
        private const val X_AXIS_INITIAL_PADDING_DP = 50f
        private const val X_AXIS_END_PADDING_DP = 50f
        private const val MAX_BAR_WIDTH_DP = 70
        private const val BAR_GAP_DP = 12

    }
}
