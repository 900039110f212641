/*
 * Holds a folder's id, name, owner and item counts, and implements Parcelable by hand.
 * writeToParcel and createFromParcel must keep the same order, three strings then five ints, so
 * adding or reordering a property means changing both.
 */
package com.zoho.campaigns.domain.folder.model

import android.os.Parcel
import android.os.Parcelable

data class Folder
    (
    var id : String,
    var name : String,
    var ownerZuId : String,
    var count: Int = 0,
    val campaignCount : Int = 0,
    val listCount : Int = 0,
    val smsCount : Int = 0,
    val socialCount : Int = 0
) :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(ownerZuId)
        parcel.writeInt(count)
        parcel.writeInt(campaignCount)
        parcel.writeInt(listCount)
        parcel.writeInt(smsCount)
        parcel.writeInt(socialCount)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Each string read uses !!, so a parcel that holds a null where a string is expected throws
    // NullPointerException.
    companion object CREATOR : Parcelable.Creator<Folder> {
        override fun createFromParcel(parcel: Parcel): Folder {
            return Folder(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Folder?> {
            return arrayOfNulls(size)
        }
    }
}
