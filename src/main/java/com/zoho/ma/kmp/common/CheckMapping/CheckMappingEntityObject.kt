/*
 * Serializable name and optional id entry that extends BaseCheckMappingEntityObject, so a parser
 * can decode into it.
 */
package com.zoho.ma.kmp.common.CheckMapping

import kotlinx.serialization.Serializable

@Serializable
class CheckMappingEntityObject(
    val name: String,
    val id: String? = null
): BaseCheckMappingEntityObject()
