/*
 * Pairs an associated planner's id with its name, both as plain strings.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class ValidateDelete(val associatedPlannerId: String,val associatedPlannerName: String )
