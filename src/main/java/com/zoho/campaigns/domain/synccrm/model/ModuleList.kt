/*
 * Immutable record of a module's name, display name and integer visibility.
 */
package com.zoho.campaigns.domain.synccrm.model

data class ModuleList(
    val moduleName: String,
    val moduleDisplayName: String,
    val visibility: Int
)
