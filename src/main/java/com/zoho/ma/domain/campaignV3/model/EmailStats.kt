/*
 * Pairs a date with its count, both strings, without serialization annotations.
 */
package com.zoho.ma.domain.campaignV3.model

data class EmailStats(
    val date: String,
    val count: String)
