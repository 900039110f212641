package com.zoho.ma.kmp.customview.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field lacks a default, so a response without any of these keys, customviews included,
 * fails to decode rather than giving an empty list.
 */
@Serializable
data class CustomViewListResponse(
    /**
     * The status message of the response.
     */
    @SerialName("status_message")
    val statusMessage: String,
    /**
     * The list of custom views.
     */
    @SerialName("customviews")
    val customViews: List<CustomViewResponse>,
    /**
     * The status code of the response.
     */
    @SerialName("status_code")
    val statusCode: Int
)
