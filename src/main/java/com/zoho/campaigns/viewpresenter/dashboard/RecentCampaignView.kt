/*
 * Shows a recent-campaign card: it inflates its layout, colors the status dot and fills a bar
 * chart with four fixed percentage bars labeled by status. All three constructors run the same
 * inflate-then-init steps. Inflation must come first, because initBarChart finds the chart by id
 * inside the inflated layout. The bar value text and the x-axis labels share one color, resolved
 * from the theme's secondary text color.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.campaigns.R
import com.zoho.campaigns.components.StatusDotView

class RecentCampaignView : FrameLayout {

    /**
     * Indexed by each bar's x position, 0 to 3, so its order must match the entries built in
     * initBarChart.
     */
    private val statusArray = arrayOf("Delivered", "Opened", "Clicked", "Bounced")

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_recent_campaign, this, true)
        findViewById<StatusDotView>(R.id.campaignStatusDotView)?.setDotColor(context.resources.getColor(R.color.sentCampaignStatusColor))

        initBarChart()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_recent_campaign, this, true)
        findViewById<StatusDotView>(R.id.campaignStatusDotView)?.setDotColor(context.resources.getColor(R.color.sentCampaignStatusColor))

        initBarChart()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_recent_campaign, this, true)
        findViewById<StatusDotView>(R.id.campaignStatusDotView)?.setDotColor(context.resources.getColor(R.color.sentCampaignStatusColor))

        initBarChart()
    }

    private fun initBarChart() {
        val chart = findViewById<BarChart>(R.id.recentCampaignChart)

        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(android.R.attr.textColorSecondary, typedValue, true)
        // With resolveRefs true, a reference to a color resource leaves a nonzero resourceId to
        // read through ContextCompat; otherwise data already holds the raw color value.
        val barTextColor = if (typedValue.resourceId != 0) ContextCompat.getColor(context, typedValue.resourceId) else typedValue.data

        val values = ArrayList<BarEntry>()
        values.add(BarEntry(0f, 93.3f))
        values.add(BarEntry(1f, 45f))
        values.add(BarEntry(2f, 30f))
        // These x values double as indices into statusArray, so a fifth entry would need a fifth
        // label.
        values.add(BarEntry(3f, 4f))

        val barDataSet = BarDataSet(values, "BarDataSet")
        // Colors are applied to the entries in order, one per bar.
        barDataSet.setColors(
            Color.parseColor("#FF1DE9B6"),
            Color.parseColor("#FFA389D4"),
            Color.parseColor("#FF04A9F5"),
            Color.parseColor("#FFF44236")
        )

        val data = BarData(barDataSet)
        // Bars sit 1 unit apart, so a width of 0.8 leaves a 0.2 gap between neighbours.
        data.barWidth = 0.8f

        data.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Float formatting keeps a decimal, so 93.3f shows as "93.3%" and 45f as "45.0%".
                return "$value%"
            }
        })

        data.setValueTextColor(barTextColor)
        data.setValueTextSize(15f)

        chart.setTouchEnabled(false)
        chart.description.setEnabled(false)
        chart.setAutoScaleMinMaxEnabled(true)

        chart.legend.isEnabled = false
        val leftAxis = chart.axisLeft
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawLabels(false)
        // Pins the baseline at zero so bar heights stay proportional, and the 4% bar stays small
        // rather than vanishing.
        leftAxis.axisMinimum = 0f

        chart.axisRight.isEnabled = false

        val xAxis = chart.xAxis
        // Keeps labels on whole x values, so the formatter below receives exact indices.
        xAxis.granularity = 1f
        xAxis.textColor = barTextColor
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Each bar's x index maps to its status label
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // toInt truncates, so 2.0 maps to "Clicked".
                return statusArray[value.toInt()]
            }
        }

        chart.setData(data)
        // Pads the x range by half a bar so the first and last bars are not clipped.
        chart.setFitBars(true)
        // Runs after setData so the 1000 ms rise has bars to animate.
        chart.animateY(1000, Easing.EaseOutBack)
    }
}
