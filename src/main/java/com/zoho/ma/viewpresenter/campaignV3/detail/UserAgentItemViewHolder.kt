/*
 * Keeps the views of a user-agent report item, taken from its view binding, so adapter code can
 * reach them without repeated lookups. Every field is assigned once in init and never changes for
 * the life of the holder. The isSelectReport flag is read only during construction to show or hide
 * the bottom stats section. It is not stored, so a holder cannot change mode later.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.mikephil.charting.charts.PieChart
import com.zoho.ma.component.ReportStateView
import com.zoho.ma.components.PercentTextView
import com.zoho.ma.databinding.ViewReportUserAgentBinding
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView

/**
 * With the default isSelectReport of false, the bottom stats section is hidden.
 */
class UserAgentItemViewHolder(binding: ViewReportUserAgentBinding, isSelectReport : Boolean = false) : RecyclerView.ViewHolder(binding.root) {

    val campaignHeaderView: CampaignHeaderView
    val statLayout: LinearLayout
    val noReportView: ReportStateView
    val userAgentConstraintLayout: View
    val shimmerFrameLayout: ShimmerFrameLayout
    val userAgentChart: PieChart

    val totalStateTitle1 : TextView
    val totalStateTitle2 : TextView
    val totalStateValue1 : TextView
    val totalStateValue2 : TextView

    val headerGroup : Group
    val percentageTextView : PercentTextView
    val percentageTextLabel : TextView
    val toolTipView : ComposeView

    init {
        campaignHeaderView = binding.deliveryStatHeaderSection
        statLayout = binding.statDetail
        noReportView = binding.userAgentNoReport
        userAgentConstraintLayout = binding.userAgentConstraintLayout
        shimmerFrameLayout = binding.userAgentShimmerLayout
        userAgentChart = binding.userAgentChart

        totalStateTitle1 = binding.totalStats1Title
        totalStateTitle2 = binding.totalStats2Title
        totalStateValue1 = binding.totalStats1Value
        totalStateValue2 = binding.totalStats2Value

        headerGroup = binding.headerGroup
        percentageTextView = binding.percentageTextView
        percentageTextLabel = binding.percentageTextLabel

        toolTipView = binding.tooltipView

        // For example, true makes the section VISIBLE, while false makes it GONE, which also frees
        // its space in the layout.
        binding.bottomStatsConstraintLayout.visibility = if (isSelectReport) View.VISIBLE else View.GONE
    }
}
