/*
 * Topic record with a required id and name and four optional fields that default to null, made
 * parcelable through Parcelize.
 */
package com.zoho.campaigns.domain.topic.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Topic (
    val id : String,
    val name : String,
    val desc : String? = null,
    val primaryList : String? = null,
    val productId : String? = null,
    val productName : String? = null) :Parcelable
