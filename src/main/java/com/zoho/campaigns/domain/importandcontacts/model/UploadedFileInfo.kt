/*
 * Holds the details of an uploaded import file and lets it pass between Android components as a
 * Parcelable. These details are its name, import id, four import option flags, row and contact
 * counts, a list of per-file metadata and its size. writeToParcel writes the fields in a fixed
 * order, and the nested Creator rebuilds an instance by reading them back in that same order, so
 * the two methods must be changed together. Each metadata entry is written and read by
 * UploadedFileMetaData's own writeToParcel and CREATOR.
 */
package com.zoho.campaigns.domain.importandcontacts.model

import android.os.Parcel
import android.os.Parcelable
import com.zoho.campaigns.viewpresenter.importandcontacts.fileupload.UploadedFileMetaData

data class UploadedFileInfo(var fileName: String, var importId: String,
                           var isPartialImportAllowed: Boolean,
                           var isImportSettingsRequired: Boolean,
                           var isDuplicateSubscriptionAllowed: Boolean,
                           var isEmptyFieldUpdateAllowed: Boolean,
                           var fileRowsCount: Int = 0,
                           var currentAccountContactCount: Int = 0,
                           var uploadedFileMetaData: List<UploadedFileMetaData>,
                           var fileSize: String): Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(importId)
        // Booleans are written as the ints 1 or 0, and createFromParcel reads any non-zero int
        // back as true.
        parcel.writeInt(if (isPartialImportAllowed) 1 else 0)
        parcel.writeInt(if (isImportSettingsRequired) 1 else 0)
        parcel.writeInt(if (isDuplicateSubscriptionAllowed) 1 else 0)
        parcel.writeInt(if (isEmptyFieldUpdateAllowed) 1 else 0)
        parcel.writeInt(fileRowsCount)
        parcel.writeInt(currentAccountContactCount)
        // The list is prefixed with its length, so for two entries this writes 2 followed by each
        // entry's fields, telling the reader how many entries to read.
        parcel.writeInt(uploadedFileMetaData.size)
        for (data in uploadedFileMetaData) {
            data.writeToParcel(parcel, flags)
        }
        // fileSize comes after the list, so the reader can reach it only after it has read every
        // list entry.
        parcel.writeString(fileSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UploadedFileInfo> {
        override fun createFromParcel(parcel: Parcel): UploadedFileInfo {
            // The !! throws if the parcel holds a null string at this position.
            val fileName = parcel.readString()!!
            val importId = parcel.readString()!!
            val isPartialImportAllowed = parcel.readInt() != 0
            val isImportSettingsRequired = parcel.readInt() != 0
            val isDuplicateSubscriptionAllowed = parcel.readInt() != 0
            val isEmptyFieldUpdateAllowed = parcel.readInt() != 0
            val fileRowsCount = parcel.readInt()
            val currentAccountContactCount = parcel.readInt()
            val size = parcel.readInt()
            val uploadedFileMetaData = ArrayList<UploadedFileMetaData>(size)
            for (i in 0 until size) {
                uploadedFileMetaData.add(UploadedFileMetaData.CREATOR.createFromParcel(parcel))
            }
            val fileSize = parcel.readString()!!
            return UploadedFileInfo(fileName, importId, isPartialImportAllowed, isImportSettingsRequired, isDuplicateSubscriptionAllowed, isEmptyFieldUpdateAllowed, fileRowsCount, currentAccountContactCount, uploadedFileMetaData, fileSize)
        }

        override fun newArray(size: Int): Array<UploadedFileInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadedFileInfo> = Creator()
    }
}
