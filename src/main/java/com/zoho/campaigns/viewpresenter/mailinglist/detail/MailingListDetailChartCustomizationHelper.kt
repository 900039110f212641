/*
 * Applies this screen's styling to MPAndroidChart charts: a list-growth line chart and a
 * three-slice pie chart. customizeLineChart first builds month labels from the growth list, then
 * styles the data set, the data and the chart, installing CustomXAxisRenderer so each label prints
 * as month over year. The labels live in monthArray, shared by every line chart set up through
 * this object, and the axis formatter reads it each time it draws, so the latest call's labels are
 * the ones used.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.campaigns.R
import com.zoho.campaigns.components.charts.LineChartYAxisValueFormatter
import com.zoho.campaigns.util.ChartUtils
import com.zoho.campaigns.util.DateTimeUtil

object MailingListDetailChartCustomizationHelper {
    /**
     * Rebuilt on every customizeLineChart call; the x-axis formatter reads it each time it draws.
     */
    lateinit var monthArray: ArrayList<String>
    fun customizeLineChart(
        context: Context?,
        lineDataSet: LineDataSet,
        lineData: LineData,
        lineChart: LineChart,
        listGrowths: ArrayList<Pair<String, String>>,
        timeInterval: Int,
        startIndex: Int,
    ) {
        monthArray = arrayListOf()
        // Entries before startIndex are skipped, so label 0 belongs to listGrowths[startIndex];
        // the chart's x values must count from that entry for the formatter to match.
        for (index in startIndex until listGrowths.size) {
            val growth = listGrowths[index]
            val date = growth.first
            // Each date goes from the yyyy_MM pattern to MMM yy and its space becomes a newline,
            // so the custom renderer draws the month above the two-digit year.
            monthArray.add(
                DateTimeUtil.getDateInSpecificPattern(
                    "yyyy_MM", "MMM yy", date, true
                ).split(" ").let { dates -> "${dates[0]}" + "\n" + "${dates[1]}" })
        }

        // Line Data Set
        lineDataSet.apply {
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor("#6632C8F3"), Color.TRANSPARENT)
            )
            fillDrawable = gradient
            setDrawFilled(true)
            lineWidth = 2f
            setDrawCircles(false)
        }

        // Line Data
        lineData.apply {
            setDrawValues(false)
        }


        // Text Color Resolve
        val typedValue = TypedValue()
        val theme = context?.theme
        theme?.resolveAttribute(android.R.attr.textColor, typedValue, true)
        val mTextColor = typedValue.data

        // Get the highlight color from the provided context and color resource ID
        val mHighlightColor = ContextCompat.getColor(context!!, R.color.actionIconColor)


        // Line chart
        lineChart.apply {
            setAutoScaleMinMaxEnabled(true)

            // Line chart x axis renderer -- double line formatting
            val xAxisRenderer = xAxis
            val rightAxis = lineChart.getTransformer(YAxis.AxisDependency.RIGHT)
            // Replaces the default renderer so newline-separated labels are split across two
            // lines.
            lineChart.setXAxisRenderer(
                CustomXAxisRenderer(lineChart.viewPortHandler, xAxisRenderer, rightAxis))

            // Line chart x axis
            lineChart.xAxis.apply {
                axisLineColor = mTextColor
                textColor = mTextColor
                textSize = 14f
                yOffset = 8f
                xOffset = 4f
                position = XAxis.XAxisPosition.BOTTOM

                // Line chart x axis labels
                if (monthArray.size > 7) {
                    labelCount = 6
                } else {
                    setLabelCount(monthArray.size, true)
                }

                // Line chart x axis value formatter
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Positions outside the label list, such as negative values or ones past
                        // the last month, get an empty label.
                        return if (value < monthArray.size && value >= 0) {
                            monthArray[value.toInt()]
                        } else {
                            ""
                        }
                    }
                }
            }

            // Line chart x axis extra bottom offset
            lineChart.extraBottomOffset = 20f

            // Line chart x axis grid lines
            lineChart.xAxis.setDrawGridLines(false)

            // Line chart y axis
            val maxDecimalValue = lineData?.yMax
            // The y maximum is truncated to an integer before rounding; the axis runs from 0 to
            // the returned value.
            val maxYAxisValue = ChartUtils.getNearestMultipleOfFive(maxDecimalValue!!.toInt())

            lineChart.axisLeft.apply {
                valueFormatter = LineChartYAxisValueFormatter()
                // Integer division before conversion: for a returned 25 the step is 5, giving
                // ticks 0, 5, 10, 15, 20, 25.
                granularity = maxYAxisValue / 5
                axisMinimum = 0f
                axisMaximum = maxYAxisValue.toFloat()
                textColor = mTextColor
                setDrawZeroLine(false)
                setDrawAxisLine(false)
            }

            lineChart.axisRight.isEnabled = false

            // Remove description
            lineChart.description.isEnabled = false

            // Hide legend
            lineChart.legend.isEnabled = false

            // Disable scrolling
            lineChart.setTouchEnabled(false)
        }
    }

    fun customizeSubscriberClarificationChart(
        context: Context,
        pieDataSet: PieDataSet,
        pieData: PieData,
        pieChart: PieChart
    ) {
        // The hole is filled with the surface colour so the pie reads as a ring on that
        // background.
        val color = ContextCompat.getColor(context, R.color.colorSurfaceWithElevation2dp)
        pieDataSet.apply {
            // Colours are given to the slices in entry order.
            setColors(
                Color.parseColor("#1DD7CE"),
                Color.parseColor("#3E6CE2"),
                Color.parseColor("#FFB02E")
            )
        }
        pieData.apply {
            setDrawValues(false)
        }
        pieChart.apply {
            setTouchEnabled(false)
            // Zero alpha hides the translucent band MPAndroidChart draws around the hole;
            // holeRadius 75 is a percentage of the pie radius.
            setTransparentCircleAlpha(0)
            setHoleColor(color)
            holeRadius = 75f
            description.isEnabled = false
            legend.isEnabled = false
        }
    }
}
