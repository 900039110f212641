/*
 * Holds one tab's visibility flag and two maps from action name to allowed flag, one for the
 * user's own items and one for others' items, and moves them through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same field order: the visibility int
 * first, then each map as a size followed by that many key and int pairs.
 */
package com.zoho.campaigns.domain.role.model

import android.os.Parcel
import android.os.Parcelable

data class Privilege(
    val tabVisibility: Boolean,
    val selfActionPrivilegeHashMap: HashMap<String, Boolean>,
    val othersActionPrivilegeHashMap: HashMap<String, Boolean>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (tabVisibility) 1 else 0)
        // The count goes before the entries so the reader knows how many pairs to read back.
        parcel.writeInt(selfActionPrivilegeHashMap.size)
        for ((key, value) in selfActionPrivilegeHashMap) {
            parcel.writeString(key)
            parcel.writeInt(if (value) 1 else 0)
        }
        parcel.writeInt(othersActionPrivilegeHashMap.size)
        for ((key, value) in othersActionPrivilegeHashMap) {
            parcel.writeString(key)
            parcel.writeInt(if (value) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Privilege> {
        // Keys are stored exactly as read from the parcel, without substituting missing ones.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Privilege {
            val tabVisibility = parcel.readInt() != 0
            // The size is also the map's initial capacity; with a size of 0 the loop reads nothing
            // and the map stays empty.
            val selfSize = parcel.readInt()
            val selfMap = HashMap<String?, Boolean>(selfSize)
            repeat(selfSize) {
                selfMap[parcel.readString()] = parcel.readInt() != 0
            }
            val othersSize = parcel.readInt()
            val othersMap = HashMap<String?, Boolean>(othersSize)
            repeat(othersSize) {
                othersMap[parcel.readString()] = parcel.readInt() != 0
            }
            return Privilege(
                tabVisibility,
                selfMap as HashMap<String, Boolean>,
                othersMap as HashMap<String, Boolean>
            )
        }

        override fun newArray(size: Int): Array<Privilege?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Privilege> = Creator()
    }
}
