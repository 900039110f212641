/*
 * Holds new and returning visitor counts; either count may be null.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

data class NewVsReturningModelItem(
	val newVisitors: Long?,
	val returningVisitors: Long?
)
