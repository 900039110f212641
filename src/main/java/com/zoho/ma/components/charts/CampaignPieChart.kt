/*
 * Extends the MPAndroidChart pie chart as a touch-free donut with no description or legend. Its
 * setup methods each colour a caller-built PieDataSet, space its slices 2 dp apart, wrap it in
 * PieData and assign it. Colours are applied by slice index and repeat once the list runs out, so
 * a set with more slices than colours reuses them from the first.
 */
package com.zoho.ma.components.charts

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart
import com.zoho.ma.R
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet

class CampaignPieChart : PieChart {

    companion object {
        const val CAMPAIGN_PIE_CHART_CAMPAIGN_DETAIL_DELIVERED_BOUNCE_UNSENT = 0
    }

    /**
     * Created from code, the chart skips init and keeps the library's default hole and transparent
     * circle.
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

    /**
     * A zero-radius, fully transparent circle removes the translucent band around the hole. The
     * hole is filled with the elevated surface colour and takes 65% of the pie radius, leaving a
     * thin ring of slices.
     */
    private fun setDefaultProperties() {
        val background = context.getColor(R.color.colorSurfaceWithElevation2dp)
        setTouchEnabled(false)
        description.isEnabled = false
        legend.isEnabled = false
        setTransparentCircleRadius(0f)
        setTransparentCircleAlpha(0)
        setHoleColor(background)
        setHoleRadius(65f)
    }

    /**
     * Both parameters are ignored; only the default properties are applied.
     */
    fun init(context: Context, attrs: AttributeSet) {
        setDefaultProperties()
    }

    fun setPropertiesAndDataForDeliveredBounceUnSentChart(
        pieDataSet: PieDataSet,
        colors: ArrayList<Int>? = null
    ) {
        // A caller-supplied colour list is used as given; without one, teal and orange are used,
        // so a third slice would reuse teal.
        if (colors != null) {
            pieDataSet.colors = colors
        } else {
            pieDataSet.setColors(
                context.getColor(R.color.ref_teal_500),
                context.getColor(R.color.ref_orange_500)
            )
        }
        // slice spacing
        pieDataSet.setSliceSpace(2f)
        val pieData = PieData(pieDataSet)
        // Recomputes the data's value range before the chart takes it.
        pieData.notifyDataChanged()
        this.data = pieData
    }

    fun setPropertiesAndDataForESPChart(pieDataSet: PieDataSet) {
        // Five fixed colours, so a sixth slice repeats teal.
        pieDataSet.setColors(
            context.getColor(R.color.teal_500),
            context.getColor(R.color.green_500),
            context.getColor(R.color.indigo_500),
            context.getColor(R.color.blue_500),
            context.getColor(R.color.orange_500)
        )
        pieDataSet.setSliceSpace(2f)
        val pieData = PieData(pieDataSet)
        pieData.notifyDataChanged()
        this.data = pieData
    }

    fun setPropertiesAndDataForOpenByLocationChart(pieDataSet: PieDataSet) {
        // Five location colours apply in slice order and repeat from the first for a sixth slice.
        pieDataSet.setColors(
            context.getColor(R.color.opensByLocationColor1),
            context.getColor(R.color.opensByLocationColor2),
            context.getColor(
                R.color.opensByLocationColor3
            ),
            context.getColor(R.color.opensByLocationColor4),
            context.getColor(
                R.color.opensByLocationColor5
            )
        )
        pieDataSet.setSliceSpace(2f)
        val pieData = PieData(pieDataSet)
        pieData.notifyDataChanged()
        this.data = pieData
    }

    fun setPropertiesForContactsSplitChart(pieDataSet: PieDataSet) {
        // Three colours cover three slices; a fourth would reuse indigo.
        pieDataSet.setColors(
            context.getColor(R.color.indigo_500),
            context.getColor(R.color.blue_500),
            context.getColor(R.color.orange_500)
        )
        pieDataSet.setSliceSpace(2f)
        val pieData = PieData(pieDataSet)
        pieData.notifyDataChanged()
        this.data = pieData
    }
}
