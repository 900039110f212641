/*
 * Immutable record of one field's display name, id and type.
 */
package com.zoho.campaigns.domain.synccrm.model

data class CRMFieldList(
    val displayName: String,
    val fieldId: String,
    val fieldType: String
)
