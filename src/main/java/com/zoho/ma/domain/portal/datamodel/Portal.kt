/*
 * Holds one portal's id, name, zsoid and three flags, decoded from snake_case JSON keys by
 * kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR must agree on field order: id, name, the three flags as ints, then zsoid.
 */
package com.zoho.ma.domain.portal.datamodel

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Portal(@SerialName("portal_id") val id: String, val name: String,
                  @SerialName("is_new_version") val isNewVersion: Boolean, @SerialName("is_default") val isDefault: Boolean,
                  @SerialName("is_own") val isOwn: Boolean, val zsoid: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(id)
            it.writeString(name)
            // Booleans go into the parcel as 1 or 0, and are read back as true for any nonzero
            // int.
            it.writeInt(if(isNewVersion) 1 else 0)
            it.writeInt(if(isDefault) 1 else 0)
            it.writeInt(if(isOwn) 1 else 0)
            it.writeString(zsoid)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Portal> {
            override fun createFromParcel(parcel: Parcel): Portal {
                // Reads must follow the exact write order, so adding a field means changing both
                // methods. A null string slot makes !! throw NullPointerException.
                return Portal(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Portal?> {
                return arrayOfNulls(size)
            }

        }
    }
}
