/*
 * Carries a field's id, name and data type through an Android Parcel; writeToParcel and CREATOR
 * write and read the three strings in the same order.
 */
package com.zoho.campaigns.domain.importandcontacts.model

import android.os.Parcel
import android.os.Parcelable

data class FileColumnMetaData(var fieldId: String,
                              var fieldName: String,
                              var fieldDataType: String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldId)
        parcel.writeString(fieldName)
        parcel.writeString(fieldDataType)
    }

    companion object CREATOR : Parcelable.Creator<FileColumnMetaData> {
        override fun createFromParcel(parcel: Parcel): FileColumnMetaData {
            // Each read is asserted non-null, so a null string in the parcel makes
            // createFromParcel throw.
            return FileColumnMetaData(parcel.run {
                readString()!!
            },parcel.run {
                readString()!!
            },parcel.run {
                readString()!!
            })
        }

        override fun newArray(size: Int): Array<FileColumnMetaData?> {
            return arrayOfNulls(size)
        }
    }

}
