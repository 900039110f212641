/*
 * Kotlinx-serializable model of a privilege response, mapping snake_case JSON keys onto
 * properties.
 */
package com.zoho.ma.data.portal.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any absent key decodes to null.
 */
@Serializable
data class PrivilegeDetails(
    @SerialName("link_to_store")
    val linkToStore: String? = null,
    @SerialName("current_plan")
    val currentPlan: CurrentPlan? = null,
    @SerialName("license_based_privileges")
    val licenseBasedPrivileges: Map<String, Map<String, PrivilegeFeature>>? = null,
    val plans: Map<String, Int>? = null
)
