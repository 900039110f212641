/*
 * Carries only a status code and message, with no campaign data.
 */
package com.zoho.ma.kmp.sms.datamodel

data class DeleteSmsCampaign(
    val statusCode: Long,
    val statusMessage: String,
)
