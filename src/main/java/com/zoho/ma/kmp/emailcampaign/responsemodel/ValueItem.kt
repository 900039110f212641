/*
 * Serializable label-value pair; neither field has a default, so decoding requires both.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

@kotlinx.serialization.Serializable
data class ValueItem(val label: String, val value: String)
