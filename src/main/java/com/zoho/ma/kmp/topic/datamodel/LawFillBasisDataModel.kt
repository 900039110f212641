/*
 * Holds a list of lawful-basis options and whether GDPR applies.
 */
package com.zoho.ma.kmp.topic.datamodel

data class LawFillBasisDataModel(
    val lawfulBasis: List<LawfulBasis>,
    val isGdpr: Boolean
)
