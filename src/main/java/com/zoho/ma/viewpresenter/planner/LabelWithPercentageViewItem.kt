/*
 * Holds a label's name, its count and an optional percentage, all as strings.
 */
package com.zoho.ma.viewpresenter.planner

data class LabelWithPercentageViewItem(
     val name: String, val count: String, val percentage: String?
)
