/*
 * Builds the website-analytics charts, a line chart of four contact series and a heat map of
 * counts by day part, and lists their chart ids. createChart and createAxis style the container,
 * and setStatsByDayPartsChart turns model items into cells, styles one heat-map data set and
 * refreshes the chart. createAxis does its work only once, because it returns as soon as a y axis
 * exists. StatsByDayPartsValueFormatter serves both the y axis and the cell values.
 */
package com.zoho.ma.component.chart.helper

import android.content.Context
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.BarDataSetOption
import com.zoho.charts.model.datasetoption.IDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.components.ColorAxis
import com.zoho.charts.plot.components.XAxis
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.plot.formatter.ValueFormatter
import com.zoho.charts.plot.plotdata.HeatMapPlotOption
import com.zoho.charts.shape.Renderer.RoundedBarShapeRenderer
import com.zoho.ma.R
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.NumberFormatterHelper
import com.zoho.ma.viewpresenter.websiteanalytics.StatsByDaysModelItem
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import java.util.Locale

object WebsiteAnalyticsChartHelper {
    val LOCATION_STATS = 10L
    val STATS_DAY_PARTS = 20L
    val STATS_OVER_TIME = 30L

    /**
     * Each id group is the base id followed by the next number, so LOCATION_STATS gives 10 and 11,
     * and STATS_DAY_PARTS gives 20 and 21.
     */
    private val LOCATION_STATS_IDS = arrayListOf(LOCATION_STATS, LOCATION_STATS + 1)

    private val STATS_DAY_PARTS_IDS = arrayListOf(STATS_DAY_PARTS, STATS_DAY_PARTS + 1)

    /**
     * Returns the same private list on every read, so a caller that changes it also changes what
     * later reads and WAViewPagerIds see.
     */
    val locationStatsIds: ArrayList<Long> get() {
        return LOCATION_STATS_IDS
    }

    val statsByDayIds: ArrayList<Long> get() {
        return STATS_DAY_PARTS_IDS
    }

    /**
     * Builds a new list on each read, in the order 10, 11, 20, 21, 30.
     */
    val WAViewPagerIds: ArrayList<Long> get() {
        return arrayListOf<Long>().apply {
            addAll(locationStatsIds)
            addAll(statsByDayIds)
            add(STATS_OVER_TIME)
        }
    }

    /**
     * The cast throws if the chart holds no HeatMapPlotOption under HEAT_MAP. Here it is called
     * only from setStatsByDayPartsChart, after heat-map data has been set.
     */
    private fun preparePlotOptions(container: ChartContainer) {
        val plotOption = container.chart.plotOptions[ZChart.ChartType.HEAT_MAP] as HeatMapPlotOption
        plotOption.colourIndex = 0
        plotOption.fBarSize = 0.8f
        container.chart.borderEnabled = false
    }

    fun createAxis(chart: ChartContainer, textColor: Int, context: Context, locale: Locale) {
        // Returning when a y axis already exists stops repeated calls from creating a second one.
        // Later calls therefore keep the colours, typeface and locale from the first call.
        if (chart.chart.yAxisList.isNotEmpty())
            return

        val xAxis = chart.chart.xAxis

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(false)
        xAxis.setLabelCount(12, AxisBase.LabelCountType.AUTO)
        xAxis.labelRotationAngle = 45f
        xAxis.setDrawAxisTitle(false)
        xAxis.axisTitle = "Location"
        xAxis.axisLineColor = textColor
        xAxis.gridColor = textColor
        xAxis.textColor = textColor

        // The non-null assertion throws if the font helper returns no style for caption_regular.
        // The same style is used for both axes.
        val captionStyle =
            ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                ZohoMarketingGardetiaTextStyle.caption_regular,
                context
            )!!

        xAxis.typeface = captionStyle.typeface
        xAxis.textSize = captionStyle.textSizeInSp.toFloat()


        val yAxis = chart.chart.createYAxis(YAxis.AxisDependency.LEFT)
        yAxis.scaleType = AxisBase.ScaleType.ORDINAL

        yAxis.axisIndex = 0

        yAxis.setDrawAxisLine(false)

        yAxis.setLabelCount(10, AxisBase.LabelCountType.AUTO)
        yAxis.spaceTop = 0f
        yAxis.labelRotationAngle = 0f
        yAxis.axisTitle = "Product"
        yAxis.setDrawAxisTitle(false)

        yAxis.maxTickWidth = 100f
        yAxis.setTruncateTick(true)


        yAxis.isInverted = true


        // Axis ticks use this formatter's getAxisLabel, which prints the raw double and ignores
        // the locale.
        yAxis.valueFormatter = StatsByDayPartsValueFormatter(locale)
        yAxis.axisLineColor = textColor
        yAxis.gridColor = textColor
        yAxis.textColor = textColor

