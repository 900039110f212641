/*
 * Styles the campaign detail charts, with one function for each chart: a bar chart of opens,
 * clicks and unopened, a user-agent pie chart, and an opens-by-time line chart. Each function
 * takes a data set, its data and the chart, and changes only colors, labels, axes and interaction,
 * never the entries. All three charts get touch, legend and description turned off.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue

import androidx.core.content.ContextCompat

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
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.checkAndRemoveDotZeroSuffix

object CampaignDetailChartCustomizationHelper {
    fun customizeOpenClickUnOpenedChart(
        context: Context,
        barDataSet: BarDataSet,
        barData: BarData,
        barChart: BarChart
    ) {
        // Resolves the theme's text color attribute with references followed; data then holds the
        // value used for the bar value labels.
        val typedValue = TypedValue().apply {
            context.theme.resolveAttribute(
                android.R.attr.textColor,
                this,
                true
            )
        }
        val textColor = typedValue.data
        // Colors are taken by entry index in order, so the first three bars get the opens, clicks
        // and unopened colors, and any later entries reuse them cyclically.
        barDataSet.setColors(
            context.resources.getColor(
                R.color.opensColor
            ),
            context.resources.getColor(
                R.color.clicksColor
            ),
            context.resources.getColor(
                R.color.unOpenedColor
            )
        )




        barData.run {
            // Bar width is in x-axis units, so each bar fills 60% of its one-unit slot and leaves
            // a 0.4 gap.
            barWidth = 0.6f
            setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // For 45.0f the text is "45.0" passed through checkAndRemoveDotZeroSuffix,
                    // followed by "%". The value is not scaled, so entries must already be
                    // percentages.
                    return value.toString().checkAndRemoveDotZeroSuffix() + "%"
                }
            })
            setValueTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
            setValueTextSize(14f)
            setValueTextColor(textColor)
        }

        barChart.run {
            description.isEnabled = false
            legend.isEnabled = false
            setTouchEnabled(false)
            xAxis.run {
                // Axis labels are hidden, so the numbers come only from the values drawn on the
                // bars.
                setDrawLabels(false)
                setDrawGridLines(false)
                axisLineWidth = 1f
                position = XAxis.XAxisPosition.BOTTOM
            }
            axisLeft.run {
                setDrawAxisLine(false)
                setDrawLabels(false)
                // Anchors the y range at zero so that bar heights stay proportional to their
                // values.
                axisMinimum = 0f
                setDrawZeroLine(false)
                gridColor =
                    ContextCompat.getColor(context, R.color.chartAxisAndGridLineColor)
            }
            axisRight.run {
                isEnabled = false
            }
        }
    }

    fun customizeUserAgentChart(
        context: Context,
        pieDataSet: PieDataSet,
        pieData: PieData,
        pieChart: PieChart
    ) {
        // Fill color for the pie's hole, so the chart draws as a ring over this surface color.
        val surface = ContextCompat.getColor(context, R.color.colorSurfaceWithElevation2dp)

        pieDataSet.run {
            // Leaves a 2 dp gap between slices.
            this.sliceSpace = 2f
            setColors(
                context.resources.getColor(
                    R.color.userAgentColor1
                ),
                context.resources.getColor(
                    R.color.userAgentColor2
                ),
                context.resources.getColor(
                    R.color.userAgentColor3
                )
            )
        }
        pieData.run {
            // Slice values are not drawn on the pie.
            setDrawValues(false)
        }

        pieChart.run {
            setTouchEnabled(false)
            legend.isEnabled = false
            description.isEnabled = false
            // Hides the translucent circle around the hole. With a hole radius of 70% of the pie
            // radius, only the outer 30% shows as slices.
            setTransparentCircleAlpha(0)
            setHoleColor(surface)
            setHoleRadius(70f)
        }
    }

    fun customizeOpensByTimeChart(
        context: Context?,
        lineDataSet: LineDataSet,
        lineData: LineData,
        lineChart: LineChart
    ) {

        // The area under the line fades from the line's own color at the top to transparent at the
        // bottom.
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#FF1DD5D1"),
                Color.TRANSPARENT
            )
        )
        lineDataSet.run {
            color =
                Color.parseColor("#FF1DD5D1")
            setDrawCircles(
                false
            )
            fillDrawable = drawable
            setDrawFilled(true)
            lineWidth = 1.5f
        }

        lineData.run {
            setDrawValues(false)
        }

        // Starts at 0 and is replaced below. If context is null, no attribute is resolved and the
        // TypedValue's unset data is used.
        var textColor: Int = 0
        TypedValue().apply {
            context?.theme?.resolveAttribute(
                android.R.attr.textColorSecondary,
                this,
                true
            )
            // A nonzero resourceId means the attribute points to a color resource, such as a state
            // list, which is loaded by id; otherwise data already holds the literal color.
            textColor = if (resourceId != 0 && context != null) {
                ContextCompat.getColor(context, resourceId)
            } else {
                data
            }
        }
        lineChart.apply {
            description.isEnabled = false
            setAutoScaleMinMaxEnabled(true)
            legend.isEnabled = false
            setTouchEnabled(false)

            xAxis.run {
                this.textColor = textColor
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
            }

            axisLeft.run {
                setDrawAxisLine(false)
                // With the range 0 to at least 1500, labels fall at multiples of 500.
                granularity = 500f
                axisMinimum = 0f
                // Keeps the top of the axis at 1500 or above: a yMax of 900 gives 1500, and a yMax
                // of 2300 gives 2300.
                axisMaximum = maxOf(1500f, lineData.yMax)
                this.textColor = textColor
                setDrawZeroLine(false)
            }
            axisRight.run {
                // Only the left axis is drawn, with labels in the secondary text color.
                isEnabled = false
            }
        }
    }


}
