/*
 * Holds delivered, opened, clicked and bounced percentages as strings and parcels them in a fixed
 * order for passing between Android components.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable

data class CampaignQuickReport(val deliveredPercent: String, val openedPercent: String,
                               val clickedPercent: String, val bouncedPercent: String) : Parcelable {

    /**
     * The order of these writes sets the parcel layout; createFromParcel reads by position, so
     * reordering either side swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deliveredPercent)
        parcel.writeString(openedPercent)
        parcel.writeString(clickedPercent)
        parcel.writeString(bouncedPercent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignQuickReport> {
        override fun createFromParcel(parcel: Parcel): CampaignQuickReport {
            // All four properties are non-null, so a !! throws only when the parcel is malformed
            // or was not written by writeToParcel.
            return CampaignQuickReport(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CampaignQuickReport?> {
            return arrayOfNulls(size)
        }
    }

}
