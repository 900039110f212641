/*
 * Shows a placeholder consent-trend chart: a smooth, filled line chart fed with ten zero-valued
 * points. The binding is inflated and attached in the constructor, and setData must then be called
 * to build the entries, style the chart and assign the data. Tablets get a solid fill, other
 * devices a gradient fading from the same colour to transparent.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.MailingListDetailConsentViewBinding
import com.zoho.campaigns.ktextensions.isTablet

class MailingListDetailConsentView(context: Context) : FrameLayout(context) {

    private lateinit var binding: MailingListDetailConsentViewBinding

    init {
        binding = MailingListDetailConsentViewBinding.inflate(LayoutInflater.from(context), this , true)
    }

    fun setData(){
        binding.cubicLineChart.apply {
            // Text Color Resolve
            val mTextColor = context.getColor(R.color.appTextColorSecondary)

            // Ten points at x 0 to 9, all with y 0, draw a flat line along the bottom of the fixed
            // 0 to 60 axis.
            val lineEntries = arrayListOf(
                Entry(0f, 0f),
                Entry(1f, 0f),
                Entry(2f, 0f),
                Entry(3f, 0f),
                Entry(4f, 0f),
                Entry(5f, 0f),
                Entry(6f, 0f),
                Entry(7f, 0f),
                Entry(8f, 0f),
                Entry(9f, 0f),
            )

            // Gradient
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
               intArrayOf(context.getColor(R.color.mailingListExpiringConsentsColor), Color.TRANSPARENT)
            )

            // Line DataSet
            val lineDataSet = LineDataSet(lineEntries,"Subscribers").apply {
                color = Color.parseColor("#FF1DD5D1")
                setDrawCircles(false)
                lineWidth = 2f
                // Cubic Bezier smoothing has no visible effect on a flat line, but applies if the
                // entries change.
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setDrawFilled(true)
                // On tablets the fill is a single solid colour; elsewhere the gradient above is
                // used.
                if(context.isTablet()){
                    setFillColor(context.getColor(R.color.mailingListExpiringConsentsColor))
                } else {
                    fillDrawable = gradient
                }
            }

            // Line Data
            val lineData = LineData(lineDataSet).apply {
                setDrawValues(false)
            }

            // This is the same chart as the outer apply; its data is assigned only after the axes
            // are configured.
            binding.cubicLineChart.apply {
                description.isEnabled = false
                setAutoScaleMinMaxEnabled(true)
                legend.isEnabled = false
                setTouchEnabled(false)
                axisRight.isEnabled = false
                xAxis.isEnabled = false
                axisLeft.apply {
                    setDrawAxisLine(false)
                    // A fixed range from 0 to 60 with step 15 gives y labels at 0, 15, 30, 45 and
                    // 60, whatever the data.
                    granularity = 15f
                    axisMinimum = 0f
                    axisMaximum = 60f
                    textColor = mTextColor
                    setDrawZeroLine(false)
                }
            }

            // Set Data
            this.data = lineData
        }
    }
}
