/*
 * Card view that shows a pie chart with hard- and soft-bounce percentage texts under a header, and
 * switches between three states: a shimmer while loading, the chart content, or a no-report view.
 * Each state method sets the visibility of all three areas, so whichever was called last decides
 * what is shown. Callers pass data through setChartData, then call invalidateChart or animateY to
 * redraw it.
 */
package com.zoho.ma.component.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zoho.ma.component.BaseMaterialCardView
import com.zoho.ma.databinding.ViewCmpDeliveryStatBinding
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieDataSet

class HalfPieChartCardView : BaseMaterialCardView {

    /**
     * Set in each constructor; all three inflate the same layout, so every view reached through it
     * exists once construction ends.
     */
    private val binding: ViewCmpDeliveryStatBinding

    constructor(context: Context) : super(context) {
        // inflate(..., true) already attaches the root to this view
        binding = ViewCmpDeliveryStatBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewCmpDeliveryStatBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = ViewCmpDeliveryStatBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }


    /**
     * Replays the chart's vertical entry animation over 800 ms with linear easing.
     */
    fun animateY() {
        binding.deliveredBounceUnSentChart.animateY(800, Easing.Linear)
    }

    /**
     * Only the percent-sign views are hidden; the values set through setHardBounceValue and
     * setSoftBounceValue stay visible.
     */
    fun hidePercentage() {
        binding.hardBouncePercentageText.percentText.visibility = View.GONE
        binding.softBouncePercentageText.percentText.visibility = View.GONE
    }

    fun invalidateChart() {
        binding.deliveredBounceUnSentChart.invalidate()
    }

    /**
     * Hands the data set and optional colour list to a chart extension; the chart is not redrawn
     * here, so call invalidateChart or animateY afterwards.
     */
    fun setChartData(pieSet: PieDataSet, colors: ArrayList<Int>? = null) {
        binding.deliveredBounceUnSentChart.setPropertiesAndDataForDeliveredBounceUnSentChart(
            pieSet, colors
        )
    }

    fun setHardBounceValue(percentage: String) {
        binding.hardBouncePercentageText.percentValue.text = percentage
    }

    fun setSoftBounceValue(percentage: String) {
        binding.softBouncePercentageText.percentValue.text = percentage
    }

    fun setTitle(title: String) {
        binding.headerSection.headerTextView.text = title
    }

    /**
     * The shimmer is stopped before it is hidden, so its animation does not keep running out of
     * sight.
     */
    fun showContentView() {
        binding.apply {
            with(deliveredBounceUnSentConstraintLayout) {
                visibility = View.VISIBLE
            }
            with(deliveryNoReport) {
                root.visibility = View.GONE
            }

            with(deliveryShimmerLayout) {
                stopShimmer()
                visibility = View.GONE
            }
        }
    }

    fun showNoReport() {
        binding.apply {
            with(deliveredBounceUnSentConstraintLayout) {
                visibility = View.GONE
            }
            with(deliveryNoReport) {
                root.visibility = View.VISIBLE
            }
            with(deliveryShimmerLayout) {
                stopShimmer()
                visibility = View.GONE
            }
        }
    }

    /**
     * The content is made INVISIBLE rather than GONE, so it still takes up its space and the card
     * does not change size when the content appears.
     */
    fun showShimmer() {
        binding.apply {
            with(deliveryShimmerLayout) {
                visibility = View.VISIBLE
                startShimmer()
            }
            deliveryNoReport.root.visibility = View.GONE

            deliveredBounceUnSentConstraintLayout.visibility = View.INVISIBLE
        }
    }

}
