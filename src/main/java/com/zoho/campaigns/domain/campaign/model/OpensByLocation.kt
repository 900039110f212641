/*
 * Pairs a location name with its open count and makes the pair Parcelable, writing the name first
 * and then the count.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable

data class OpensByLocation(val locationName:String,
                      val locationCount:Int):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locationName)
        parcel.writeInt(locationCount)
    }

    companion object CREATOR : Parcelable.Creator<OpensByLocation> {
        override fun createFromParcel(parcel: Parcel): OpensByLocation {
            // The read order must match writeToParcel: first the string, then the int.
            return OpensByLocation(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OpensByLocation?> {
            return arrayOfNulls(size)
        }
    }
}
