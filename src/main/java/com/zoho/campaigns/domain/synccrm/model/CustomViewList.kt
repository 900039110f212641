/*
 * Pairs a view id with its name and makes the pair Parcelable by writing both strings, id first.
 */
package com.zoho.campaigns.domain.synccrm.model

import android.os.Parcel
import android.os.Parcelable

data class CustomViewList(
    val customViewId: String,
    val customViewName: String
):Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customViewId)
        parcel.writeString(customViewName)
    }
    
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CustomViewList> {
            // Reads the id, then the name, in the order writeToParcel wrote them. A null string
            // makes !! throw.
            override fun createFromParcel(parcel: Parcel) = CustomViewList(
                customViewId = parcel.readString()!!,
                customViewName = parcel.readString()!!
            )
            
            override fun newArray(size: Int) = arrayOfNulls<CustomViewList>(size)
        }
    }
}
