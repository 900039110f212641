/*
 * Wraps the time zone models so they are delivered as one result.
 */
package com.zoho.ma.kmp.common.timezone

data class TimeZoneDataModelList(val list:List<TimeZoneDataModel>)
