/*
 * Holds one nullable string count with its x-axis and y-axis values, all mutable.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

data class StatsByDaysModelItem(var count : String? , var xAxisValue : String?,var yAxisValue : String?)
