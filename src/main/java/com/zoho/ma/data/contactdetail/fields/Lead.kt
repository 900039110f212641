package com.zoho.ma.data.contactdetail.fields

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents lead details including the fields associated with it.
 * @property fieldsDetails List of field details associated with the lead
 */
@Serializable
data class Lead(
    @SerialName("fields_details") val fieldsDetails: List<FieldsDetail>  // List of fields in the lead
)
