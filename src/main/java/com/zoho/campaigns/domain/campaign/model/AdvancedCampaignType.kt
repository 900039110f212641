/*
 * Lists the advanced campaign kinds and lets each be passed in a Parcel: writeToParcel stores the
 * constant name, and CREATOR restores it with valueOf.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable

enum class AdvancedCampaignType : Parcelable {
    ZOHO_SURVEY,
    ZOHO_FORMS,
    SURVEY_MONKEY,
    EVENTBRITE,
    COUPON,
    SHOPIFY,
    RSS,
    ZOHO_MEETING;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdvancedCampaignType> {
        override fun createFromParcel(parcel: Parcel): AdvancedCampaignType {
            // valueOf throws IllegalArgumentException for a name that matches no constant, so
            // renaming or removing a constant breaks reading parcels that hold the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AdvancedCampaignType?> {
            return arrayOfNulls(size)
        }
    }
}
