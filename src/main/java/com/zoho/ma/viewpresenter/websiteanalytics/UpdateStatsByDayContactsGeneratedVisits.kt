/*
 * Sends contacts-generated day stats to setStatsByDayPartsData with first argument 1; the
 * average-visits variant uses 0.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.ma.viewpresenter.DataState

fun WebsiteAnalyticsFragment.updateStatsByDayContactsGeneratedVisits(dataState: DataState<List<StatsByDaysModelItem>>)=setStatsByDayPartsData(1,dataState)
