/*
 * Pairs a dashboard time interval with the string resource that labels it.
 */
package com.zoho.campaigns.viewpresenter.dashboard

import com.zoho.campaigns.domain.dashboard.model.DashboardTimeInterval

data class IntervalOption(val dashboardTimeInterval: DashboardTimeInterval,
                          val optionDisplayStringResourceId: Int)
