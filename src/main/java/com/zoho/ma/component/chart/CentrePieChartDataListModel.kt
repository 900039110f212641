/*
 * Holds the state for one centre pie chart: its label, optional header detail, the labelled items,
 * an extra list with a count, optional bottom texts, and flags for shimmer and hidden percentages.
 */
package com.zoho.ma.component.chart

import com.zoho.ma.viewpresenter.planner.LabelWithPercentageViewItem

data class CentrePieChartDataListModel(
    val label: String,
    var headerDetail: ChartHeaderDetail? = null,
    var list: ArrayList<LabelWithPercentageViewItem> = ArrayList(),
    val extraList: ArrayList<LabelWithPercentageViewItem> = ArrayList(),
    val centrePieChartBottomViewItems: CentrePieChartBottomViewItems? = null,
    var showShimmer: Boolean = false,
    var hidePercentage: Boolean = false,
    var chevronImage: Int? = null,
    var extraCount: Int = 0,
)
