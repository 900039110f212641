/*
 * Holds one deal linked to a contact, decoded by kotlinx.serialization, with SerialName mapping
 * snake_case JSON keys to properties.
 */
package com.zoho.ma.data.contactdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssociatedDeal(
    @SerialName("created_time")
    val createdTime: Long,
    @SerialName("deal_stage")
    val dealStage: String,
    @SerialName("expected_revenue")
    val expectedRevenue: String,
    @SerialName("closing_probability")
    val closingProbability: String,
    @SerialName("total_amount")
    val totalAmount: String,
    @SerialName("deal_name")
    val dealName: String,
    @SerialName("days_to_close")
    val daysToClose: String,
    @SerialName("deal_id")
    val dealID: String,
    @SerialName("created_by")
    val createdBy: String,
    @SerialName("deal_type")
    val dealType: String = "None"
)
