/*
 * Holds one device contact with its name parts, labelled phone, email, address, event and
 * relationship lists, company details, photo bytes and notes, and moves it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must read and write the
 * fields in exactly the same order, because a Parcel carries no field names. Each labelled list is
 * written as a presence flag, then a count, then one serialized Pair per entry. Equality and
 * hashing look only at the contact's identity fields.
 */
package com.zoho.import_device_contacts.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Only lookupId and initials are non-null; initials defaults to "NM" when the caller gives none.
 */
data class FullContact(
    val lookupId: String,
    var name: String? = null,
    var phoneNumberWithLabel: ArrayList<Pair<String?, String?>>? = null,
    var emailAddressWithLabel: ArrayList<Pair<String?, String?>>? = null,
    var companyName: String? = null,
    var profilePhoto: ByteArray? = null,
    var namePrefix: String? = null,
    var firstName: String? = null,
    var middleName: String? = null,
    var lastName: String? = null,
    var nameSuffix: String? = null,
    var phoneticFirstName: String? = null,
    var phoneticMiddleName: String? = null,
    var phoneticLastName: String? = null,
    var nickName: String? = null,
    var fileAs: String? = null,
    var companyDepartment: String? = null,
    var companyTitle: String? = null,
    var contactAddresses: ArrayList<Pair<String?, String?>>? = null,
    var streetName: String? = null,
    var cityName: String? = null,
    var region: String? = null,
    var neighbourhood: String? = null,
    var countryName: String? = null,
    var website: ArrayList<String>? = null,
    var events: ArrayList<Pair<String?, String?>>? = null,
    var relationship: ArrayList<Pair<String?, String?>>? = null,
    var sipAddress: String? = null,
    var notes: String? = null,
    var groups: String? = null,
    var initials: String = "NM"
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel wrote them, so adding or moving a field needs
     * the same change in both places or every later field is read into the wrong slot. The !! on
     * the first and last strings is sound because both are non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else ArrayList<Pair<String?, String?>>().apply {
            // The range bound is read once, before the loop starts, so the count comes off the
            // Parcel ahead of the elements. For a stream of 1, 2, pairA, pairB the flag 1 selects
            // this branch and the loop then reads pairA and pairB.
            for (i in 0 until parcel.readInt()) add(parcel.readSerializable() as Pair<String?, String?>)
        },
        if (parcel.readInt() == 0) null
        else ArrayList<Pair<String?, String?>>().apply {
            for (i in 0 until parcel.readInt()) add(parcel.readSerializable() as Pair<String?, String?>)
        },
        parcel.readString(),
        parcel.createByteArray(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else ArrayList<Pair<String?, String?>>().apply {
            for (i in 0 until parcel.readInt()) add(parcel.readSerializable() as Pair<String?, String?>)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null
        else ArrayList<Pair<String?, String?>>().apply {
            for (i in 0 until parcel.readInt()) add(parcel.readSerializable() as Pair<String?, String?>)
        },
        if (parcel.readInt() == 0) null
        else ArrayList<Pair<String?, String?>>().apply {
            for (i in 0 until parcel.readInt()) add(parcel.readSerializable() as Pair<String?, String?>)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
    )

    /**
     * Two contacts are equal only when both lookupId and name match; phone numbers, emails and
     * every other field are ignored, so sets and maps merge contacts on these two values alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FullContact

        if (lookupId != other.lookupId) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Uses lookupId alone, which keeps the equals contract: objects equal by lookupId and name
     * always share a hash. Contacts with the same lookupId but different names only collide.
     */
    override fun hashCode(): Int {
        return lookupId.hashCode()
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lookupId)
        out.writeString(name)
        phoneNumberWithLabel.let {
            // A null list writes just the flag 0 and no count. This keeps it apart from an empty
            // list, which writes 1 then 0, so the reader can restore null or empty exactly.
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(it.size)
                for (pos in it)
                    // Elements go through Java serialization, so Pair<String?, String?> must remain
                    // Serializable for the cast on read to succeed.
                    out.writeSerializable(pos)
            }
        }
        emailAddressWithLabel.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(it.size)
                for (pos in it)
                    out.writeSerializable(pos)
            }
        }
        out.writeString(companyName)
        // A null photo goes through Parcel's own null handling for byte arrays, and
        // createByteArray in the constructor reads it back.
        out.writeByteArray(profilePhoto)
        out.writeString(this.namePrefix)
        out.writeString(this.firstName)
        out.writeString(this.middleName)
        out.writeString(this.lastName)
        out.writeString(this.nameSuffix)
        out.writeString(this.phoneticFirstName)
        out.writeString(this.phoneticMiddleName)
        out.writeString(this.phoneticLastName)
        out.writeString(this.nickName)
        out.writeString(this.fileAs)
        out.writeString(this.companyDepartment)
        out.writeString(this.companyTitle)
        this.contactAddresses.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(it.size)
                for (pos in it)
                    out.writeSerializable(pos)
            }
        }
        out.writeString(this.streetName)
        out.writeString(this.cityName)
        out.writeString(this.region)
        out.writeString(this.neighbourhood)
        out.writeString(this.countryName)
        // Unlike the Pair lists, website uses Parcel's built-in string-list format with no flag,
        // matched by createStringArrayList on read.
        out.writeStringList(this.website)
        this.events.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(it.size)
                for (pos in it)
                    out.writeSerializable(pos)
            }
        }
        this.relationship.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(it.size)
                for (pos in it)
                    out.writeSerializable(pos)
            }
        }
        out.writeString(this.sipAddress)
        out.writeString(this.notes)
        out.writeString(this.groups)
        // Written last to match the final readString()!! in the constructor.
        out.writeString(this.initials)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the name CREATOR when it unparcels a FullContact.
     */
    companion object CREATOR : Parcelable.Creator<FullContact> {
        override fun createFromParcel(parcel: Parcel): FullContact {
            return FullContact(parcel)
        }

        /**
         * Fills the array with nulls; the framework fills each slot afterwards.
         */
        override fun newArray(size: Int): Array<FullContact?> {
            return arrayOfNulls(size)
        }
    }
}
