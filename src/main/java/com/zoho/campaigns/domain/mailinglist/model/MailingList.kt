/*
 * Holds a mailing list's counts, creation time, optional growth entries, zuId, folder and
 * selection flag, and implements Parcelable so it can be passed between Android components. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. A change on
 * one side has to be mirrored on the other, or every later field is misread.
 */
package com.zoho.campaigns.domain.mailinglist.model

import android.os.Parcel
import android.os.Parcelable
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient

data class MailingList(val key : String,
                       val name : String,
                       val subscriberCount : Int,
                       val unSubscriberCount : Int,
                       val bouncedCount : Int,
                       val createdTime : Long,
                       val sixMonthOfListGrowth : ArrayList<Pair<String, String>>?,
                       val zuId : Int,
                       var folderId : String? = null,
                       var isChecked : Boolean = false ) : CampaignRecipient(), Parcelable {
    /**
     * key and name are asserted non-null, so a parcel holding a null string in either place throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        // Growth list is written as a presence flag, then its size, then each entry
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Pair<String, String>>(size).apply {
                for (i in 0 until size) {
                    // Each Pair was written with writeSerializable, and the cast is unchecked, so
                    // entries are assumed to hold two Strings.
                    add(parcel.readSerializable() as Pair<String, String>)
                }
            }
        },
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeInt(subscriberCount)
        parcel.writeInt(unSubscriberCount)
        parcel.writeInt(bouncedCount)
        parcel.writeLong(createdTime)
        // For example, a two-entry list writes 1, 2 and then two serialized pairs, while a null
        // list writes only 0, which the reader turns back into null.
        if (sixMonthOfListGrowth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sixMonthOfListGrowth.size)
            sixMonthOfListGrowth.forEach {
                parcel.writeSerializable(it)
            }
        }
        parcel.writeInt(zuId)
        parcel.writeString(folderId)
        // The Boolean is stored as an Int, and any non-zero value reads back as true.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds MailingList objects from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<MailingList> {
        override fun createFromParcel(parcel: Parcel): MailingList {
            return MailingList(parcel)
        }

        override fun newArray(size: Int): Array<MailingList?> {
            return arrayOfNulls(size)
        }
    }
}
