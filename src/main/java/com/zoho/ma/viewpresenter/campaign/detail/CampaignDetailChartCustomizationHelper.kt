/*
 * Applies shared MPAndroidChart styling to pie and bar charts, with colors taken from app
 * resources. Each pie method sets slice spacing and slice colors on the data set, then passes the
 * data and chart to customizePieChart for the styling they share. The bar method styles the data
 * set, the data, both axes and the chart in one pass. The object keeps no state, so calls can come
 * in any order, but each one works on chart objects the caller has already built.
 */
package com.zoho.ma.viewpresenter.campaign.detail

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.zoho.ma.AppThemeHelper
import com.zoho.ma.R
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix

object CampaignDetailChartCustomizationHelper {
    /**
     * Each pie method calls this last. It refreshes the data's cached values after the data set
     * changes, then turns off touch, the translucent ring, the description and the legend, and
     * paints the hole at 65 percent radius in the container color.
     */
    private fun customizePieChart(context: Context, pieData: PieData, chart: PieChart) {
        val surfaceColor = context.getColor(R.color.sys_container_primary)
        pieData.notifyDataChanged()
        chart.setTouchEnabled(false)
        chart.setTransparentCircleAlpha(0)
        chart.setHoleColor(surfaceColor)
        chart.holeRadius = 65f
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
    }

    fun customizeDeliveryStatsChart(
        context: Context,
        pieDataSet: PieDataSet,
        pieData: PieData,
        pieChart: PieChart
    ) {
        pieDataSet.sliceSpace = 2f
        // Slices take colors in entry order, so the first entry is teal and the second orange; a
        // third entry would wrap back to teal.
        pieDataSet.setColors(
            context.resources.getColor(R.color.ref_teal_500),
            context.resources.getColor(R.color.ref_orange_500)
        )
        customizePieChart(context, pieData, pieChart)
    }

    fun customizeUserAgentChart(
        context: Context,
        pieDataSet: PieDataSet,
        pieData: PieData,
        pieChart: PieChart
    ) {
        pieDataSet.sliceSpace = 2f
        pieDataSet.setColors(
            context.resources.getColor(R.color.teal_500),
            context.resources.getColor(R.color.green_500),
            context.resources.getColor(R.color.indigo_500),
            context.resources.getColor(R.color.blue_500),
            context.resources.getColor(R.color.orange_500)
        )
        customizePieChart(context, pieData, pieChart)
    }

    /**
     * Resolves one color per data entry from the resource ids in auxiliaryColorList; with 5
     * entries and 3 ids, the ids used are at indices 0, 1, 2, 0, 1. An empty auxiliaryColorList
     * makes the modulo throw ArithmeticException once data has an entry, and empty data returns an
     * empty list.
     */
    fun getColorList(context: Context, data: List<*>, auxiliaryColorList: List<Int>): List<Int> {
        val list = mutableListOf<Int>()
        // Cycle through the auxiliary colors when there are more entries than colors
        data.onEachIndexed { index, _ ->
            list.add(context.getColor(auxiliaryColorList[index % auxiliaryColorList.size]))
        }
        return list
    }

    /**
     * Overload for colors that are already resolved, for example by getColorList; it replaces the
     * data set's color list instead of reading resource ids.
     */
    fun customizeUserAgentChart(context: Context, pieDataSet: PieDataSet, pieData: PieData, pieChart: PieChart, colorList: List<Int>) {
        pieDataSet.sliceSpace = 2f
        pieDataSet.colors = colorList
        customizePieChart(context, pieData, pieChart)
    }

    fun customizeRecipientValidationStatsChart(
        context: Context,
        pieDataSet: PieDataSet,
        pieData: PieData,
        pieChart: PieChart
    ) {
        // In dark theme the gap between the two slices is zero; in light theme it keeps the 2-unit
        // gap the other pie charts use.
        val sliceSpace = if(AppThemeHelper.isDarkTheme()) { 0f } else { 2f }
        pieDataSet.sliceSpace = sliceSpace
        pieDataSet.setColors(
            context.resources.getColor(R.color.ref_green_500),
            context.resources.getColor(R.color.ref_grey_100)
        )
        customizePieChart(context, pieData, pieChart)
    }

    fun customizeTotalQualifiedChart(
        context: Context,
        pieDataSet: PieDataSet,
        pieData: PieData,
        pieChart: PieChart
    ) {
        pieDataSet.sliceSpace = 2f
        pieDataSet.setColors(
            context.resources.getColor(R.color.ref_green_500),
            context.resources.getColor(R.color.ref_grey_100)
        )
        customizePieChart(context, pieData, pieChart)
    }

    fun customizeOpenClickUnOpenedChart(
        context: Context,
        barDataSet: BarDataSet,
        barData: BarData,
        barChart: BarChart
    ) {
        // Reads the theme's textColor attribute, following references, and uses its raw data as
        // the value-label color.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.textColor, typedValue, true)
        val color = typedValue.data

        barDataSet.setColors(
            context.resources.getColor(R.color.opensColor),
            context.resources.getColor(R.color.clicksColor),
            context.resources.getColor(R.color.unOpenedColor)
        )
        barData.barWidth = 0.6f
        // Each label is the value's string form passed through checkAndRemoveDotZeroSuffix, with a
        // percent sign added.
        barData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return "${value.toString().checkAndRemoveDotZeroSuffix()}%"
            }
        })
        barData.setValueTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
        barData.setValueTextSize(14f)
        barData.setValueTextColor(color)
        barChart.description.isEnabled = false
        barChart.legend.isEnabled = false
        barChart.setTouchEnabled(false)

        val xAxis = barChart.xAxis
        xAxis.setDrawLabels(false)
        xAxis.setDrawGridLines(false)
        xAxis.axisLineWidth = 1f
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        val yAxis = barChart.axisLeft
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawLabels(false)
        // Clears any fixed minimum so the chart derives the axis range from the bar values; only
        // the left axis's grid lines stay visible, because its line and labels are off and the
        // right axis is disabled.
        yAxis.resetAxisMinimum()

        yAxis.gridColor =
            context.getColor(R.color.chartAxisAndGridLineColor)
        barChart.axisRight.isEnabled = false
    }

    fun customizeOpensByTimeChart(
        context: Context?,
        lineDataSet: LineDataSet,
        lineData: LineData?,
        lineChart: LineChart?
    ) {
        throw NullPointerException()
    }

}
