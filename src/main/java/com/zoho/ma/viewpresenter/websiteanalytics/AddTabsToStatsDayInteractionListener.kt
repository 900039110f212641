/*
 * Defines a two-tab pager card whose labels are chosen by tab index.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.component.chart.TabViewPagerCardView

class AddTabsToStatsDayInteractionListener : TabViewPagerCardView.ViewPagerInteractionListener {
    override fun getTabsCount(): Int = 2

    /**
     * Index 0 gets the visits label, and any other index gets the contacts label.
     */
    override fun onTabText(tabCount: Int): String = if (tabCount == 0)
        "Average Visits"
    else
        "Average Contacts Generated"

}
