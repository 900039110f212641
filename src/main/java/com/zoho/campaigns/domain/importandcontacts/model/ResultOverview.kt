/*
 * Carries per-category contact counts from an import, with mailing list names and a status, across
 * Android components through a Parcel. writeToParcel writes thirteen ints, then the list, then the
 * string. Creator reads them back by position in that same order, so any field added, removed or
 * reordered must change both places together.
 */
package com.zoho.campaigns.domain.importandcontacts.model

import android.os.Parcel
import android.os.Parcelable

data class ResultOverview(
        var newContacts:Int = 0, var duplicateContacts:Int = 0,var reAddedContacts:Int = 0,var ignoredContacts:Int = 0,var unProcessingContacts:Int = 0, var bouncedContacts:Int = 0,
        var fileDuplicates:Int=0, var emptyEmails:Int=0, var doNotEmail:Int=0, var groupEmail:Int=0, var blockedContacts:Int=0, var invalidPatterns:Int=0, var totalContacts:Int=0,
        var mailingListName: MutableList<String>, var status: String="") : Parcelable {

    override fun describeContents(): Int {
        // Returns 0 because only ints and strings are written, with no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(newContacts)
        out.writeInt(duplicateContacts)
        out.writeInt(reAddedContacts)
        out.writeInt(ignoredContacts)
        out.writeInt(unProcessingContacts)
        out.writeInt(bouncedContacts)
        out.writeInt(fileDuplicates)
        out.writeInt(emptyEmails)
        out.writeInt(doNotEmail)
        out.writeInt(groupEmail)
        out.writeInt(blockedContacts)
        out.writeInt(invalidPatterns)
        out.writeInt(totalContacts)
        out.writeStringList(mailingListName)
        out.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultOverview> = Creator()
    }

    class Creator : Parcelable.Creator<ResultOverview> {
        /**
         * Arguments bind by position, so the nth readInt fills the nth constructor parameter; !!
         * holds because the list and status are non-nullable when written.
         */
        override fun createFromParcel(parcel: Parcel) = ResultOverview(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.createStringArrayList()!!, parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ResultOverview?> {
            return arrayOfNulls(size)
        }
    }
}
