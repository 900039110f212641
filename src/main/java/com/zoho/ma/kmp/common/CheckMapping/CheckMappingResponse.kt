/*
 * One module's entries as name and id pairs, together with its display name.
 */
package com.zoho.ma.kmp.common.CheckMapping

data class CheckMappingResponse(
    val module: MappingModule,
    val mappings: List<CheckMappingEntity>,
    val displayName: String
)
