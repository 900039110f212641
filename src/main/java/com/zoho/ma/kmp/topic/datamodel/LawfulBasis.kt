/*
 * Plain lawful-basis entry: a display name and numeric consent type.
 */
package com.zoho.ma.kmp.topic.datamodel

data class LawfulBasis(
    val displayName: String,
    val consentType: Long
)
