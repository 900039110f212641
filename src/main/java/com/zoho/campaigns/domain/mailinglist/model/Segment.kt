/*
 * Segment holds one mailing-list segment as a CampaignRecipient and can be passed through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the seven fields in the
 * same order, because a Parcel is read back by position.
 */
package com.zoho.campaigns.domain.mailinglist.model

import android.os.Parcel
import android.os.Parcelable

import com.zoho.campaigns.domain.campaign.model.CampaignRecipient

data class Segment (
    val id : String,
    val name : String,
    val owner : String,
    var relatedMailingListName : String = "",
    val segmentStatus : String,
    val segmentCreatedTime : Long = 0,
    val segmentCriteria : String
) : CampaignRecipient(), Parcelable {

    /**
     * The write order is five strings, then the Long, then segmentCriteria last. Any change here
     * needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(owner)
        parcel.writeString(relatedMailingListName)
        parcel.writeString(segmentStatus)
        parcel.writeLong(segmentCreatedTime)
        parcel.writeString(segmentCriteria)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Segment> {
        /**
         * Reads the fields by position in the write order. Each !! throws if a string slot held
         * null.
         */
        override fun createFromParcel(parcel: Parcel): Segment {
            return Segment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Segment?> {
            return arrayOfNulls(size)
        }
    }

}
