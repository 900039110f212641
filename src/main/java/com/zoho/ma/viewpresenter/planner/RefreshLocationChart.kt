/*
 * Asks the fragment to redraw its location chart for the selected text.
 */
package com.zoho.ma.viewpresenter.planner

fun refreshLocationChart(fragment: PlannerReportFragment){
    fragment.setLocationChartBasedOnSelectedText()
}
