package com.zoho.campaigns.viewpresenter.dashboard

import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.campaigns.domain.dashboard.model.CampaignActivity

class DashboardFragmentUpdateCampaignStatFormatter(
    private val activities: List<CampaignActivity>
): ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // The index is truncated, so 2.7 shows activities[2].date. A value of -1 or below, or any
        // value at or past the size, shows no label.
        if (value < activities.size)
            if (value.toInt() >= 0) return activities[value.toInt()].date
        return ""
    }
}
