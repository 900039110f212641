/*
 * Carries a campaign filter selection (folder id, status, type, sort field and sort order) across
 * Android Parcel boundaries. writeToParcel and the Parcel constructor must handle the fields in
 * the same order. The folder id goes first as a nullable string. Then each enum goes as an int
 * flag, followed by its name only when the flag is 1.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

import android.os.Parcel
import android.os.Parcelable
import com.zoho.ma.domain.campaignV3.model.DisplayCampaignStatus
import com.zoho.ma.domain.campaignV3.model.DisplayCampaignType
import com.zoho.ma.domain.campaignV3.model.EmailSortBy
import com.zoho.ma.domain.campaignV3.model.SortOrder

data class FilterPreferenceV2(
    var selectedFolderId: String?,
    var selectedCampaignStatus: DisplayCampaignStatus?,
    var selectedCampaignType: DisplayCampaignType?,
    var selectedSortByType: EmailSortBy?,
    var selectedSortOrder: SortOrder?
) : Parcelable {
    /**
     * Reads in write order, and a flag of 0 yields null without reading a string. For example, a
     * null status and a set type give the sequence id, 0, 1, name, and each read consumes exactly
     * that. valueOf throws if a stored name is not a constant of the current enum.
     */
    constructor(source: Parcel) : this(
        selectedFolderId = source.readString(),
        selectedCampaignStatus = if (source.readInt() == 0) null else DisplayCampaignStatus.valueOf(source.readString()!!),
        selectedCampaignType = if (source.readInt() == 0) null else DisplayCampaignType.valueOf( source.readString()!!),
        selectedSortByType = if (source.readInt() == 0) null else EmailSortBy.valueOf(source.readString()!!),
        selectedSortOrder = if (source.readInt() == 0) null else SortOrder.valueOf(source.readString()!!)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing the name rather than the ordinal keeps a parcel readable when enum constants are
     * reordered, as long as the names stay.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(selectedFolderId)

        if (selectedCampaignStatus == null) {
            writeInt(0)
        }else {
            writeInt(1)
            writeString(selectedCampaignStatus!!.name)
        }

        if (selectedCampaignType == null) {
            writeInt(0)
        }else {
            writeInt(1)
            writeString(selectedCampaignType!!.name)
        }

        if (selectedSortByType == null) {
            writeInt(0)
        }else {
            writeInt(1)
            writeString(selectedSortByType!!.name)
        }

        if (selectedSortOrder == null) {
            writeInt(0)
        }else {
            writeInt(1)
            writeString(selectedSortOrder!!.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterPreferenceV2> = object : Parcelable.Creator<FilterPreferenceV2> {
            override fun createFromParcel(source: Parcel): FilterPreferenceV2 = FilterPreferenceV2(source)
            override fun newArray(size: Int) : Array<FilterPreferenceV2?> = arrayOfNulls(size)
        }
    }
}
