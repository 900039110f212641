/*
 * Carries a name and an integer id through a Parcel, writing and reading the two fields in the
 * same order.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.fileupload

import android.os.Parcel
import android.os.Parcelable

data class UploadedFileMetaData(var name: String, var id: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadedFileMetaData> {
        override fun createFromParcel(parcel: Parcel): UploadedFileMetaData {
            // Reads must follow writeToParcel's order, name then id; a null name read from the
            // parcel throws through !!.
            return UploadedFileMetaData(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<UploadedFileMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
