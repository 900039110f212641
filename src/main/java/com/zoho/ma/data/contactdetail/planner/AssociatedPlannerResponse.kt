/*
 * Decodes a planner response whose associated_planners array becomes AssociatedPlanner items;
 * status keeps its own key name, and no field has a default, so each key must be present.
 */
package com.zoho.ma.data.contactdetail.planner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssociatedPlannerResponse(

    @SerialName("status_message")
    val statusMessage: String,

    @SerialName("status_code")
    val statusCode: Long,

    @SerialName("associated_planners")
    val associatedPlanners: List<AssociatedPlanner>,

    val status: Boolean,
)
