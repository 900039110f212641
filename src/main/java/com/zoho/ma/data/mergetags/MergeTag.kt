package com.zoho.ma.data.mergetags

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** * Model representing a single merge tag category with its template, heading, and available tags. */
@Serializable
data class MergeTag(
    /** The template label for the merge tag category. */
    val template: String,
    /** The type of merge tag. */
    @SerialName("tag_type")
    val tagType: String,
    /** The heading/label for this merge tag category. */
    @SerialName("tag_heading")
    val tagHeading: String,
    /** List of available tag details within this category. */
    @SerialName("tag_details")
    val tagDetails: List<TagDetail>,

    @SerialName("service_type_from_server")
    val serviceTypeFromServer: Long? = null,

    val privilege: Boolean? = null,

    @SerialName("target_element")
    val targetElement: String? = null,
)
