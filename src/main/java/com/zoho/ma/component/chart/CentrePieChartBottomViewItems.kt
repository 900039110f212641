/*
 * Plain holder for two titles and two descriptions, all nullable.
 */
package com.zoho.ma.component.chart

data class CentrePieChartBottomViewItems(
val firstTitleText: String?,
val secondTitleText: String?,
val firstDescText: String?,
val secondDescText: String?,
)
