/*
 * Wraps the JSON lead object; decoding fails when lead is absent.
 */
package com.zoho.ma.kmp.dashboard.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class OrgDataCollectionResponse(
    val lead: OrgDateCollectionResponse
)
