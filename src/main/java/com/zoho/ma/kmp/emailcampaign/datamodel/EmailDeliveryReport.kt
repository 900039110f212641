/*
 * An immutable value that pairs a delivery metric's display and internal names with its percentage
 * and count.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class EmailDeliveryReport(
    val displayName: String,
    val percentage: Double,
    val name: String,
    val count: Int
)
