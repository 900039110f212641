/*
 * Pairs a role name with its Privilege entries, keyed by string.
 */
package com.zoho.campaigns.domain.role.model

data class Role(
    val roleName: String,
    val privilegeHashMap: HashMap<String, Privilege>
)
