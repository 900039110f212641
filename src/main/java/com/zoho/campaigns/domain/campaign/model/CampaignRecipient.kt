/*
 * Open Parcelable for campaign recipients that has no fields of its own.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable

open class CampaignRecipient() : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CampaignRecipient> {
        override fun createFromParcel(parcel: Parcel): CampaignRecipient {
            // Reads the int written by writeToParcel to keep the parcel position aligned; the
            // value is not checked, and a plain CampaignRecipient is returned.
            parcel.readInt()
            return CampaignRecipient()
        }

        override fun newArray(size: Int): Array<CampaignRecipient?> {
            return arrayOfNulls(size)
        }
    }

}
