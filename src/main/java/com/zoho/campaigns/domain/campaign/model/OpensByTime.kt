/*
 * Holds the open count for one point in time, with a display label and a time in milliseconds, and
 * makes it Parcelable and sortable by that time.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable

data class OpensByTime(
    val displayDate:String,
    val dateInMillis:Long,
    val opensCount:Int
):Parcelable,Comparable<OpensByTime>{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayDate)
        parcel.writeLong(dateInMillis)
        parcel.writeInt(opensCount)
    }

    companion object CREATOR : Parcelable.Creator<OpensByTime> {
        override fun createFromParcel(parcel: Parcel): OpensByTime {
            return OpensByTime(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OpensByTime?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only dateInMillis is compared, which gives ascending order; for example, 1000 against 2000
     * yields -1. Items with equal times compare as 0 even when their label or count differ.
     */
    override fun compareTo(other: OpensByTime): Int {
        return when{
            this.dateInMillis > other.dateInMillis ->1
            this.dateInMillis < other.dateInMillis ->-1
            else -> 0
        }
    }
}
