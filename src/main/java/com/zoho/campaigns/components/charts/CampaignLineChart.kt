/*
 * Wraps the library's line chart with shared styling and two setters for dashboard screens. init,
 * run by the attribute-taking constructors, obtains and recycles the styled attributes without
 * reading any value, then applies common axis, text and touch settings. Each setter styles the
 * given data sets, builds LineData, sets x-axis spacing and formatter, fixes the left axis from
 * zero to a rounded maximum in five steps, installs the custom x-axis renderer and assigns the
 * data; render then animates or redraws. The setters override the common bottom offset, so init
 * must run before them.
 */
package com.zoho.campaigns.components.charts

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.campaigns.R
import com.zoho.campaigns.util.ChartUtils
import com.zoho.campaigns.viewpresenter.mailinglist.detail.CustomXAxisRenderer

class CampaignLineChart : LineChart {

    /**
     * This constructor skips init, so none of the shared styling is applied.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context,attrs)
    }

    fun init(context: Context,attrs: AttributeSet){
        context.obtainStyledAttributes(attrs,R.styleable.CampaignLineChart).let {
            if(it != null){
                it.recycle()
            }

        }
        setChartProperties()
    }

    //set chart properties common for all line chart types
    private fun setChartProperties(){
        val gridLineColor = ContextCompat.getColor(context,R.color.colorBackground)
        val textColorPrimary = context.getColor(R.color.appTextColor)
        extraBottomOffset = 4f
        description.isEnabled = false
        isAutoScaleMinMaxEnabled = true
        legend.isEnabled = false
        setTouchEnabled(false)
        xAxis.apply {
            granularity = 1f
            textSize = 12f
            yOffset = 16f
            axisLineColor = gridLineColor
            axisLineWidth = 1f
            textColor = textColorPrimary
            setDrawGridLines(false)
            position = XAxis.XAxisPosition.BOTTOM
        }
        axisLeft.let {
            it.valueFormatter = LineChartYAxisValueFormatter()
            // extraLeftOffset belongs to the chart, not the axis; it only sits inside this block.
            extraLeftOffset = 4f
            it.gridColor = gridLineColor
            it.gridLineWidth = 1f
            it.setDrawAxisLine(false)
            it.textColor = textColorPrimary
            it.textSize = 12f
        }
        axisRight.isEnabled = false
    }

    // set data and chart properties for dashboard contact statistics chart
    fun setDataAndPropertiesForDashboardContactStatChart(lineDataSet1: LineDataSet,lineDataSet2: LineDataSet,xAxisValueFormatter: ValueFormatter) {
        val dashboardContactStatChartContactColor = ContextCompat.getColor(context, R.color.dashboardContactStatChartContactSetColor)
        val dashboardContactStatChartDotNotMailColor = ContextCompat.getColor(context, R.color.dashboardContactStatChartDotNotMailSetColor)
        // A line needs two points, so when both sets hold a single entry, solid circles without a
        // hole mark the point; with more entries circles are off and only lines and fills show.
        val isCircleVisible = lineDataSet1.entryCount == 1 && lineDataSet2.entryCount == 1
        // setup contacts set
        lineDataSet1.color = dashboardContactStatChartContactColor
        lineDataSet1.setCircleColor(dashboardContactStatChartContactColor)
        lineDataSet1.setDrawCircles(isCircleVisible)
        lineDataSet1.setDrawCircleHole(!isCircleVisible)
        lineDataSet1.setDrawFilled(true)
        lineDataSet1.setCircleRadius(4f)
        lineDataSet1.fillColor = dashboardContactStatChartContactColor
        // fillAlpha is on the 0 to 255 scale, so the contacts fill at 20 is much fainter than the
        // do-not-mail fill at 50.
        lineDataSet1.fillAlpha = 20
        lineDataSet1.lineWidth = 2f
        // setup do not mail set
        lineDataSet2.color = dashboardContactStatChartDotNotMailColor
        lineDataSet2.setCircleColor(dashboardContactStatChartDotNotMailColor)
        lineDataSet2.setDrawCircles(isCircleVisible)
        lineDataSet2.setDrawCircleHole(!isCircleVisible)
        lineDataSet2.setDrawFilled(true)
        lineDataSet2.setCircleRadius(4f)
        lineDataSet2.fillColor = dashboardContactStatChartDotNotMailColor
        lineDataSet2.fillAlpha = 50
        lineDataSet2.lineWidth = 2f
        // setlinedata
        val dataset = LineData(lineDataSet2,lineDataSet1)
        dataset.setDrawValues(false)
        xAxis.apply {
            // Only the first set's size drives the label count: 3 entries give 3 labels, 12 give
            // 6.
            labelCount = if(lineDataSet1.entryCount < 7) lineDataSet1.entryCount else 6
            // Extra room at the start and end of the x range, in x-axis units, keeps edge points
            // and labels off the chart border.
            spaceMin = 0.05f
            spaceMax = 0.08f
            valueFormatter  = xAxisValueFormatter
        }
        val maxEntry = dataset.yMax
        // yMax is truncated to Int first; the result sets the axis top and, divided by 5 as an
        // integer, the step, so 50 gives steps of 10 and anything under 5 gives a step of 0.
        val roundOffValue = ChartUtils.getNearestMultipleOfFive(maxEntry.toInt())
        axisLeft.let {
            it.granularity = (roundOffValue/5).toFloat()
            it.axisMinimum = 0f
            it.axisMaximum = roundOffValue.toFloat()
        }
        extraBottomOffset = 20F
        // Same renderer set-up as the bar chart: built with the right-axis transformer while the
        // right axis is disabled.
        setXAxisRenderer(CustomXAxisRenderer(viewPortHandler,xAxis,getTransformer(YAxis.AxisDependency.RIGHT)))
        data = dataset
    }

    //set data and chart properties for dashboard opens by time chart
    fun setDataAndPropertiesForOpensByTimeChart(lineDataSet: LineDataSet, xAxisValueFormatter: ValueFormatter) {
        val opensByTimeChartOpenTimeSetColor = ContextCompat.getColor(context, R.color.opensByTimeColor)
        // Same single-point rule as the contact chart, applied to one set.
        val isCircleVisible =  lineDataSet.entryCount == 1
        lineDataSet.let {
            it.color = opensByTimeChartOpenTimeSetColor
            it.setCircleColor(opensByTimeChartOpenTimeSetColor)
            it.setDrawCircles(isCircleVisible)
            it.setDrawCircleHole(!isCircleVisible)
            it.setDrawFilled(true)
            it.circleRadius = 4f
            it.fillColor = opensByTimeChartOpenTimeSetColor
            it.fillAlpha = 20
            it.lineWidth = 2f
        }
        val lineData = LineData(lineDataSet)
        lineData.setDrawValues(false)
        xAxis.let {
            it.spaceMin = 0.08f
            it.spaceMax = 0.08f
            it.valueFormatter = xAxisValueFormatter
        }
        axisLeft.let {
            val maxEntry = lineData.yMax
            // Same truncate, round and divide-by-five scheme as the contact chart, so a rounded 40
            // yields a 0 to 40 axis in steps of 8.
            val roundOffValue = ChartUtils.getNearestMultipleOfFive(maxEntry.toInt())
            it.granularity = (roundOffValue / 5).toFloat()
            it.axisMinimum = 0f
            it.axisMaximum = roundOffValue.toFloat()
        }
        extraBottomOffset = 20F
        setXAxisRenderer(CustomXAxisRenderer(viewPortHandler,xAxis,getTransformer(YAxis.AxisDependency.RIGHT)))
        data = lineData
    }

    // method to render chart
    fun render(animate:Boolean){
        if(animate){
            // EaseOutBack overshoots slightly before settling, unlike the bar chart's linear
            // growth; both run for 300 ms.
            animateY(300, Easing.EaseOutBack)
        }else{
            invalidate()
        }
    }

}
