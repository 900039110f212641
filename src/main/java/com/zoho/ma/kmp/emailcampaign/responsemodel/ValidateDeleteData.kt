/*
 * Name and id pair with no defaults, so decoding fails if either is absent.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class ValidateDeleteData(
    val name: String,
    val id: String
)
