/*
 * Wraps the chart library's bar chart as a view with one set of shared styling and several setters
 * that each load a data set for one screen. When the view is inflated with attributes, init reads
 * a type value from the styled attributes and then applies the common axis, legend and touch
 * settings. A caller then invokes one of the setPropertiesAnd... methods, which colours the bars,
 * builds the bar data, adjusts axes and offsets over the common defaults and assigns the data, and
 * finally calls render to animate or redraw. The setters override values that setChartProperties
 * wrote, so the common step has to run first.
 */
package com.zoho.campaigns.components.charts

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.campaigns.util.ChartUtils
import com.zoho.campaigns.viewpresenter.mailinglist.detail.CustomXAxisRenderer

class CampaignBarChart : BarChart {

    /**
     * Only the two constructors that take attributes run init, so a chart made with this one alone
     * keeps the library's defaults until init is called.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context,attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context,attrs)
    }

    /**
     * Filled from index 0 of the CampaignBarChart styleable; stays CAMPAIGN_BAR_CHART_REGULAR when
     * the attribute is absent.
     */
    private var barChartType:Int = 0

    companion object {
        const val CAMPAIGN_BAR_CHART_REGULAR = 0
        const val CAMPAIGN_BAR_CHART_DASHBOARD_RECENT_SENT_CAMPAIGN = 1
        const val CAMPAIGN_BAR_CHART_DASHBOARD_SENT_CAMPAIGNS = 2
        const val CAMPAIGN_BAR_CHART_CAMPAIGN_LIST_FULL_CARD_ITEM = 3
        const val CAMPAIGN_BAR_CHART_CAMPAIGN_DETAIL_OPENED_CLICKED_UNOPENED = 4

        /**
         * Source-only retention: lint can check that ints passed where this annotation is applied
         * are one of the five constants, and nothing is kept at run time.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(CAMPAIGN_BAR_CHART_REGULAR, CAMPAIGN_BAR_CHART_DASHBOARD_RECENT_SENT_CAMPAIGN, CAMPAIGN_BAR_CHART_DASHBOARD_SENT_CAMPAIGNS,CAMPAIGN_BAR_CHART_CAMPAIGN_LIST_FULL_CARD_ITEM,CAMPAIGN_BAR_CHART_CAMPAIGN_DETAIL_OPENED_CLICKED_UNOPENED)
        private annotation class CampaignBarChartType
    }

    /**
     * Reads the attributes and recycles the TypedArray right away so the pooled array can be
     * reused, then applies the shared defaults.
     */
    fun init(context: Context,attrs: AttributeSet){
        context.obtainStyledAttributes(attrs,R.styleable.CampaignBarChart).let {
            if(it != null) {
                barChartType = it.getInt(0, CAMPAIGN_BAR_CHART_REGULAR)
                it.recycle()
            }
        }
        setChartProperties()
    }

    // set default properties that can be used by all bar chart type
    private fun setChartProperties(){
        val textColorPrimary = context.getColor(R.color.appTextColor)
        val barChartGridColor = ContextCompat.getColor(context,R.color.colorBackground)
        // With touch off, bars cannot be highlighted, dragged or zoomed, so the chart is display
        // only.
        setTouchEnabled(false)
        description.isEnabled = false
        // Auto scaling lets the library recompute the y range for the visible entries; the
        // per-screen setters still pin axisMinimum and, for the dashboard chart, axisMaximum.
        isAutoScaleMinMaxEnabled = true
        legend.isEnabled = false
        extraBottomOffset = 4F
        axisRight.isEnabled = false
        axisLeft.let {
            it.valueFormatter = LineChartYAxisValueFormatter()
            // extraLeftOffset is a chart property, not an axis one; it only sits inside this
            // block.
            extraLeftOffset = 4F
            it.textSize = 12f
            it.textColor = textColorPrimary
            it.setDrawZeroLine(false)
            // A granularity of 1 keeps left-axis labels on whole steps; the dashboard setter later
            // widens it.
            it.granularity = 1f
            it.setDrawAxisLine(false)
            it.gridColor = barChartGridColor
            it.gridLineWidth = 1f
        }
        xAxis.apply {
            axisLineWidth = 1f
            axisLineColor = barChartGridColor
            textSize = 12f
            yOffset = 16f
            granularity = 1f
            textColor = textColorPrimary
            setDrawGridLines(false)
            position = XAxis.XAxisPosition.BOTTOM
        }
    }

    // chart properties and chart data for dashboard campaign stat chart bar
    fun setPropertiesAndDataForDashboardCampaignStatChart(barDataSet: BarDataSet, xAxisValueFormatter: ValueFormatter){
        // One colour is used for every bar in the set.
        barDataSet.color = ContextCompat.getColor(context,R.color.dashboardCampaignStatChartSetColor)
        val barData = BarData(barDataSet)
        barData.barWidth = 0.3f
        barData.setDrawValues(false)
        // The label count follows the entries up to six: 4 entries give 4 labels, 10 entries give
        // 6.
        xAxis.labelCount = if(barDataSet.entryCount < 7) barDataSet.entryCount else 6
        xAxis.valueFormatter = xAxisValueFormatter
        val maxEntry = barData.yMax
        // yMax is cut to an Int before rounding, so 23.7 enters as 23; the rounded result becomes
        // the top of the left axis.
        val roundOffValue = ChartUtils.getNearestMultipleOfFive(maxEntry.toInt())
        axisLeft.let {
            // This is a chart-level setting placed in the axis block; it puts value labels above
            // bars, although values are switched off for this data.
            setDrawValueAboveBar(true)
            it.axisMaximum = roundOffValue.toFloat()
            it.axisMinimum = 0f
            // Integer division by 5 splits the axis into five steps: a rounded value of 25 gives a
            // step of 5, while any value below 5 gives 0.
            it.granularity = (roundOffValue/5).toFloat()
        }
        // Raises the bottom padding from the common 4 to 20 for the x labels drawn by the custom
        // renderer.
        extraBottomOffset = 20F
        // The renderer is given the right-axis transformer although the right axis is disabled; it
        // replaces the default x-axis renderer for every later draw of this chart.
        setXAxisRenderer(CustomXAxisRenderer(viewPortHandler,xAxis,getTransformer(YAxis.AxisDependency.RIGHT)))
        data = barData
    }

    // chart properties and chart data for open click unopened chart in campaign detail screen
    fun setPropertiesAndDataForOpenClickUnOpenedChart(barDataSet: BarDataSet) {
        val textColorPrimary = context.getColor(R.color.appTextColor)
        // The library cycles these three colours by entry index, so entries must arrive as opens,
        // clicks, unopened in that order to match.
        barDataSet.setColors(ContextCompat.getColor(context, R.color.opensColor),ContextCompat.getColor(context,R.color.clicksColor),ContextCompat.getColor(context, R.color.unOpenedColor))
        val data = BarData(barDataSet)
        data.barWidth = 0.6f
        data.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // value.toString() turns 45f into "45.0"; that text goes through the suffix
                // extension and gets a percent sign appended.
                return "${value.toString().checkAndRemoveDotZeroSuffix()}%"
            }
        })
        data.setValueTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
        data.setValueTextSize(14f)
        data.setValueTextColor(textColorPrimary)

        // Labels on both axes are hidden here, so the bars are read only through their own value
        // labels.
        xAxis.setDrawLabels(false)
        axisLeft.let {
            it.axisMinimum = 0f
            // The step size comes from the set's largest value through ChartUtils; the top of the
            // axis is left to auto scaling.
            it.granularity = ChartUtils.roundOffAndGetOneFourth(barDataSet.yMax)
            it.setDrawLabels(false)
        }
        this.data = data
    }

    // chart properties and chart data for recent sent campaign stats
    fun setPropertiesAndDataForRecentSentCampaignChart(barDataSet: BarDataSet,xAxisValueFormatter: ValueFormatter){
        val textColorPrimary = context.getColor(R.color.appTextColor)
        // Four colours cycled by entry index, in the order delivered, opened, clicked, bounced.
        barDataSet.setColors(ContextCompat.getColor(context, R.color.delivered),ContextCompat.getColor(context,R.color.opened),ContextCompat.getColor(context, R.color.clicked),ContextCompat.getColor(context, R.color.bounced))
        val data = BarData(barDataSet)
        data.barWidth = 0.8f
        data.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return "${value.toString().checkAndRemoveDotZeroSuffix()}%"
            }
        })
        data.setValueTextColor(textColorPrimary)
        data.setValueTextSize(14f)
        data.setValueTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
        xAxis.apply {
            valueFormatter = xAxisValueFormatter
        }
        extraBottomOffset = 8F
        // Computed from the data's largest value and used only as the left-axis step, since this
        // axis shows neither labels nor axis line.
        val roundOffValue = ChartUtils.roundOffAndGetOneFourth(data.yMax)
        axisLeft.let {
            it.setDrawAxisLine(false)
            it.setDrawLabels(false)
            it.axisMinimum = 0f
            it.granularity = roundOffValue
        }
        this.data = data
    }

    // method to render chart
    fun render(animate:Boolean){
        // Call after a setter has assigned data. animateY redraws every frame over 300 ms, growing
        // the bars from the bottom; without animation, invalidate schedules a single redraw.
        if(animate){
            animateY(300, Easing.Linear)
        }else{
            invalidate()
        }
    }

}
