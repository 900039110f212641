/*
 * Describes one merge tag with its default value, a description and whether it is predefined.
 */
package com.zoho.campaigns.campaign.detail.domain.model

data class MergeTag(
    val tag: String,
    val defaultValue: String,
    val description: String,
    val isPredefined: Boolean
)
