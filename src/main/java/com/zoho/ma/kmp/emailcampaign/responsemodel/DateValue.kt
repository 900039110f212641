/*
 * Decodes a date modifier from JSON, mapping snake_case keys onto properties.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing boundary or selected keys decode as null; the other three fields are required.
 */
@Serializable
data class DateValue(
    @SerialName("modifier_label") val modifierLabel:String,
    @SerialName("modifier_type_id") val modifierTypeId:Int,
    @SerialName("boundary_start_value") val boundaryStartValue:String? = null,
    @SerialName("boundary_end_value") val boundaryEndValue:String? = null,
    @SerialName("selected_value") val selectedValue:String? = null,
    val label:String
)
