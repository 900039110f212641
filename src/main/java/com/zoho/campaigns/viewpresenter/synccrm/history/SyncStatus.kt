package com.zoho.campaigns.viewpresenter.synccrm.history

import android.os.Parcel
import android.os.Parcelable

open class SyncStatus(val name: String) : Parcelable {
    companion object {
        /**
         * The constant names differ from their string values, for example ACTIVE is "completed".
         * getSyncStatus matches the values, not the names.
         */
        const val ACTIVE = "completed"
        const val INCOMPLETE = "inactive"
        const val INACTIVE = "disabled"
        const val UNKNOWN = "Unknown"

        @JvmField
        val CREATOR: Parcelable.Creator<SyncStatus> = Creator()

        fun getSyncStatus(value: String): SyncStatus {
            return when (value) {
                ACTIVE -> Active
                INCOMPLETE -> InComplete
                INACTIVE -> InActive
                else -> Unknown(value)
            }
        }

    }

    object Active: SyncStatus(ACTIVE)
    object InComplete:SyncStatus(INCOMPLETE)
    object InActive:SyncStatus(INACTIVE)
    class Unknown(val unknownValue: String):SyncStatus(UNKNOWN)

    class Creator : Parcelable.Creator<SyncStatus> {
        override fun createFromParcel(parcel: Parcel): SyncStatus {
            // Only name is written, so this maps it back through getSyncStatus to Active,
            // InComplete, InActive or Unknown. Compare name after a round trip, and expect
            // unknownValue to be gone.
            return getSyncStatus(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SyncStatus?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
