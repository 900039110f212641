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
import ja.d_2
import la.i
import ma.a_2
import ma.b_2
import na.c_2
import ta.h_2
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CampaignBarChart : BarChart {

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
     * Only the attribute constructors call init, so a chart built with just a Context skips
     * setChartProperties and keeps the library defaults.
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

    private fun setChartProperties() {
        val labelTextColor = context.getColor(R.color.appTextColor)
        val axisLineColor = context.getColor(R.color.sys_border_1)

        // With touch off, the chart never highlights, drags or zooms on user input.
        setTouchEnabled(false)
        description.a = false
        setAutoScaleMinMaxEnabled(true)
        legend.a = false
        axisRight.a = false

        // left y-axis: formatter, text size and colour, granularity and lines
        val yAxisLeft = axisLeft
        yAxisLeft.f = LineChartYAxisValueFormatter()
        extraLeftOffset = 4f
        yAxisLeft.d = h_2.c(12f)
        yAxisLeft.e = labelTextColor
        yAxisLeft.e(1f)
        yAxisLeft.r = false
        yAxisLeft.g = axisLineColor
        yAxisLeft.h = h_2.c(1f)

        // x-axis: line, text size and offset, granularity and labels
        val xAxis = xAxis
        xAxis.j = h_2.c(1f)
        xAxis.i = axisLineColor
        xAxis.d = h_2.c(12f)
        xAxis.c = h_2.c(16f)
        xAxis.e(1f)
        xAxis.e = labelTextColor
        xAxis.q = false
        // labels at the bottom
        xAxis.D = 2
    }

    fun init(context: Context, attrs: AttributeSet) {
        val array: TypedArray? = context.obtainStyledAttributes(
            attrs, R.styleable.CampaignBarChart
        )
        if (array != null) {
            // A missing type attribute falls back to CAMPAIGN_BAR_CHART_REGULAR.
            barChartType = array.getInt(
                R.styleable.CampaignBarChart_type,
                CAMPAIGN_BAR_CHART_REGULAR
            )
            // The TypedArray is recycled right after the single read and must not be used
            // afterwards.
            array.recycle()
        }
        setChartProperties()
    }

    fun render(animateYAxis: Boolean) {
        if (animateYAxis) {
            // The animation over 300 ms redraws the chart itself, so invalidate is needed only on
            // the non-animated path.
            animateY(300, d_2.a)
        } else invalidate()
    }

    fun setPropertiesAndDataForDashboardCampaignStatChart(barDataSet: b_2, xAxisValueFormatter: c_2) {
        val barChartSetColor = context.getColor(R.color.dashboardCampaignStatChartSetColor)
        // The list is emptied and refilled with one colour, so any colours it held before are
        // dropped and the dashboard colour is the only entry.
        if (barDataSet.a == null) {
            barDataSet.a = arrayListOf()
        }
        barDataSet.a.clear()
        barDataSet.a.add(barChartSetColor)
        val barData = a_2(barDataSet)
        // bar width
        barData.j = 0.3f
        barData.i()

        val xAxis = xAxis
        // Six is the upper limit here, e.g. 10 items give 6, 4 give 4, and 1 gives 2 after the
        // floor below.
        val maxXLabelCount = min((barDataSet.j.size), 6)
        // label count, kept between 2 and 25
        xAxis.n = (max(maxXLabelCount, 2)).coerceAtMost(25)
        xAxis.f = xAxisValueFormatter

        val maxYInAxis = ChartUtils.getNearestMultipleOfFive(barData.a.toInt())
        val yAxis = axisLeft
        setDrawValueAboveBar(true)
        // custom axis maximum and the resulting range
        yAxis.y = true
        yAxis.z = maxYInAxis
        yAxis.B = abs((maxYInAxis - yAxis.A))
        yAxis.d()
        // The step is a fifth of maxYInAxis, e.g. a maximum of 50 gives steps of 10, so the axis
        // shows about five intervals.
        yAxis.e(maxYInAxis / 5)
        extraBottomOffset = 20f

        setXAxisRenderer(
            CustomXAxisRenderer(
                viewPortHandler, xAxis,
                getTransformer(i.RIGHT)
            )
        )
        // Data is assigned after every axis and renderer setting so the chart computes its ranges
        // with them already in place.
        this.data = barData
    }

    fun setPropertiesAndDataForOpenClickUnOpenedChart(barDataSet: b_2) {
        val labelTextColor = context.getColor(R.color.sys_content_primary)
        barDataSet.h(
            context.getColor(R.color.opensColor),
            context.getColor(R.color.clicksColor),
            context.getColor(R.color.unOpenedColor)
        )
        val barData = a_2(barDataSet)
        barData.j = 0.6f
        barData.j(object : c_2() {
            override fun getFormattedValue(value: Float): String {
                // Float.toString ignores locale and uses E notation below 0.001, e.g. 0.0001f
                // gives "1.0E-4".
                return value.toString().checkAndRemoveDotZeroSuffix() + "%"
            }
        })
        // value typeface and text size
        ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.secondary_medium,
            context
        )!!.also {
            barData.m(it.typeface)
            barData.l(ViewUtils.spToDp(it.textSizeInSp))
        }
        barData.k(labelTextColor)

        // hide xaxis data
        val xAxis = xAxis
        xAxis.s = false

        //Setting values for Y axis
        val yAxis = axisLeft
        yAxis.d()
        yAxis.e(ChartUtils.roundOffAndGetOneFourth(barDataSet.k))
        yAxis.s = false

        this.data = barData
    }

    fun setPropertiesAndDataForRecentSentCampaignChart(
        barDataSet: b_2,
        xAxisValueFormatter: c_2
    ) {
        val labelTextColor = context.getColor(R.color.appTextColor)
        barDataSet.h(
            context.getColor(R.color.delivered),
            context.getColor(R.color.opened),
            context.getColor(R.color.clicked),
            context.getColor(R.color.bounced)

        )
        val barData = a_2(barDataSet)
        barData.j = 0.8f
        barData.j(object : c_2() {
            override fun getFormattedValue(value: Float): String {
                return value.toString().checkAndRemoveDotZeroSuffix() + "%"
            }
        })
        barData.k(labelTextColor)
        barData.l(14f)
        barData.m(Typeface.create("sans-serif-medium", Typeface.NORMAL))

        val xAxis = xAxis
        xAxis.f = xAxisValueFormatter
        extraBottomOffset = 8f

        val granularity = ChartUtils.roundOffAndGetOneFourth(barData.a)
        val yAxis = axisLeft
        yAxis.r = false
        yAxis.s = false
        yAxis.d()
        yAxis.e(granularity)

        this.data = barData
    }

    fun setPropertiesForEngagementStats(barDataSet: b_2, colors: List<Int>) {
        barDataSet.a = colors
        val barData = a_2(barDataSet)
        barData.j(object : c_2() {

            // At most one decimal with half-even rounding and the user's locale separator, e.g.
            // 12.34 gives "12.3", 12.0 gives "12", and a comma locale gives "12,3". Built once per
            // formatter rather than per value.
            private val percentageFormat =
                DecimalFormat("#.#", DecimalFormatSymbols(AppUtil.userLocal))

            override fun getFormattedValue(value: Float): String {
                return "${percentageFormat.format(value)}%"
            }
        })
        val his = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.secondary_medium,
            context
        )!!
        barData.l(his.textSizeInSp)
        barData.m(his.typeface)
        barData.k(context.getColor(R.color.sys_content_primary))
        val xAxis = xAxis
        xAxis.s = false
        // Sets with exactly two items get 0.5 here, and any other size gets 0.9.
        barData.j = if (barDataSet.j.size == 2) .5f else 0.9f
        val granularity = ChartUtils.roundOffAndGetOneFourth(barData.a)
        val yAxis = axisLeft
        yAxis.s = false
        yAxis.d()
        yAxis.g = context.resources.getColor(R.color.sys_border_1)
        yAxis.e(granularity)
        this.data = barData
    }

    /**
     * [isPercentageValue] true, to display data with percentage symbol
     * else display data as is
     * */
    fun setPropertiesForSmsEngagementStats(barDataSet: b_2, isPercentageValue: Boolean = true) {
        barDataSet.h(
            context.getColor(R.color.ref_mint_500), context.getColor(
                R.color.ref_cyan_500
            ), context.getColor(R.color.ref_orange_500), context.getColor(R.color.ref_pink_500)
        )
        val barData = a_2(barDataSet)
        barData.j(object : c_2() {
            override fun getFormattedValue(value: Float): String {
                val result = value.toString().checkAndRemoveDotZeroSuffix()
                // When isPercentageValue is false no % is added, and the text goes through
                // getFormattedString instead.
                return if (isPercentageValue) "$result%" else result.getFormattedString(context)
            }
        })
        val his = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
            ZohoMarketingGardetiaTextStyle.secondary_medium,
            context
        )!!
        barData.l(his.textSizeInSp)
        barData.m(his.typeface)
        barData.k(context.getColor(R.color.sys_content_primary))
        val xAxis = xAxis
        xAxis.s = false
        barData.j = 0.9f
        val granularity = ChartUtils.roundOffAndGetOneFourth(barData.a)
        val yAxis = axisLeft
        yAxis.s = false
        yAxis.d()
        yAxis.g = context.resources.getColor(R.color.sys_border_1)
        yAxis.e(granularity)
        this.data = barData
    }
}
