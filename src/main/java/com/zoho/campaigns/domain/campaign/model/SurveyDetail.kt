/*
 * A survey's name and link, plus guest and subscriber counts, each paired with how many of them
 * participated; Parcelize generates the Parcelable code.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SurveyDetail(
    val surveyName: String,
    val guestCount: Int,
    val guestParticipatedCount: Int,
    val subscriberCount: Int,
    val subscriberParticipatedCount: Int,
    val surveyUrl: String
) : Parcelable
