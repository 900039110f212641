/*
 * Shows up to four engagement figures as a bar chart with a count and a label text view for each
 * slot. setChartItems pairs each nullable data item with its fixed text views, fills the texts,
 * turns present items' percentages into bar entries, and passes them with the colors to the chart,
 * which then animates. makeInvisible and makeVisible hide or show all nine views together, and
 * setChartItems calls makeVisible first so a hidden chart reappears once data arrives.
 */
package com.zoho.ma.component.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zoho.ma.databinding.BarChartViewBinding
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.roundToOneDecimalValue
import com.zoho.ma.ktextensions.visible

import com.github.mikephil.charting.animation.Easing

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

public class BarChartView : FrameLayout {
    var binding: BarChartViewBinding

    /**
     * Passing true attaches the inflated layout to this frame directly, so no separate addView is
     * needed; each constructor repeats this because the class has no init block.
     */
    constructor(context: Context) : super(context) {
        binding = BarChartViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = BarChartViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = BarChartViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    data class BardChartViewData(
        val labelOne: BarChartCardView.LabelAndValue,
        val labelTwo: BarChartCardView.LabelAndValue,
        val labelThree: BarChartCardView.LabelAndValue,
        val labelFour: BarChartCardView.LabelAndValue
    )

    public fun makeInvisible() {
        binding.firstCount.inVisible()
        binding.secondCount.inVisible()
        binding.thirdCount.inVisible()
        binding.fourthCount.inVisible()

        binding.firstText.inVisible()
        binding.chart.inVisible()
        binding.secondText.inVisible()
        binding.thirdText.inVisible()
        binding.fourthText.inVisible()
    }

    public fun makeVisible() {
        binding.firstCount.visible()
        binding.firstText.visible()
        binding.secondCount.visible()
        binding.secondText.visible()
        binding.thirdCount.visible()
        binding.thirdText.visible()
        binding.fourthCount.visible()
        binding.fourthText.visible()
        binding.chart.visible()

    }

    @SuppressLint("SetTextI18n")
    fun setChartItems(
        labelOne: BarChartCardView.EngagementChartData?,
        labelTwo: BarChartCardView.EngagementChartData?,
        labelThree: BarChartCardView.EngagementChartData?,
        labelFour: BarChartCardView.EngagementChartData?,
        colors: List<Int>,
    ) {
        makeVisible()
        var yVals = ArrayList<BarEntry>()

        val firstItem = BarChartCardView.ChartItem(
            labelOne,
            countTextView = binding.firstCount,
            labelTextView = binding.firstText
        )

        val secondItem = BarChartCardView.ChartItem(
            labelTwo,
            countTextView = binding.secondCount,
            labelTextView = binding.secondText
        )

        val thirdItem = BarChartCardView.ChartItem(
            labelThree,
            countTextView = binding.thirdCount,
            labelTextView = binding.thirdText
        )
        val fourthItem = BarChartCardView.ChartItem(
            labelFour,
            countTextView = binding.fourthCount,
            labelTextView = binding.fourthText
        )

        // The index is the slot position, not the count of present items, so a missing slot leaves
        // a gap on the x axis: with labelTwo null, bars sit at x 0, 2 and 3.
        listOf(
            firstItem,
            secondItem,
            thirdItem,
            fourthItem
        ).forEachIndexed { index, item ->
            val isVisible = item.data != null
            // A null item hides only its label; its count view stays visible from makeVisible but
            // gets empty text.
            item.labelTextView.visibility = if (isVisible) View.VISIBLE else View.GONE
            item.labelTextView.text = item.data?.title ?: ""
            item.countTextView.text = item.data?.count ?: ""
            item.data?.let {
                // The bar height is the percentage after roundToOneDecimalValue, converted to
                // Float; items without data add no entry.
                val roundedValue = roundToOneDecimalValue(it.percentage).toFloat()
                yVals.add(BarEntry(index.toFloat(), roundedValue))
            }

        }


        // The data set gets an empty label; its colors are not set here but passed alongside it
        // below.
        val set1 = BarDataSet(yVals, "")
        set1.highLightColor = Color.rgb(255, 187, 115)
        set1.barShadowColor = Color.rgb(215, 215, 215)
        set1.barBorderColor = Color.BLACK
        set1.highLightAlpha = 120
        set1.stackLabels = arrayOf("Stack")
        // This replaces the orange highlight colour set above, so highlighted bars use black with
        // alpha 120.
        set1.highLightColor = Color.rgb(0, 0, 0)


        for (i in 0 until yVals.size) {
            val entry = yVals[i]
        }

        for (i in 0 until yVals.size) {
            val entry = yVals[i]
        }


        binding.chart.setPropertiesForEngagementStats(set1, colors)
        // Animates the bars along the y axis over 800 milliseconds with a quadratic ease-in.
        binding.chart.animateY(800, Easing.EaseInQuad)
    }
}
