/*
 * Styles a four-bar chart from a caller-supplied BarChart, BarDataSet and BarData. It sets fixed
 * bar colors, percent value labels, a zero-based left axis and bottom x labels, and hides touch,
 * the description, the right axis and the legend. The data set must hold bars at x positions 0 to
 * 3, since x labels are looked up by index. Call it after the data set is filled, because the y
 * grid spacing is computed from its yMax at call time.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.campaigns.util.ChartUtils

object DashboardChartCustomizationHelper {

    fun customizeRecentCampaignChart(context: Context, barDataSet: BarDataSet, barData: BarData, barChart: BarChart) {
        val xAxis = barChart.xAxis
        val yAxis = barChart.axisLeft

        val xAxisLabels = arrayOf(
            context.getString(R.string.campaigns_detailsview_report_delivered),
            context.getString(R.string.widget_label_opened),
            context.getString(R.string.widget_label_clicked),
            context.getString(R.string.mailinglist_detailview_label_bounces)
        )

        val appTextColor = context.getColor(R.color.appTextColor)
        val appBackground = ContextCompat.getColor(context, R.color.colorBackground)

        // BarDataSet
        barDataSet.setColors(
            Color.parseColor("#FF1DE9B6"),
            Color.parseColor("#FFA389D4"),
            Color.parseColor("#FF04A9F5"),
            Color.parseColor("#FFF44236")
        )

        // BarData
        barData.barWidth = 0.8f
        barData.setValueFormatter(object: ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The float goes through toString, then checkAndRemoveDotZeroSuffix, then gets "%"
                // added, so each bar's value label reads as a percentage.
                return value.toString().checkAndRemoveDotZeroSuffix() + "%"
            }
        })
        barData.setValueTextColor(appTextColor)
        barData.setValueTextSize(14f)
        barData.setValueTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))

        // BarChart
        barChart.setTouchEnabled(false)
        barChart.description.isEnabled = false

        yAxis.gridColor = appBackground
        yAxis.gridLineWidth = 1f
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawLabels(false)
        // With auto scale on below, a fixed zero minimum keeps bars rising from zero rather than
        // from the smallest value.
        yAxis.axisMinimum = 0f
        // This is worked out once from the current yMax. Changing the data later does not update
        // the grid spacing unless this method runs again.
        yAxis.granularity = ChartUtils.roundOffAndGetOneFourth(barDataSet.yMax)

        barChart.isAutoScaleMinMaxEnabled = true

        xAxis.axisLineColor = appBackground
        xAxis.axisLineWidth = 1f
        xAxis.granularity = 1f
        xAxis.textColor = appTextColor
        xAxis.textSize = 12f
        xAxis.yOffset = 16f
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.valueFormatter = object: ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // With granularity 1, labels fall on whole x values. For example, 2.0 picks the
                // widget_label_clicked string. An x outside 0 to 3 would throw
                // ArrayIndexOutOfBoundsException.
                return xAxisLabels[value.toInt()]
            }
        }

        barChart.axisRight.isEnabled = false
        barChart.legend.isEnabled = false
        barChart.extraBottomOffset = 8f
    }
}
