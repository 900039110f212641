/*
 * Pairs a revenue name with its value, both kept as plain strings.
 */
package com.zoho.ma.kmp.dashboard.datamodel

data class RevenueData(
    val name: String,
    val value: String
)
