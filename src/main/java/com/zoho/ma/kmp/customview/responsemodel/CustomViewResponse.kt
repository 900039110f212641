package com.zoho.ma.kmp.customview.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomViewResponse(
    /**
     * The unique identifier of the custom view.
     */
    @SerialName("cvid")
    val cvId: String,
    /**
     * The creation time of the custom view.
     */
    @SerialName("created_time")
    val createdTime: Long,
    /**
     * Represents whether the custom view is a default view or not.
     */
    @SerialName("is_default_view")
    val isDefaultView: Boolean,
    /**
     * Represents whether the custom view is shared or not.
     */
    @SerialName("is_shared")
    val isShared: Boolean,
    /**
     * Represents whether the custom view is pinned or not.
     */
    @SerialName("has_pinned")
    val hasPinned: Boolean,
    /**
     * Represents whether the custom view is editable or not.
     */
    @SerialName("is_editable")
    val isEditable: Boolean,
    /**
     * The unique key of the custom view as a string.
     */
    @SerialName("view_unique_key")
    val viewUniqueKey: String,
    /**
     * The name of the custom view.
     */
    @SerialName("view_name")
    val viewName: String,
)
