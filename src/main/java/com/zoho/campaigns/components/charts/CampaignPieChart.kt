/*
 * Wraps the library's pie chart as a non-interactive donut with a coloured centre, plus two
 * setters that colour a given data set and assign it. The attribute-taking constructors call init,
 * which ignores the attributes and applies the hole, transparency, legend and touch defaults. Each
 * setter cycles its own palette over the slices, separates the slices by a small gap and hides
 * slice values, so the chart shows proportions only.
 */
package com.zoho.campaigns.components.charts

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.zoho.campaigns.R

class CampaignPieChart : PieChart {

    /**
     * This constructor skips init, so the hole colour, hole size and other defaults are not
     * applied.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context,attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context,attrs)
    }

    companion object {
        const val CAMPAIGN_PIE_CHART_CAMPAIGN_DETAIL_DELIVERED_BOUNCE_UNSENT = 0
    }

    // set up pie chart with default properties
    fun init(context: Context,attrs: AttributeSet){
        setDefaultProperties()
    }

    //set default chart properties
    private fun setDefaultProperties(){
        val holeColor = ContextCompat.getColor(context,R.color.colorSurfaceWithElevation2dp)
        setTouchEnabled(false)
        description.isEnabled = false
        legend.isEnabled = false
        // A zero radius and zero alpha hide the translucent ring the library draws around the
        // hole.
        setTransparentCircleRadius(0f)
        setTransparentCircleAlpha(0)
        setHoleColor(holeColor)
        // The hole takes 70 percent of the radius, leaving a thin ring of slices.
        holeRadius = 70f
    }

    // chart properties and chart data for campaign detail screen delivered bounce unsent chart
    fun setPropertiesAndDataForDeliveredBounceUnSentChart(pieDataSet: PieDataSet){
        // Colours go to slices by index and repeat, so a fourth slice would reuse the first
        // colour.
        pieDataSet.setColors(
            ContextCompat.getColor(context,R.color.halfDonutChartColorOne),
            ContextCompat.getColor(context,R.color.halfDonutChartColorTwo),
            ContextCompat.getColor(context,R.color.halfDonutChartColorThree))
        // A gap between adjacent slices so same-looking colours stay distinct.
        pieDataSet.sliceSpace = 2f
        val pieData = PieData(pieDataSet)
        pieData.setDrawValues(false)
        data = pieData
    }

    // chart properties and chart data for dashboard opens by location chart
    fun setPropertiesAndDataForOpenByLocationChart(pieDataSet: PieDataSet){
        // Five colours assigned by slice index; a sixth slice would wrap back to the first colour.
        pieDataSet.setColors(
            ContextCompat.getColor(context,R.color.opensByLocationColor1),
            ContextCompat.getColor(context,R.color.opensByLocationColor2),
            ContextCompat.getColor(context,R.color.opensByLocationColor3),
            ContextCompat.getColor(context,R.color.opensByLocationColor4),
            ContextCompat.getColor(context,R.color.opensByLocationColor5)
        )
        pieDataSet.sliceSpace = 2f
        val pieData = PieData(pieDataSet)
        pieData.setDrawValues(false)
        data = pieData
    }

}
