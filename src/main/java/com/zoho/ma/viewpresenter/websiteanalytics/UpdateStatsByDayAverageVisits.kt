/*
 * Sends average-visits day stats to setStatsByDayPartsData with first argument 0; the
 * contacts-generated variant uses 1.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.viewpresenter.DataState

fun WebsiteAnalyticsFragment.updateStatsByDayAverageVisits(dataState: DataState<List<StatsByDaysModelItem>>)=setStatsByDayPartsData(0,dataState)
