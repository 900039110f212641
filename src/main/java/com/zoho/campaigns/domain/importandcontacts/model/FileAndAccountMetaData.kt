/*
 * Holds how one column of an import file maps to an account field, with an optional date format
 * and an order value, and converts it to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because the parcel carries no field
 * names.
 */
package com.zoho.campaigns.domain.importandcontacts.model

import android.os.Parcel
import android.os.Parcelable

data class FileAndAccountMetaData(var columnName: String = "",
                                  var columnId: Int = 0,
                                  var fieldId: String = "",
                                  var fieldName: String = "",
                                  var fieldDataType: String = "",
                                  var isSelected: Boolean = false,
                                  var dateFormat: DateFormat? = null,
                                  var orderMaintain: Int = 0): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(columnName)
            writeInt(columnId)
            writeString(fieldId)
            writeString(fieldName)
            writeString(fieldDataType)
            // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if(isSelected) 1 else 0)
            // A 0/1 marker tells the reader whether DateFormat data follows, so a null dateFormat
            // writes only 0 and then orderMaintain.
            if(dateFormat == null){
                writeInt(0)
            }else{
                writeInt(1)
                dateFormat?.writeToParcel(parcel,flags)
            }
            writeInt(orderMaintain)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileAndAccountMetaData> {
        override fun createFromParcel(parcel: Parcel): FileAndAccountMetaData {
            // Arguments are evaluated left to right, so the reads match the write order; each
            // readString()!! throws if the stored string was null.
            return FileAndAccountMetaData(parcel.run {
                readString()!!
            }, parcel.readInt(),parcel.run {
                readString()!!
            },parcel.run {
                readString()!!
            },parcel.run {
                readString()!!
            },parcel.run {
                (readInt() != 0)
            },parcel.run {
                if(readInt() == 0) null else DateFormat.CREATOR.createFromParcel(parcel)
            },parcel.run {
                readInt()
            })
        }

        override fun newArray(size: Int): Array<FileAndAccountMetaData?> {
            return arrayOfNulls(size)
        }
    }


}
