/*
 * Pairs a date format with a sample value for that format.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class DateFormatDataModel(
    val dateFormat: String,
    val formatSampleValue: String
)
