/*
 * Holds one column-to-field pairing with two selection flags, and is Parcelable so it can be
 * passed between Android components. All properties are mutable vars with empty or false defaults.
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.zoho.campaigns.domain.synccrm.model

import android.os.Parcel
import android.os.Parcelable

data class CRMAndCampaignMetaData(
    var columnName:String = "",
    var columnId:String =  "",
    var fieldId:String =  "",
    var fieldName:String =  "",
    var fieldDataType:String =  "",
    var isSelected:Boolean =  false,
    var isDefaultSelected:Boolean = false
): Parcelable {
    override fun describeContents(): Int {
        return 0 }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(columnName)
            writeString(columnId)
            writeString(fieldId)
            writeString(fieldName)
            writeString(fieldDataType)
            // Booleans are written as ints, 1 for true and 0 for false. On reading, any nonzero
            // value counts as true.
            writeInt(if (isSelected) 1 else 0)
            writeInt(if (isDefaultSelected) 1 else 0)
        }
    }
    
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CRMAndCampaignMetaData> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads the fields in exactly the order writeToParcel wrote them. The !! throws if
                // a string comes back null.
                CRMAndCampaignMetaData(
                    columnName = readString()!!,
                    columnId = readString()!!,
                    fieldId = readString()!!,
                    fieldName = readString()!!,
                    fieldDataType = readString()!!,
                    isSelected = readInt() != 0,
                    isDefaultSelected = readInt() != 0
                )
            }
            
            override fun newArray(size: Int) = arrayOfNulls<CRMAndCampaignMetaData>(size)
        }
    }
}
