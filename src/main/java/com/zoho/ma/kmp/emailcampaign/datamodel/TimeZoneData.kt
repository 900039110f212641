/*
 * Holds a user time zone string alongside its short and display names.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class TimeZoneData(val userTimeZone: String,val shortName: String,val displayName: String)
