/*
 * Pairs an id with a display name; ValidationItem keeps a list of these.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class ValidationValue(
    val id: String,
    val displayName: String
)
