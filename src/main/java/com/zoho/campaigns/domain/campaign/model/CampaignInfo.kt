/*
 * Carries a campaign's subject, content type and optional sender details, and flattens them into a
 * Parcel so they can be passed between Android components.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable

data class CampaignInfo(
                var subject: String,
                var contentType: CampaignContentType,
                var senderName: String? = null,
                var fromEmailAddress: String? = null,
                var replyTo: String? = null
) : Parcelable {

    /**
     * The write order here must match the reads in createFromParcel; the enum is written by name
     * so that valueOf can rebuild it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subject)
        parcel.writeString(contentType.name)
        parcel.writeString(senderName)
        parcel.writeString(fromEmailAddress)
        parcel.writeString(replyTo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignInfo> {
        override fun createFromParcel(parcel: Parcel): CampaignInfo {
            // subject and contentType are written non-null, so the !! checks hold for parcels made
            // by writeToParcel; an enum name with no match makes valueOf throw.
            return CampaignInfo(subject = parcel.readString()!!,
                    contentType = CampaignContentType.valueOf(parcel.readString()!!),
                    senderName = parcel.readString(),
                    fromEmailAddress = parcel.readString(),
                    replyTo = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CampaignInfo?> {
            return arrayOfNulls(size)
        }
    }

}
