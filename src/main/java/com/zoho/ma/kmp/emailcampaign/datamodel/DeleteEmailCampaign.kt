/*
 * Carries a delete result's status code and message, plus optional planner details that default to
 * null.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class DeleteEmailCampaign(
    val statusCode: Int,
    val statusMessage: String,
    val plannerId: String? = null,
    val plannerName: String? = null,
)
