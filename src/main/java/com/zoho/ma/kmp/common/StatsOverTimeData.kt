package com.zoho.ma.kmp.common

/**
 * A class to hold a date as long and the count recorded for it
 * @property date Date in milliseconds
 * @property count Corresponding count for the given date
 */
data class StatsOverTimeData(val date: Long, val count: Long)
