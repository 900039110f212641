/*
 * Holds one user's name, mail ID, role, status and zuid as mutable fields, and lets the object
 * pass between Android components as a Parcelable.
 */
package com.zoho.campaigns.domain.user.model

import android.os.Parcel
import android.os.Parcelable

data class User(
        var userName: String,
        var userMailId: String,
        var userRole: String,
        var userStatus: String,
        var userZuid: String
):Parcelable{

    /**
     * Writes the five fields in declaration order; createFromParcel reads them back in the same
     * order, so adding or reordering a field must change both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(userMailId)
        parcel.writeString(userRole)
        parcel.writeString(userStatus)
        parcel.writeString(userZuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // A null string in the parcel makes the !! throw here.
            return User(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
