/*
 * Groups six text fields about a campaign into one Parcelable value that can be passed between
 * screens.
 */
package com.zoho.ma.viewpresenter.sms

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CampaignDetailArgs(
    val campKey: String,
    val campName: String,
    val status: String,
    val date: String,
    val time: String,
    val timeZone: String
) : Parcelable
