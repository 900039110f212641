/*
 * Holds three nullable, mutable visitor counts (total, known, anonymous) with data-class equality
 * and copying.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

data class PlannerHeaderContainer(var totalVisitors: Long?, var knownVisitors: Long?, var anonymousVisitors: Long?)
