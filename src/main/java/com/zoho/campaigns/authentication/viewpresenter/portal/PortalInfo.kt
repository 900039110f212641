/*
 * Carries the two portal lists and both default portal IDs as one Parcelable so they can travel in
 * a fragment's argument Bundle. Each list is written as a count followed by its Org records, then
 * the two IDs, and CREATOR reads them back in that same order.
 */
package com.zoho.campaigns.authentication.viewpresenter.portal

import android.os.Parcel
import android.os.Parcelable

import com.zoho.campaigns.domain.role.model.Org

data class PortalInfo(val associatePortalList: ArrayList<Org>,val invitedPortalList: ArrayList<Org>,val defaultPortalId: String,val apiDefaultPortalId: String): Parcelable {
    /**
     * Field order here must match createFromParcel exactly, since the reader consumes values
     * positionally.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(associatePortalList.size)
        associatePortalList.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(invitedPortalList.size)
        invitedPortalList.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeString(defaultPortalId)
        parcel.writeString(apiDefaultPortalId)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PortalInfo> {
        override fun createFromParcel(parcel: Parcel): PortalInfo {
            val associatedPortalList =  ArrayList<Org>()
            var associatedPortalListCount = parcel.readInt()
            // Counts down from the stored size; a count of 3 reads three Org records before moving
            // on to the invited list.
            while (associatedPortalListCount!=0){
                associatedPortalList.add(Org.CREATOR.createFromParcel(parcel))
                associatedPortalListCount--
            }

            val invitedPortalList =  ArrayList<Org>()
            var invitedPortalListCount = parcel.readInt()
            while (invitedPortalListCount!=0){
                invitedPortalList.add(Org.CREATOR.createFromParcel(parcel))
                invitedPortalListCount--
            }
            // Both IDs are non-null properties, so !! turns a null read into a
            // NullPointerException.
            val defaultPortalId = parcel.readString()!!
            val apiDefaultPortalId = parcel.readString()!!
            return PortalInfo(associatedPortalList,invitedPortalList,defaultPortalId,apiDefaultPortalId)
        }

        override fun newArray(size: Int): Array<PortalInfo?> {
          return arrayOfNulls(size)
        }

    }

}
