/*
 * Shows a recent campaign as a bar chart built from fixed values, with one bar per delivery
 * status, next to a status dot coloured from a resource. The host must implement Listener, or
 * onAttach throws; onDetach drops the reference. The binding is inflated in onCreateView, and
 * onActivityCreated then sets up the dot and the chart, so both setup methods depend on that
 * order.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.FragmentRecentCampaignBinding

import java.util.ArrayList

class RecentCampaignFragment : Fragment() {
    private lateinit var binding: FragmentRecentCampaignBinding
    private var listener: Listener? = null
    private var isSmallerTitleNeeded = false
    /**
     * X-axis labels indexed by bar position: x 0 is Delivered and x 3 is Bounced.
     */
    private val statusArray = arrayOf("Delivered", "Opened", "Clicked", "Bounced")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecentCampaignBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so binding is already initialized.
        initViews()
        setDataOnChart()
    }

    private fun initViews() {
        //Todo have icon for campaign status
        val color = context?.resources?.getColor(R.color.sentCampaignStatusColor)
        binding.campaignStatusDotView?.setDotColor(color!!)
    }

    private fun setDataOnChart() {
        val barEntry: MutableList<BarEntry> = ArrayList()
        // Four bars sit at x positions 0 to 3, and each matches the same index in statusArray and
        // in the colour list below. The y values are drawn as percentages.
        barEntry.add(BarEntry(0f, 93.3f))
        barEntry.add(BarEntry(1f, 45f))
        barEntry.add(BarEntry(2f, 30f))
        barEntry.add(BarEntry(3f, 4f))

        val barDataSet = BarDataSet(barEntry, "BarDataSet")
        // The colours are applied to the bars in entry order, one per bar.
        barDataSet.setColors(
            Color.parseColor("#FF1DE9B6"),
            Color.parseColor("#FFA389D4"),
            Color.parseColor("#FF04A9F5"),
            Color.parseColor("#FFF44236")
        )
        val barData = BarData(barDataSet)
        barData.barWidth = 0.8f
        // Each bar's value label gets a percent sign appended, so 93.3 is drawn as 93.3%.
        barData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return "${value}%"
            }
        })
        barData.setValueTextColor(Color.parseColor("#FFD2D4D9"))
        barData.setValueTextSize(15f)
        binding.recentCampaignChart?.setTouchEnabled(false)
        binding.recentCampaignChart?.description?.isEnabled = false
        binding.recentCampaignChart?.isAutoScaleMinMaxEnabled = true

        binding.recentCampaignChart?.legend?.isEnabled = false
        binding.recentCampaignChart?.axisLeft?.setDrawAxisLine(false)
        binding.recentCampaignChart?.axisLeft?.setDrawLabels(false)
        // Starting the left axis at zero keeps bar heights proportional to their values.
        binding.recentCampaignChart?.axisLeft?.axisMinimum = 0f

        binding.recentCampaignChart?.axisRight?.isEnabled = false
        val xAxis = binding.recentCampaignChart?.xAxis
        // A granularity of 1 keeps the x labels at whole-number steps, which the formatter below
        // turns into status names.
        xAxis?.granularity = 1f
        xAxis?.textColor = Color.parseColor("#FFD2D4D9")

        xAxis?.setDrawGridLines(false)
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // toInt truncates, so x 2.0 becomes index 2, which is Clicked.
                return statusArray[value.toInt()]
            }
        }

        val typedValue = TypedValue()
        // Resolves the theme's text colour into typedValue so that the no-data message uses it.
        context?.theme?.resolveAttribute(android.R.attr.textColor, typedValue, true)
        binding.recentCampaignChart?.setNoDataText(context?.getString(R.string.charts_label_nochartdata))
        binding.recentCampaignChart?.setNoDataTextColor(typedValue.data)
        binding.recentCampaignChart?.data = barData
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is Listener) {
            context
        } else {
            // Fails as soon as the fragment is attached to a host that does not implement
            // Listener.
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun setSmallerTitle() {
        isSmallerTitleNeeded = true
    }

    interface Listener

    companion object {

        @JvmStatic
        fun newInstance() =
            RecentCampaignFragment().apply {
                // The arguments bundle is empty, and onCreate reads nothing from it.
                arguments = Bundle().apply {
                }
            }
    }
}
