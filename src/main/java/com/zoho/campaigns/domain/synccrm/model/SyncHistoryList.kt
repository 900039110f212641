/*
 * Holds one sync history entry as five strings and implements Parcelable so an Android Parcel can
 * carry it and rebuild it. writeToParcel and the nested Creator must handle the fields in the same
 * order. The companion CREATOR field is what the framework reads to unparcel the class.
 */
package com.zoho.campaigns.domain.synccrm.model

import android.os.Parcel
import android.os.Parcelable

data class SyncHistoryList(
    var syncId: String,
    var syncName: String,
    val status: String,
    var sectionHeaderDate: String,
    var date: String
) : Parcelable {
    /**
     * Writes the five fields in constructor order, and createFromParcel reads them back by
     * position, so adding or reordering a field means changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(syncId)
        parcel.writeString(syncName)
        parcel.writeString(status)
        parcel.writeString(sectionHeaderDate)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SyncHistoryList> {
        override fun createFromParcel(parcel: Parcel): SyncHistoryList {
            // Each read uses !!, so a parcel holding a null string throws NullPointerException
            // instead of producing an entry with a null field.
            return SyncHistoryList(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SyncHistoryList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyncHistoryList> = Creator()
    }
}
