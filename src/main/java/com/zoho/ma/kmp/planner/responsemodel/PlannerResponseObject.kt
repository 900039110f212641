/*
 * Serializable planner response wrapper; a missing activity key decodes to null.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class PlannerResponseObject(val activity: PlannerActivityDetailsObject? = null)
