/*
 * A serializable model mapping the JSON field breach_status to a Long.
 */
package com.zoho.ma.kmp.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LicenseBreachDetails (
    @SerialName("breach_status")
    val breachStatus: Long,
){
}
