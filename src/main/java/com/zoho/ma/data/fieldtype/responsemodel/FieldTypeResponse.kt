package com.zoho.ma.data.fieldtype.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class represents container of the field type information response model from the API
 */
@Serializable
data class FieldTypeResponse(@SerialName("field_propertys") val fieldProperties: List<FieldType>)
