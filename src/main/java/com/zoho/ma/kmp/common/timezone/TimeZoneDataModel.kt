/*
 * Holds one time zone's offset, label, name and short name as strings.
 */
package com.zoho.ma.kmp.common.timezone

data class TimeZoneDataModel(val offset:String,val timezoneLabel:String,val name:String,val shortName:String)
