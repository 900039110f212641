/*
 * Holds one widget's theme, opacity, cell size and the campaign it shows, and flattens them into a
 * Parcel so they can travel inside a Bundle. writeToParcel and createFromParcel must visit the
 * eight fields in the same order and with matching types, because a Parcel has no field names;
 * changing one side alone shifts every later value.
 */
package com.zoho.campaigns.widget.campaignreport

import android.os.Parcel
import android.os.Parcelable
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.widget.WidgetThemes

data class CampaignReportWidgetInfo(
        var themeMode: WidgetThemes,
        var bgOpacity: Int = 0,
        var campaignKey: String? = null,
        var campaignName: String? = null,
        var campaignSentDate: String? = null,
        var campaignStatus: CampaignStatus? = null,
        var widthCellCount: Int,
        var heightCellCount: Int

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by enum name so createFromParcel can rebuild it with valueOf; renaming a constant
        // makes reading the old name throw.
        parcel.writeString(themeMode.name)
        parcel.writeInt(bgOpacity)
        parcel.writeString(campaignKey)
        parcel.writeString(campaignName)
        parcel.writeString(campaignSentDate)
        // A null status is written as a null marker and read back as null.
        parcel.writeParcelable(campaignStatus, flags)
        parcel.writeInt(widthCellCount)
        parcel.writeInt(heightCellCount)
    }

    companion object CREATOR : Parcelable.Creator<CampaignReportWidgetInfo> {
        override fun createFromParcel(parcel: Parcel): CampaignReportWidgetInfo {
            return CampaignReportWidgetInfo(
                    WidgetThemes.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(CampaignReportWidgetInfo::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readInt())

        }

        override fun newArray(size: Int): Array<CampaignReportWidgetInfo?> {
            return arrayOfNulls(size)
        }
    }
}
