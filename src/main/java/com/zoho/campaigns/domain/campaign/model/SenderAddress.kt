/*
 * A sender email address with a nullable domain status and an error flag, made Parcelable by
 * Parcelize.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SenderAddress(
    val emailAddress: String,
    val domainStatus: String?,
    val isError: Boolean
) : Parcelable
