/*
 * Holds one event's title, URL, description, venue and start and end times in milliseconds, and
 * flattens them into an Android Parcel. The writeToParcel method and the private Parcel
 * constructor must use the same order, four strings and then two longs, because a Parcel is read
 * by position.
 */
package com.zoho.campaigns.domain.campaign.model.advancedcampaign

import android.os.Parcel
import android.os.Parcelable

data class EventbriteInfo (
    val title: String,
    val url: String,
    val description: String,
    val venue: String,
    val fromDateMillis: Long,
    val toDateMillis: Long
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(description)
        parcel.writeString(venue)
        parcel.writeLong(fromDateMillis)
        parcel.writeLong(toDateMillis)
    }

    companion object CREATOR: Parcelable.Creator<EventbriteInfo> {
        override fun createFromParcel(parcel: Parcel): EventbriteInfo {
            return EventbriteInfo(parcel)
        }

        override fun newArray(size: Int): Array<EventbriteInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Throws a NullPointerException if any of the four strings was written as null.
     */
    private constructor(
        parcel: Parcel
    ): this(
        title = parcel.readString()!!,
        url = parcel.readString()!!,
        description = parcel.readString()!!,
        venue = parcel.readString()!!,
        fromDateMillis = parcel.readLong(),
        toDateMillis = parcel.readLong()
    )

}
