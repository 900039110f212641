/*
 * Decodes a planner name and id; neither field has a default, so kotlinx.serialization fails when
 * either is missing.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class AssociatedPlannerDetail(val name:String,val id:String)
