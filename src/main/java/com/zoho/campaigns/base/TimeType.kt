/*
 * Selectable reporting periods, from all time to fixed recent windows.
 */
package com.zoho.campaigns.base

enum class TimeType {
    ALL_TIME, LAST_7_DAYS, LAST_30_DAYS, LAST_90_DAYS, LAST_WEEK, LAST_MONTH
}
