/*
 * Holds the start and end date strings that dashboard report requests send to the server.
 */
package com.zoho.ma.kmp.dashboard

open class BaseDashboardPayload(
    val startDate:String,
    val endDate:String
) {
}
