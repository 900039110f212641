/*
 * Pairs a feed URL with its send schedule and an optional nextEmail value. They are written to a
 * Parcel in a fixed order: the URL, then the criteria's own fields, then nextEmail.
 */
package com.zoho.campaigns.domain.campaign.model.advancedcampaign

import android.os.Parcel
import android.os.Parcelable

data class RSSInfo(
    val feedUrl: String,
    val sendEmailCriteria: SendEmailCriteria,
    var nextEmail: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(feedUrl)
        // The criteria's fields are written inline rather than as a nested Parcelable, so the
        // constructor reads them back at this same position with
        // SendEmailCriteria.createFromParcel.
        sendEmailCriteria.writeToParcel(parcel, flags)
        parcel.writeString(nextEmail)
    }

    companion object CREATOR : Parcelable.Creator<RSSInfo> {
        override fun createFromParcel(parcel: Parcel): RSSInfo {
            return RSSInfo(parcel)
        }

        override fun newArray(size: Int): Array<RSSInfo?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(
        parcel: Parcel
    ): this(
        feedUrl = parcel.readString()!!,
        sendEmailCriteria = SendEmailCriteria.createFromParcel(parcel),
        nextEmail = parcel.readString()
    )

}
