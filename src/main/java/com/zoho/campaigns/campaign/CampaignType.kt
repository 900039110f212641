/*
 * Ten campaign kinds as a Parcelable enum, each written to a parcel by its constant name and
 * rebuilt from that name.
 */
package com.zoho.campaigns.campaign

import android.os.Parcel
import android.os.Parcelable

@Deprecated(message = "Not used anymore")
/*
Use mapper class instead
*/
enum class CampaignType: Parcelable{
    NORMAL,
    AB_TESTING,
    COUPON,
    EVENTBRITE,
    SURVEY_MONKEY,
    ZOHO_FORMS,
    ZOHO_SURVEY,
    ZOHO_WEBINAR,
    SHOPIFY,
    RSS;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<CampaignType> {
        override fun createFromParcel(parcel: Parcel): CampaignType {
            // valueOf throws on a null or an unmatched name, so reader and writer must agree.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CampaignType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignType> = Creator()
    }

}
