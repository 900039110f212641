/*
 * Holds one A/B split test's settings and the sent, open and click counts for each variant. It can
 * be passed between Android components as a Parcel. Parcel values are read back by position, not
 * by name, so writeToParcel and createFromParcel must keep exactly the same field order.
 */
package com.zoho.campaigns.domain.campaign.model

import android.os.Parcel
import android.os.Parcelable
import com.zoho.campaigns.campaign.ABTestType

data class ABSplitDetail(
    val aChildCampaignKey: String,
    val bChildCampaignKey: String,
    val splitPercentage: String,
    val aPercentage: String,
    val bPercentage: String,
    val remainingPercentage: String,
    val testDuration: String,
    val testingWith: ABTestType,
    val winnerType: String,
    val winner: String?,
    val tiePreference: String?,
    val testingStatus: String?,
    val aSentOnTime: String?,
    val bSentOnTime: String?,
    var aSentCount : Int = 0,
    var aOpensCount : Int = 0,
    var aClicksCount  : Int = 0,
    var bSentCount : Int = 0,
    var bOpensCount  : Int = 0,
    var bClicksCount  : Int = 0

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aChildCampaignKey)
        parcel.writeString(bChildCampaignKey)
        parcel.writeString(splitPercentage)
        parcel.writeString(aPercentage)
        parcel.writeString(bPercentage)
        parcel.writeString(remainingPercentage)
        parcel.writeString(testDuration)
        // The enum is stored by its constant name and restored with valueOf, so renaming an
        // ABTestType constant makes parcels holding the old name fail to read.
        parcel.writeString(testingWith.name)
        parcel.writeString(winnerType)
        parcel.writeString(winner)
        parcel.writeString(tiePreference)
        parcel.writeString(testingStatus)
        parcel.writeString(aSentOnTime)
        parcel.writeString(bSentOnTime)
        // The six counts come after the fourteen strings, in the same order createFromParcel reads
        // them. A new field must go at the same position in both methods.
        parcel.writeInt(aSentCount)
        parcel.writeInt(aOpensCount)
        parcel.writeInt(aClicksCount)
        parcel.writeInt(bSentCount)
        parcel.writeInt(bOpensCount)
        parcel.writeInt(bClicksCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ABSplitDetail> {
        override fun createFromParcel(parcel: Parcel): ABSplitDetail {
            // readString()!! throws if the string was written as null, so the first nine values
            // (including the enum name) must be non-null. The five nullable strings after them may
            // come back as null.
            return ABSplitDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ABTestType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int): Array<ABSplitDetail?> {
            return arrayOfNulls(size)
        }
    }
}
