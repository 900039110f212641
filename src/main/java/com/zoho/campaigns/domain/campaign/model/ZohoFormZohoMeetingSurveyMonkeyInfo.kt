/*
 * Immutable Parcelable pair of a name and a preview string, generated by Parcelize.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZohoFormZohoMeetingSurveyMonkeyInfo(
        val name : String,
        val preview : String
) : Parcelable
