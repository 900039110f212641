package com.zoho.campaigns.domain.contacts.model

/**
 * One field of the server's contact form, as the card scanner fills it. Ordered by sequence.
 */
data class ScannerFormFields(
    val displayName: String,
    val maxLength: Int,
    val uiType: String,
    val sequence: Int,
    val isMandatory: Boolean,
    val fieldName: String,
    val fieldId: Long
) : Comparable<ScannerFormFields> {
    override fun compareTo(other: ScannerFormFields): Int = sequence.compareTo(other.sequence)
}
