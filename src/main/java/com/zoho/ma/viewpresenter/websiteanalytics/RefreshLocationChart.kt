/*
 * Re-renders the location chart by delegating to setLocationChartBasedOnSelectedText.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

fun WebsiteAnalyticsFragment.refreshLocationChart(){
    setLocationChartBasedOnSelectedText()
}
