/*
 * An exception listing missing field names, with the message defaulting to "missing_fields: " plus
 * that list.
 */
package com.zoho.ma.kmp.common

data class JsonDecodingException(val missingFields: List<String>, override val message: String = "missing_fields: $missingFields") : Exception() {
}
