/*
 * Holds one planner entry decoded by kotlinx.serialization from the snake_case keys planner_id and
 * planner_name.
 */
package com.zoho.ma.data.contactdetail.planner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssociatedPlanner(

    @SerialName("planner_id")
    val plannerID: String,

    @SerialName("planner_name")
    val plannerName: String,
)
