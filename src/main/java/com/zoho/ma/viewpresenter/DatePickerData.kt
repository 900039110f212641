/*
 * Pairs a filter name with an optional custom range of two Long values.
 */
package com.zoho.ma.viewpresenter

class DatePickerData(val filterName: String, val customRangeSelection: Pair<Long, Long>? = null)
