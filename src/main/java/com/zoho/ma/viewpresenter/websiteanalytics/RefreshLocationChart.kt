package com.zoho.ma.viewpresenter.websiteanalytics

/**
 * Reapplies the location chart for whichever text is currently selected.
 */
private fun WebsiteAnalyticsFragment.refreshLocationChart(){
    setLocationChartBasedOnSelectedText()
}
