/*
 * Decodes a reply whose field_propertys key holds the list of field property entries.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetFieldPropertyResponse(@SerialName("field_propertys") val fieldProperties: List<FieldPropertyResponse>)
