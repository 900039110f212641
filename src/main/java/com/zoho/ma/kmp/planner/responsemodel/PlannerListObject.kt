/*
 * Holds one planner entry from a list response, decoded by kotlinx.serialization from the
 * snake_case JSON keys given in each SerialName.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isCrmIntegrated has a default, so it may be absent or null; if any other key is missing,
 * decoding fails.
 */
@Serializable
data class PlannerListObject(
    @SerialName("planner_id")
    val plannerId: String,
    @SerialName("created_time")
    val createdTime: Long,
    @SerialName("is_crm_integrated")
    val isCrmIntegrated: Boolean? = null,
    @SerialName("modified_time")
    val modifiedTime: Long,
    @SerialName("planner_name")
    val plannerName: String,
    @SerialName("user_name")
    val userName: String,
    @SerialName("planner_type")
    val plannerType: Int,
    @SerialName("modified_by")
    val modifiedBy: Long,
    @SerialName("created_by")
    val createdBy: Long,
    @SerialName("status")
    val status: Int,
    @SerialName("visitor_type")
    val visitorType: String
)
