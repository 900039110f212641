/*
 * Holds the sort and filter choices for a campaign list in a mutable data class that implements
 * Parcelable, so it can be passed between Android components. writeToParcel writes the fields in a
 * fixed order and createFromParcel reads them back in that same order, so any field change has to
 * be made in both places. The nullable times are written as a presence flag followed by the value.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.campaign.CampaignStatus

data class FilterOptions(
    var sortByType: SortByType = SortByType.RECENTLY_CREATED,
    var status: CampaignStatus? = CampaignStatus.Sent,
    var campaignType:String? = null,
    var fromTime:Long? = null,
    var toTime:Long? = null,
    var zuid:String? = null,
    var folderId: String? = null
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name and restored with valueOf, which throws if the name does
        // not match a SortByType constant.
        parcel.writeString(sortByType.name)
        parcel.writeParcelable(status, flags)
        parcel.writeString(campaignType)
        // writeLong has no way to encode null, so a 1/0 flag comes first; for example, fromTime =
        // 5 writes 1 then 5, while null writes only 0.
        if (fromTime!=null){
            parcel.writeInt(1)
            parcel.writeLong(fromTime!!)
        }else{
            parcel.writeInt(0)
        }
        if (toTime!=null){
            parcel.writeInt(1)
            parcel.writeLong(toTime!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(zuid)
        parcel.writeString(folderId)
    }

    companion object CREATOR : Parcelable.Creator<FilterOptions> {
        override fun createFromParcel(parcel: Parcel): FilterOptions {
            // The arguments are read in exactly the order writeToParcel wrote them, and each flag
            // decides whether a Long follows it.
            return FilterOptions(
                SortByType.valueOf(parcel.readString()!!),
                parcel.readParcelable(FilterOptions::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt()==0) null else parcel.readLong(),
                if (parcel.readInt()==0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FilterOptions?> {
            return arrayOfNulls(size)
        }
    }

}
