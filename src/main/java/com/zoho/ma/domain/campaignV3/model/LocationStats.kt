/*
 * Carries a country's open count, held as text, which can be read from JSON and passed between
 * Android components as a Parcelable.
 */
package com.zoho.ma.domain.campaignV3.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so either key may be missing from the input.
 */
@Serializable
@Parcelize
data class LocationStats(
    val country: String = "",
    @SerialName("open_count")
    val openCount: String = ""
) : Parcelable
