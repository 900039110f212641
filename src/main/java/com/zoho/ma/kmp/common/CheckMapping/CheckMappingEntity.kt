/*
 * Plain pair of a name and an optional id, held by CheckMappingResponse.
 */
package com.zoho.ma.kmp.common.CheckMapping

data class CheckMappingEntity(
    val name: String,
    val id: String? = null
)
