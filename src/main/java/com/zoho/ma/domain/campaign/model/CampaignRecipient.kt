/*
 * A Parcelable campaign recipient with no fields: writing stores a single int, and reading
 * consumes that int and returns a new instance, so every round trip yields an equivalent empty
 * object.
 */
package com.zoho.ma.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable

open class CampaignRecipient : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The class carries no state; only a marker value is written.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<CampaignRecipient> {
        override fun createFromParcel(parcel: Parcel): CampaignRecipient {
            // Reads the marker so the parcel position stays aligned with what writeToParcel wrote.
            parcel.readInt()
            return CampaignRecipient()
        }

        override fun newArray(size: Int): Array<CampaignRecipient?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignRecipient> = Creator()
    }
}
