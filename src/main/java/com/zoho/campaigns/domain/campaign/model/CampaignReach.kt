/*
 * Wraps per-channel reach counts and a total, exposes them through getters and two zero checks,
 * and parcels all six ints by position.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable

class CampaignReach(private val emails: Int, private val twitter: Int, private val other: Int, private val total: Int, private val facebook: Int, private val linkedIn: Int): Parcelable {
    fun getEmails() = emails
    fun getTwitter() = twitter
    fun getOther() = other
    fun getTotal() = total
    fun getFacebook() = facebook
    fun getLinkedIn() = linkedIn

    /**
     * Ignores emails and total: this is true whenever every non-email channel is zero, so an
     * all-zero reach also counts as email-only.
     */
    fun isOnlyEmailAvailable(): Boolean {
        return twitter == 0 && other == 0 && facebook == 0 && linkedIn == 0
    }

    /**
     * total is not read; emptiness is judged from the five channel counts alone, so a nonzero
     * total with zero channels still reports empty.
     */
    fun isEmpty(): Boolean {
        return twitter == 0 && other == 0 && facebook == 0 && linkedIn == 0 && emails == 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(emails)
        parcel.writeInt(twitter)
        parcel.writeInt(other)
        parcel.writeInt(total)
        parcel.writeInt(facebook)
        parcel.writeInt(linkedIn)
    }

    companion object CREATOR : Parcelable.Creator<CampaignReach> {
        /**
         * The named arguments follow the write order in writeToParcel, with total read fourth,
         * between other and facebook.
         */
        override fun createFromParcel(parcel: Parcel): CampaignReach {
            return CampaignReach(
                    emails = parcel.readInt(),
                    twitter = parcel.readInt(),
                    other = parcel.readInt(),
                    total = parcel.readInt(),
                    facebook = parcel.readInt(),
                    linkedIn = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CampaignReach?> = arrayOfNulls(size)
    }
}
