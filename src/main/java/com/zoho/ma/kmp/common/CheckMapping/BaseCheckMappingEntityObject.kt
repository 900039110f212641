/*
 * Open serializable base type for the entries that CheckMappingParser decodes.
 */
package com.zoho.ma.kmp.common.CheckMapping

import kotlinx.serialization.Serializable

@Serializable
open class BaseCheckMappingEntityObject
