/*
 * Holds a conversion's sign, conversion value and value, all kept as strings with no numeric
 * parsing here.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class NextStageConversion(
    val sign: String,
    val conversionValue: String,
    val value: String
)
