/*
 * Extends the MPAndroidChart bar chart with one shared base styling and several setup methods.
 * Each setup method colours a caller-built BarDataSet, wraps it in BarData, formats the bar values
 * and tunes the axes for one screen, then assigns the data. The XML constructors read the type
 * attribute into barChartType and then apply the base styling through init, and the setup methods
 * override parts of that styling. Callers pick one setup method and then call render to animate or
 * redraw. The setup methods replace the colours on the data set object they are given, so a set
 * shared between charts keeps the colours applied last.
 */
package com.zoho.ma.components.charts

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.annotation.IntDef
import com.github.mikephil.charting.charts.BarChart
import com.zoho.ma.R
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.util.AppUtil
import com.zoho.ma.util.ChartUtils
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.mailinglist.detail.CustomXAxisRenderer
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CampaignBarChart : BarChart {

    /**
     * Chart variant read from the type XML attribute, one of the constants below; it stays
     * CAMPAIGN_BAR_CHART_REGULAR when the chart is created from code or the attribute is absent.
     */
    @CampaignBarChartType
    private var barChartType: Int = 0

    companion object {
        const val CAMPAIGN_BAR_CHART_REGULAR = 0
        const val CAMPAIGN_BAR_CHART_DASHBOARD_RECENT_SENT_CAMPAIGN = 1
        const val CAMPAIGN_BAR_CHART_DASHBOARD_SENT_CAMPAIGNS = 2
        const val CAMPAIGN_BAR_CHART_CAMPAIGN_LIST_FULL_CARD_ITEM = 3
        const val CAMPAIGN_BAR_CHART_CAMPAIGN_DETAIL_OPENED_CLICKED_UNOPENED = 4

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            CAMPAIGN_BAR_CHART_REGULAR, CAMPAIGN_BAR_CHART_DASHBOARD_RECENT_SENT_CAMPAIGN,
            CAMPAIGN_BAR_CHART_DASHBOARD_SENT_CAMPAIGNS, CAMPAIGN_BAR_CHART_CAMPAIGN_LIST_FULL_CARD_ITEM,
            CAMPAIGN_BAR_CHART_CAMPAIGN_DETAIL_OPENED_CLICKED_UNOPENED
        )
        annotation class CampaignBarChartType
    }

    /**
     * Builds the chart from code without running init, so neither the type attribute nor the base
     * styling from setChartProperties is applied on this path.
     */
    constructor(context: Context) :
            super(context)

    constructor(context: Context, attrs: AttributeSet) :
            super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Base styling applied at inflation: touch handling, description, legend and right axis are
     * all off, so only the left y-axis and the bottom x-axis draw. Granularity 1 on both axes
     * keeps labels at whole-number steps, which LineChartYAxisValueFormatter then prints without
     * decimals.
     */
    private fun setChartProperties() {
        val labelTextColor = context.getColor(R.color.appTextColor)
        val axisLineColor = context.getColor(R.color.sys_border_1)

        setTouchEnabled(false)
        description.isEnabled = false
        setAutoScaleMinMaxEnabled(true)
        legend.isEnabled = false
        axisRight.isEnabled = false

        // left y-axis: formatter, text size and colour, granularity and lines
        val yAxisLeft = axisLeft
        yAxisLeft.valueFormatter = LineChartYAxisValueFormatter()
        extraLeftOffset = 4f
        yAxisLeft.textSize = 12f
        yAxisLeft.textColor = labelTextColor
        yAxisLeft.setGranularity(1f)
        yAxisLeft.setDrawAxisLine(false)
        yAxisLeft.gridColor = axisLineColor
        yAxisLeft.gridLineWidth = 1f

        // x-axis: line, text size and offset, granularity and labels
        val xAxis = xAxis
        xAxis.axisLineWidth = 1f
        xAxis.axisLineColor = axisLineColor
        xAxis.textSize = 12f
        xAxis.yOffset = 16f
        xAxis.setGranularity(1f)
        xAxis.textColor = labelTextColor
        xAxis.setDrawGridLines(false)
        // labels at the bottom
        xAxis.position = XAxis.XAxisPosition.BOTTOM
    }

    fun init(context: Context, attrs: AttributeSet) {
        // Only attributes of the CampaignBarChart styleable are read, and the array is recycled
        // right after the single read.
        val array: TypedArray? = context.obtainStyledAttributes(
            attrs, R.styleable.CampaignBarChart
        )
        if (array != null) {
            barChartType = array.getInt(
                R.styleable.CampaignBarChart_type,
                CAMPAIGN_BAR_CHART_REGULAR
            )
            array.recycle()
        }
        // Base styling runs after the type is read, and every setup method later overrides parts
        // of it.
        setChartProperties()
    }

    /**
     * Call after data has been set. With true, animateY replays the bars growing over 300 ms with
     * linear easing, and that animation redraws the chart; with false, invalidate only schedules a
     * plain redraw.
     */
    fun render(animateYAxis: Boolean) {
        if (animateYAxis) {
            animateY(300, Easing.Linear)
        } else invalidate()
    }

    fun setPropertiesAndDataForDashboardCampaignStatChart(barDataSet: BarDataSet, xAxisValueFormatter: ValueFormatter) {
        val barChartSetColor = context.getColor(R.color.dashboardCampaignStatChartSetColor)
        // The colour list is made non-null, cleared and given a single colour, so every bar draws
        // in the dashboard colour whatever colours the set held before.
        if (barDataSet.colors == null) {
            barDataSet.colors = arrayListOf()
        }
        barDataSet.colors.clear()
        barDataSet.colors.add(barChartSetColor)
        val barData = BarData(barDataSet)
        // bar width
        barData.barWidth = 0.3f
        barData.notifyDataChanged()

        val xAxis = xAxis
        // Caps the x-label count at 6 and raises it to at least 2: 1 entry gives 2 labels, 4
        // entries give 4, and 10 entries give 6.
        val maxXLabelCount = min((barDataSet.entryCount), 6)
        // label count, kept between 2 and 25
        xAxis.setLabelCount((max(maxXLabelCount, 2)).coerceAtMost(25))
        xAxis.valueFormatter = xAxisValueFormatter

        // The axis top comes from ChartUtils for the integer part of the tallest bar, and
        // granularity is one fifth of that top, so y-labels are never closer than a fifth of the
        // axis height. resetAxisMinimum drops any fixed minimum so the library takes the bottom
        // from the data.
        val maxYInAxis = ChartUtils.INSTANCE.getNearestMultipleOfFive(barData.yMax.toInt())
        val yAxis = axisLeft
        setDrawValueAboveBar(true)
        // custom axis maximum and the resulting range
        yAxis.axisMaximum = maxYInAxis
        yAxis.resetAxisMinimum()
        yAxis.setGranularity(maxYInAxis / 5)
        // Adds 20 dp below the plot for the x-labels, which the CustomXAxisRenderer set next draws
        // using this chart's viewport, x-axis and right-axis transformer.
        extraBottomOffset = 20f

        setXAxisRenderer(
            CustomXAxisRenderer(
                viewPortHandler, xAxis,
                getTransformer(YAxis.AxisDependency.RIGHT)
            )
        )
        // Data is assigned last, so the axis settings above are already in place when the library
        // computes the chart from it.
        this.data = barData
    }

    fun setPropertiesAndDataForOpenClickUnOpenedChart(barDataSet: BarDataSet) {
        val labelTextColor = context.getColor(R.color.sys_content_primary)
        // Colours apply by entry index in the order opens, clicks, unopened; MPAndroidChart cycles
        // the list, so a fourth entry would reuse the opens colour.
        barDataSet.setColors(
            context.getColor(R.color.opensColor),
            context.getColor(R.color.clicksColor),
            context.getColor(R.color.unOpenedColor)
        )
        val barData = BarData(barDataSet)
        barData.barWidth = 0.6f
        // Float.toString yields strings such as "42.0" or "12.5", which pass through
        // checkAndRemoveDotZeroSuffix before the percent sign is appended.
        barData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toString().checkAndRemoveDotZeroSuffix() + "%"
            }
        })
        // value typeface and text size
        ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.secondary_medium,
            context
        )!!.also {
            // The !! throws if the font lookup returns null. The style's sp size is converted
            // through ViewUtils.spToDp because setValueTextSize takes a dp value, which the
            // library turns into pixels.
            barData.setValueTypeface(it.typeface)
            barData.setValueTextSize(ViewUtils.spToDp(it.textSizeInSp).toFloat())
        }
        barData.setValueTextColor(labelTextColor)

        // hide xaxis data
        val xAxis = xAxis
        xAxis.setDrawLabels(false)
        //Setting values for Y axis
        val yAxis = axisLeft
        yAxis.resetAxisMinimum()
        // Granularity comes from ChartUtils.roundOffAndGetOneFourth of the set's highest value;
        // with labels hidden it only spaces the grid lines that still draw.
        yAxis.setGranularity(ChartUtils.INSTANCE.roundOffAndGetOneFourth(barDataSet.yMax))
        yAxis.setDrawLabels(false)
        this.data = barData
    }

    fun setPropertiesAndDataForRecentSentCampaignChart(
        barDataSet: BarDataSet,
        xAxisValueFormatter: ValueFormatter
    ) {
        val labelTextColor = context.getColor(R.color.appTextColor)
        // The four colours map to entries by index as delivered, opened, clicked, bounced, and
        // repeat from delivered for a fifth entry.
        barDataSet.setColors(
            context.getColor(R.color.delivered),
            context.getColor(R.color.opened),
            context.getColor(R.color.clicked),
            context.getColor(R.color.bounced)

        )
        val barData = BarData(barDataSet)
        barData.barWidth = 0.8f
        barData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toString().checkAndRemoveDotZeroSuffix() + "%"
            }
        })
        barData.setValueTextColor(labelTextColor)
        // The library reads 14 as dp, and the medium sans-serif system family is requested by
        // name.
        barData.setValueTextSize(14f)
        barData.setValueTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))

        val xAxis = xAxis
        xAxis.valueFormatter = xAxisValueFormatter
        extraBottomOffset = 8f

        // Taken from the BarData maximum, which for this single set equals the set's own highest
        // value; axis line and labels are hidden, so it only places grid lines.
        val granularity = ChartUtils.INSTANCE.roundOffAndGetOneFourth(barData.yMax)
        val yAxis = axisLeft
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawLabels(false)
        yAxis.resetAxisMinimum()
        yAxis.setGranularity(granularity)

        this.data = barData
    }

    fun setPropertiesForEngagementStats(barDataSet: BarDataSet, colors: List<Int>) {
        // Colours come from the caller and apply by entry index, cycling when the list is shorter
        // than the entries.
        barDataSet.colors = colors
        val barData = BarData(barDataSet)
        barData.setValueFormatter(object : ValueFormatter() {

            // Allows one optional decimal, rounded half-even, with the user's locale separator.
            // For example, 12.34 shows "12.3%" and 5.0 shows "5%". 0.5 shows ".5%" because the
            // pattern requires no integer digit.
            private val percentageFormat =
                DecimalFormat("#.#", DecimalFormatSymbols(AppUtil.getUserLocal()))

            override fun getFormattedValue(value: Float): String {
                return "${percentageFormat.format(value)}%"
            }
        })
        val valueFontStyle = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.secondary_medium,
            context
        )!!
        // Here the style's sp size goes to setValueTextSize unconverted, so the library treats
        // that number as dp.
        barData.setValueTextSize(valueFontStyle.textSizeInSp.toFloat())
        barData.setValueTypeface(valueFontStyle.typeface)
        barData.setValueTextColor(context.getColor(R.color.sys_content_primary))
        val xAxis = xAxis
        xAxis.setDrawLabels(false)
        // Bar width is a fraction of one x step: two bars get 0.5, leaving wide gaps, while any
        // other count gets 0.9, leaving a 10% gap between neighbours.
        barData.barWidth = if (barDataSet.entryCount == 2) .5f else 0.9f
        val granularity = ChartUtils.INSTANCE.roundOffAndGetOneFourth(barData.yMax)
        val yAxis = axisLeft
        yAxis.setDrawLabels(false)
        yAxis.resetAxisMinimum()
        // Grid lines stay visible in the border colour at the ChartUtils granularity, while the
        // axis labels are hidden.
        yAxis.gridColor = context.resources.getColor(R.color.sys_border_1)
        yAxis.setGranularity(granularity)
        this.data = barData
    }

    /**
     * [isPercentageValue] true, to display data with percentage symbol
     * else display data as is
     * */
    fun setPropertiesForSmsEngagementStats(barDataSet: BarDataSet, isPercentageValue: Boolean = true) {
        // Four fixed colours (mint, cyan, orange, pink) follow entry order, and a fifth entry
        // repeats mint.
        barDataSet.setColors(
            context.getColor(R.color.ref_mint_500), context.getColor(
                R.color.ref_cyan_500
            ), context.getColor(R.color.ref_orange_500), context.getColor(R.color.ref_pink_500)
        )
        val barData = BarData(barDataSet)
        barData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Float.toString output such as "7.0" first passes through
                // checkAndRemoveDotZeroSuffix. Percentages then get a "%" suffix, while other
                // values are passed to getFormattedString with the context.
                val result = value.toString().checkAndRemoveDotZeroSuffix()
                return if (isPercentageValue) "$result%" else result.getFormattedString(context)
            }
        })
        val valueFontStyle = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.secondary_medium,
            context
        )!!
        barData.setValueTextSize(valueFontStyle.textSizeInSp.toFloat())
        barData.setValueTypeface(valueFontStyle.typeface)
        barData.setValueTextColor(context.getColor(R.color.sys_content_primary))
        val xAxis = xAxis
        xAxis.setDrawLabels(false)
        // Unlike the engagement chart above, width stays 0.9 whatever the entry count.
        barData.barWidth = 0.9f
        val granularity = ChartUtils.INSTANCE.roundOffAndGetOneFourth(barData.yMax)
        val yAxis = axisLeft
        yAxis.setDrawLabels(false)
        yAxis.resetAxisMinimum()
        yAxis.gridColor = context.resources.getColor(R.color.sys_border_1)
        yAxis.setGranularity(granularity)
        this.data = barData
    }
}
