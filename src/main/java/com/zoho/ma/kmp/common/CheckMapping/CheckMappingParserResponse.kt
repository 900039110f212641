/*
 * Parsed result for one module: its decoded entries and its display name, which is empty if the
 * field was absent.
 */
package com.zoho.ma.kmp.common.CheckMapping

data class CheckMappingParserResponse(
    val module: MappingModule,
    val mappings: List<BaseCheckMappingEntityObject>,
    val displayName: String
)
