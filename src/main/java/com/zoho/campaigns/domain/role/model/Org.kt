/*
 * Holds an organisation's id and name and moves them through a Parcel by hand, with CREATOR
 * reading both strings back in the order writeToParcel wrote them.
 */
package com.zoho.campaigns.domain.role.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An organisation (portal) the user belongs to or is invited to.
 */
data class Org(val orgId: String, val orgName: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel: id first, then name.
        parcel.writeString(orgId)
        parcel.writeString(orgName)
    }

    override fun describeContents(): Int {
        // 0 means no file descriptors are among the written contents.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Org> {
        fun getOrgObject(orgId: String, orgName: String): Org = Org(orgId, orgName)

        override fun createFromParcel(parcel: Parcel): Org {
            // A null string read from the parcel makes !! throw NullPointerException.
            return Org(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Org?> {
            return arrayOfNulls(size)
        }
    }
}