        yAxis.typeface = captionStyle.typeface
        yAxis.textSize = ViewUtils.spToDp(captionStyle.textSizeInSp)
    }

    /**
     * The legend is set to continuous and then disabled, and the tooltip is turned off, so the
     * heat map shows neither.
     */
    fun createChart(chart: ChartContainer) {
        chart.legend.setContinuousLegend(true)
        chart.legend.setEnable(false)
        chart.tooltipView.setEnable(false)
    }


    /**
     * Entries are paired with colours in argument order: generated green, total indigo, known
     * yellow, anonymous brown. All four are drawn in one call.
     */
    fun setStatsOverTimeChart(
        context: Context,
        chartContainer: ChartContainer,
        contactsGeneratedEntry: List<Entry>,
        totalContactsEntry: List<Entry>,
        knownContactEntry: List<Entry>,
        anonymousContactEntry: List<Entry>,
        animate: Boolean = true
    ) {
        val green = context.getColor(R.color.ref_green_500)
        val blue = context.getColor(R.color.ref_indigo_500)
        val yellow = context.getColor(R.color.ref_yellow_500)
        val brown = context.getColor(R.color.ref_brown_500)

        MAChartHelper.createLineChartDataSet(
            listOf(
                LineChartData(contactsGeneratedEntry, green),
                LineChartData(totalContactsEntry, blue),
                LineChartData(knownContactEntry, yellow),
                LineChartData(anonymousContactEntry, brown)
            ), chartContainer, animate
        )
    }

    fun setStatsByDayPartsChart(
        context: Context,
        chartContainer: ChartContainer,
        items: List<StatsByDaysModelItem>?,
        userLocale: Locale
    ) {
        // When items is null this list stays empty, and the chart still receives one data set,
        // with no cells.
        val entries = ArrayList<Entry>()

        val colorLegend = chartContainer.chart.colorAxis

        // The colour axis blends linearly between these two resource colours.
        colorLegend.setColors(
            intArrayOf(
                context.resources.getColor(R.color.heatmapColorOne),
                context.resources.getColor(R.color.heatmapColortwo),
            )
        )
        colorLegend.legendType = ColorAxis.Type.LINEAR


        // Each item becomes one cell; x is the first three letters of xAxisValue and stays null when xAxisValue
        // is null. A null or non-numeric count becomes 0.0; "12.7" becomes 12.0.
        items?.forEach { statsByDaysModelItem ->

            entries.add(Entry(

                statsByDaysModelItem.xAxisValue?.take(3),
                statsByDaysModelItem.yAxisValue,

                ).apply {
                // the cell value is the count truncated to a whole number
                objectData.add(statsByDaysModelItem.count?.toDoubleOrNull()?.toInt()?.toDouble() ?: 0.0)

            })
        }

        val mDataSet = DataSet(entries, "", ZChart.ChartType.HEAT_MAP)

        val dataSetOption: IDataSetOption = BarDataSetOption()
        val cornerRadius = ViewUtils.dpToPx(4)
        dataSetOption.shapeRenderer = RoundedBarShapeRenderer(
            cornerRadius.toFloat(),
            cornerRadius.toFloat()
        )


        mDataSet.setDataSetOption(dataSetOption)

        // Cell labels use StatsByDayPartsValueFormatter with the user's locale, the same class the
        // y axis uses.
        mDataSet.setValueFormatter(StatsByDayPartsValueFormatter(userLocale))
        mDataSet.setValueTextColor(context.resources.getColor(R.color.fallback_white))

        val allDataSet = arrayListOf(mDataSet)
        val chartData = ChartData(allDataSet)

        val captionStyle =
            ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                ZohoMarketingGardetiaTextStyle.caption_regular,
                context
            )!!

        chartData.setValueTextSize(captionStyle.textSizeInSp.toFloat())
        chartData.setValueTypeface(captionStyle.typeface)
        chartData.setValueTextColor(context.getColor(R.color.fallback_white))


        // Data is set and refreshed before preparePlotOptions, then refreshed again after it. This
        // puts the colour index, bar size and border setting into the last refresh before the
        // container lays itself out.
        chartContainer.chart.setData(chartData, true)
        chartContainer.chart.notifyDataSetChanged(true)
        preparePlotOptions(chartContainer)

        chartContainer.chart.notifyDataSetChanged(true)
        chartContainer.updateContainerLayout()
    }


    /**
     * getFormattedValue truncates any Double before formatting, so 7.9 becomes 7.0 and -2.5
     * becomes -2.0. A value that is not a Double, or a null from NumberFormatterHelper, gives "-".
     */
    class StatsByDayPartsValueFormatter(private val userLocale: Locale) : ValueFormatter() {

        override fun getAxisLabel(
            value: Double, axis: AxisBase?,
        ): String {
            return value.toString()
        }
        override fun getFormattedValue(entry: Entry?, value: Any): String {
            if (value is Double) {
                return NumberFormatterHelper.formatStringBasedOnLocale(userLocale, value.toInt().toDouble()) ?: "-"
            }
            return "-"
        }
    }

}
