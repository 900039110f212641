/*
 * Holds the schedule for RSS emails: a time zone, a basis, a time, an everyN count, days, an
 * advanced flag, and optional when and date values. It is written to and read from a Parcel field
 * by field, and both sides must keep the same order.
 */
package com.zoho.campaigns.domain.campaign.model.advancedcampaign

import android.os.Parcel
import android.os.Parcelable

data class SendEmailCriteria(
    val timeZone: String,
    val rssBasis: String,
    val rssTime: String,
    val everyN: Int,
    val rssDays: String,
    val isAdvanced: Boolean,
    val rssWhen: String?,
    val rssDate: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeZone)
        parcel.writeString(rssBasis)
        parcel.writeString(rssTime)
        parcel.writeInt(everyN)
        parcel.writeString(rssDays)
        // The flag is stored as an int, 1 or 0, and the constructor turns any nonzero value back
        // into true.
        parcel.writeInt(if(isAdvanced) 1 else 0)
        // rssWhen and rssDate may be null, since writeString accepts null and readString returns
        // it. That is why only these two are read without a non-null assertion.
        parcel.writeString(rssWhen)
        parcel.writeString(rssDate)
    }

    companion object CREATOR : Parcelable.Creator<SendEmailCriteria> {
        override fun createFromParcel(parcel: Parcel): SendEmailCriteria {
            return SendEmailCriteria(parcel)
        }

        override fun newArray(size: Int): Array<SendEmailCriteria?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(
        parcel: Parcel
    ) : this(
        timeZone = parcel.readString()!!,
        rssBasis = parcel.readString()!!,
        rssTime = parcel.readString()!!,
        everyN = parcel.readInt(),
        rssDays = parcel.readString()!!,
        isAdvanced = parcel.readInt() != 0,
        rssWhen = parcel.readString(),
        rssDate = parcel.readString()
    )
}
