/*
 * Packs a campaign, its A content and optional B content, schedule, recipients, reports and
 * integration details into one Parcelable object so it can be passed between Android components.
 * The Parcel constructor rebuilds the object by reading values in exactly the order writeToParcel
 * writes them. Booleans travel as 0/1 ints. Each nullable object or list is preceded by a presence
 * flag, and lists also carry their size. Nested types are rebuilt through their own CREATORs, some
 * of them reached by reflection through parcelizeCreator. Adding, removing or reordering a field
 * on one side only shifts every later read and corrupts the rest of the object.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.domain.campaign.model.advancedcampaign.EventbriteInfo
import com.zoho.campaigns.domain.campaign.model.advancedcampaign.RSSInfo
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.domain.topic.model.Topic

/**
 * Only campaign and aCampaignDetail are required; every other property has a default, so callers
 * can fill it in later through the mutable vars. Because this is a data class, equals, hashCode
 * and copy cover all of these constructor properties.
 */
data class CampaignDetail(val campaign:Campaign,var isAdvance:Boolean = false, var isRecipientsPersonalized:Boolean = false
, var isGoogleAnalyticsConfigured:Boolean = false,var encodeName:String? = null, var aCampaignDetail: CampaignInfo
, var bCampaignDetail:CampaignInfo? = null, var previewOfA:String? = null, var previewOfB:String? = null, var scheduledDate:String? = null
, var scheduledTime:String? = null, var isTimeWarp:Boolean = false, var scheduledTimeZone:String? = null , var campaignAction:CampaignAction? =null,
var abSplitDetail:ABSplitDetail? = null, var recipientList:List<CampaignRecipient>? = null, var campaignReport:CampaignReport? = null, var campaignReach: CampaignReach? = null , var opensByLocations:List<OpensByLocation>? = null
, var zohoSurveyInfo:ZohoSurveyInfo? = null , var zohoFormZohoMeetingSurveyMonkeyInfo:ZohoFormZohoMeetingSurveyMonkeyInfo? = null,
var couponInfo:CouponInfo? = null, var shopifyInfo:ShopifyInfo? = null, var eventbriteInfo:EventbriteInfo? = null,
var rssInfo:RSSInfo? = null, var userAgentStats:UserAgentStats? = null, var opensByTimeList:List<OpensByTime>? = null
    ,var sentTimeZone:String? = null, var updatedTimeZone:String? = null,
        var preHeader:String? = null, var topic:Topic? = null):Parcelable{

    /**
     * Returns true when either a report or reach data is present. A detail that has only
     * opensByLocations or userAgentStats still returns false.
     */
    fun hasReport() = campaignReport != null || campaignReach != null

    /**
     * Mirrors writeToParcel step by step. A parcel written by anything else, or truncated,
     * misaligns every following read.
     */
    constructor(parcel: Parcel) : this(
        Campaign.CREATOR.createFromParcel(parcel),
        parcel.readInt()!=0,
        parcel.readInt()!=0,
        parcel.readInt()!=0,
        parcel.readString(),
        CampaignInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CampaignInfo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()!=0,
        parcel.readString(),
        if (parcel.readInt()==0) null else CampaignAction.valueOf(parcel.readString()!!),
        if(parcel.readInt() == 0) null else ABSplitDetail.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else{
            val list:ArrayList<CampaignRecipient> = arrayListOf()
            // The count comes from the size int written after the presence flag. A count of 0
            // yields an empty list, which stays distinct from a null list because null is encoded
            // by the flag alone.
            repeat(parcel.readInt()){
                // Recipients are written with writeParcelable, which stores a class tag, so they
                // must be read back with readParcelable and a class loader. The !! throws if an
                // element comes back null.
                list.add(parcel.readParcelable(CampaignDetail::class.java.classLoader)!!)
            }
            list
        },
        if (parcel.readInt() == 0) null else parcelizeCreator<CampaignReport>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CampaignReach.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else{
            val list = arrayListOf<OpensByLocation>()
            repeat(parcel.readInt()){
                // Unlike recipients, each location is written by calling its own writeToParcel
                // with no class tag, so the CREATOR must be called directly here.
                list.add(OpensByLocation.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else parcelizeCreator<ZohoSurveyInfo>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else  parcelizeCreator<ZohoFormZohoMeetingSurveyMonkeyInfo>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelizeCreator<CouponInfo>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelizeCreator<ShopifyInfo>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else EventbriteInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else RSSInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else UserAgentStats.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else{
            val list:ArrayList<OpensByTime> = arrayListOf()
            repeat(parcel.readInt()){
                list.add(OpensByTime.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelizeCreator<Topic>().createFromParcel(parcel)
    )

    // Each nullable object or list is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // campaign and aCampaignDetail are non-null, so they are written with no presence flag,
        // and the reader calls their CREATORs unconditionally.
        campaign.writeToParcel(parcel, flags)
        parcel.writeInt(if(isAdvance) 1 else 0)
        parcel.writeInt(if(isRecipientsPersonalized) 1 else 0)
        parcel.writeInt(if(isGoogleAnalyticsConfigured) 1 else 0)
        parcel.writeString(encodeName)
        aCampaignDetail.writeToParcel(parcel,flags)
        // For example, a null bCampaignDetail writes only 0; a present one writes 1 followed by
        // its own fields.
        if(bCampaignDetail == null) parcel.writeInt(0) else {parcel.writeInt(1);bCampaignDetail!!.writeToParcel(parcel,flags)}
        parcel.writeString(previewOfA)
        parcel.writeString(previewOfB)
        parcel.writeString(scheduledDate)
        parcel.writeString(scheduledTime)
        parcel.writeInt(if (isTimeWarp) 1 else 0)
        parcel.writeString(scheduledTimeZone)
        // The enum is stored by its name, and the reader rebuilds it with valueOf, which throws if
        // the name no longer matches a constant.
        if (campaignAction==null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeString(campaignAction!!.name)}
        if(abSplitDetail==null) parcel.writeInt(0) else{parcel.writeInt(1);abSplitDetail!!.writeToParcel(parcel,flags)}
        if(recipientList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // For example, two recipients write 1, then 2, then two tagged parcelables; the reader
            // uses that 2 as its repeat count.
            parcel.writeInt(recipientList!!.size)
            recipientList!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        if(campaignReport == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            campaignReport!!.writeToParcel(parcel, flags)
        }
        if(campaignReach == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            campaignReach!!.writeToParcel(parcel, flags)
        }
        // Written the same way as opensByTimeList below: flag, size, then each element's untagged
        // fields.
        if(opensByLocations == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(opensByLocations!!.size)
            opensByLocations!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if(zohoSurveyInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            zohoSurveyInfo!!.writeToParcel(parcel, flags)
        }
        if(zohoFormZohoMeetingSurveyMonkeyInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            zohoFormZohoMeetingSurveyMonkeyInfo!!.writeToParcel(parcel, flags)
        }
        if(couponInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            couponInfo!!.writeToParcel(parcel, flags)
        }
        if(shopifyInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            shopifyInfo!!.writeToParcel(parcel, flags)
        }
        if(eventbriteInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            eventbriteInfo!!.writeToParcel(parcel, flags)
        }
        if(rssInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            rssInfo!!.writeToParcel(parcel, flags)
        }
        if(userAgentStats == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            userAgentStats!!.writeToParcel(parcel, flags)
        }
        if(opensByTimeList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(opensByTimeList!!.size)
            opensByTimeList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // These strings need no presence flag because writeString already encodes null, and
        // readString returns it.
        parcel.writeString(sentTimeZone)
        parcel.writeString(updatedTimeZone)
        parcel.writeString(preHeader)
        if(topic == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            topic!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that the Android framework looks
     * up when unparcelling. newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CampaignDetail> {
        override fun createFromParcel(parcel: Parcel): CampaignDetail {
            return CampaignDetail(parcel)
        }

        override fun newArray(size: Int): Array<CampaignDetail?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * The CREATOR that @Parcelize generates for T, which Kotlin code cannot name directly.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Parcelable> parcelizeCreator(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
