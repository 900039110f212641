/*
 * Status response root whose activity key is required, unlike PlannerResponseObject's nullable
 * activity.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class PlannerStatusResponseObject(val activity: PlannerStatusDetailObject, )
