/*
 * Immutable record of an account's sync counts, status and flags; equality compares all seven
 * fields.
 */
package com.zoho.campaigns.domain.synccrm.model

data class SyncAccountInfo(
    val zuId: Int,
    val emailId: String,
    val activeSyncCount: Int,
    val remainingSyncs: Int,
    val status: String,
    val instantSyncAllowed: Boolean,
    val consentEnabled: Boolean
)
