/*
 * Pairs a CampaignStatus with optional custom status text so both can be passed between Android
 * components as a single Parcelable.
 */
package com.zoho.campaigns.viewpresenter.campaign

import android.os.Parcel
import android.os.Parcelable

import com.zoho.campaigns.campaign.CampaignStatus

data class CampaignStatusObject(val campaignStatus: CampaignStatus, var customCampaignStatus:String? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CampaignStatusObject> {
        override fun createFromParcel(parcel: Parcel): CampaignStatusObject {
            return CampaignStatusObject(parcel.readParcelable(CampaignStatusObject::class.java.classLoader) as CampaignStatus,parcel.readString())
        }

        override fun newArray(size: Int): Array<CampaignStatusObject?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the status, then the text. createFromParcel must read them back in exactly this
     * order. A null customCampaignStatus is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(campaignStatus, flags)
        parcel.writeString(customCampaignStatus)
    }

}
