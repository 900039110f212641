/*
 * Serializable holder for SMS validation results, with alert and error lists that default to
 * empty.
 */
package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.Serializable

@Serializable
class SmsValidationResults(
    val alerts: List<SmsValidationItemResponse> = emptyList(),
    val errors: List<SmsValidationItemResponse> = emptyList()
)
