/*
 * Describes a user filter whose fields map to snake_case JSON keys, each wrapping a typed list of
 * values.
 */
package com.zoho.ma.kmp.emailcampaign.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing JSON key decodes as null and the filter can be
 * filled in field by field.
 */
@Serializable
data class UserFilter(
    @SerialName("module_id")
    var moduleId: Int? = null,

    @SerialName("owners")
    var owners: FilterField<List<ValueItem>>? = null,

    @SerialName("email_status")
    var emailStatus: FilterField<List<ValueItem>>? = null,

    @SerialName("email_type")
    var emailType: FilterField<List<ValueItem>>? = null,

    @SerialName("created_date")
    var createdDate: FilterField<List<DateValue>>? = null
)
