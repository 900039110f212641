/*
 * Holds one campaign's identifying details, status, timestamps and optional quick report, and
 * makes it Parcelable so it can be passed through Android Parcels. The secondary constructor
 * rebuilds an instance by reading values in exactly the order writeToParcel writes them, so the
 * two must be changed together. Nullable Long fields and the quick report are each preceded by an
 * Int flag, 0 for absent and 1 for present, while nullable Strings rely on Parcel's own null
 * handling. isAdvanced is computed on each access from type and advancedCampaignType rather than
 * stored.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable

import com.zoho.campaigns.campaign.CampaignStatus

data class Campaign(
    val key:String,
    val name:String,
    val type:String,
    val campaignStatus: CampaignStatus,
    val createdTime:String,
    val createdDate:String,
    val zuid:String? = null,
    val folderId:String? = null,
    var sentDate:String? = null,
    var sentTime:String? = null,
    var modifiedDate:String? = null,
    var modifiedTime:String? = null,
    var updatedDate:String? = null,
    var updatedTime:String? = null,
    val createdTimeInMillis:Long,
    val sentTimeInMillis:Long? = null,
    val modifiedTimeInMillis:Long? = null,
    val updatedTimeInMillis:Long? = null,
    var advancedCampaignType:String? = null,
    var campaignQuickReport: CampaignQuickReport? = null,
    var sectionHeaderString:String? = null,
    val isHybrid:Boolean = false,
):Parcelable{

    /**
     * Because && binds tighter than ||, the null check only guards the list lookup, so type
     * "abtesting" or "rss_campaign" counts as advanced whatever advancedCampaignType holds. For
     * example, type "rss_campaign" with a null advancedCampaignType gives true.
     */
    val isAdvanced:Boolean
        get() {
            return (advancedCampaignType != null && CampaignTypes.supportedAdvancedCampaignTypes.contains(advancedCampaignType)
                    || type == CampaignTypes.AB_TESTING
                    || type == CampaignTypes.RSS)
        }

    class CampaignTypes{
        companion object {
            const val AB_TESTING:String = "abtesting"
            const val RSS:String = "rss_campaign"
            const val ZOHO_MEETING:String = "zoho_meeting"
            const val ZOHO_FORMS:String = "Zoho Forms"
            const val ZOHO_SURVEY:String = "Zoho Survey"
            const val ZOHO_WEBINAR:String = "Zoho Webinar"
            const val SURVEY_MONKEY:String = "Survey Monkey"
            const val EVENTBRITE:String = "Eventbrite"
            const val COUPON:String = "Coupon"
            const val SHOPIFY:String = "Shopify"

            /**
             * isAdvanced matches these by exact, case-sensitive string equality, so "zoho forms"
             * would not count.
             */
            val supportedAdvancedCampaignTypes = listOf(
                ZOHO_MEETING,
                ZOHO_FORMS,
                ZOHO_SURVEY,
                ZOHO_WEBINAR,
                SURVEY_MONKEY,
                EVENTBRITE,
                COUPON,
                SHOPIFY
            )
        }
    }
    /**
     * Required Strings and the status are unwrapped with !!, so a parcel holding null for any of
     * them throws here. Each nullable Long reads its flag first and only then the value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(Campaign::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        if(parcel.readInt() == 0) null else parcel.readLong(),
        if(parcel.readInt() == 0) null else parcel.readLong(),
        if(parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if(parcel.readInt() != 0) CampaignQuickReport.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(type)
        // The reader in the secondary constructor restores this value with readParcelable using
        // Campaign's class loader.
        parcel.writeParcelable(campaignStatus, flags)
        parcel.writeString(createdTime)
        parcel.writeString(createdDate)
        parcel.writeString(zuid)
        parcel.writeString(folderId)
        parcel.writeString(sentDate)
        parcel.writeString(sentTime)
        parcel.writeString(modifiedDate)
        parcel.writeString(modifiedTime)
        parcel.writeString(updatedDate)
        parcel.writeString(updatedTime)
        parcel.writeLong(createdTimeInMillis)
        // For example, a value of 1500 writes Int 1 then Long 1500, while null writes only Int 0
        // and the reader skips the Long.
        if(sentTimeInMillis == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(sentTimeInMillis)
        }
        if(modifiedTimeInMillis == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(modifiedTimeInMillis)
        }
        if(updatedTimeInMillis == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(updatedTimeInMillis)
        }
        parcel.writeString(advancedCampaignType)
        // The report is written inline with its own writeToParcel rather than writeParcelable, so
        // the reader must call CampaignQuickReport.CREATOR directly instead of readParcelable.
        if(campaignQuickReport == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            campaignQuickReport?.writeToParcel(parcel, flags)
        }
        parcel.writeString(sectionHeaderString)
        // The reader treats any nonzero Int as true.
        parcel.writeInt(if(isHybrid) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when unparcelling, and newArray returns an array of
     * nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Campaign> {
        override fun createFromParcel(parcel: Parcel): Campaign {
            return Campaign(parcel)
        }

        override fun newArray(size: Int): Array<Campaign?> {
            return arrayOfNulls(size)
        }
    }
}
