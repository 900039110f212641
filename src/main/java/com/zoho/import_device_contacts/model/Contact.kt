/*
 * Holds one contact read from the device: a required lookup id, many optional text fields, a photo
 * as raw bytes, and several two-string Pairs that are stored, compared and sent as units. The
 * class defines its own equality, hash, text form and Parcelable round trip. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a Parcel is read
 * back strictly in sequence. Equality and hash use different field sets, but every field the hash
 * uses is also checked by equals, so equal contacts always hash alike.
 */
package com.zoho.import_device_contacts.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Only lookupId must be supplied; initials is non-null and falls back to "NM" when not given.
 * Every other property is mutable and nullable, so it can be filled in after construction.
 */
data class Contact(
    val lookupId: String,
    var name: String? = null,
    var phoneNumberWithLabel: Pair<String?, String?>? = null,
    var emailAddressWithLabel: Pair<String?, String?>? = null,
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
    var contactAddresses: Pair<String?, String?>? = null,
    var streetName: String? = null,
    var cityName: String? = null,
    var region: String? = null,
    var neighbourhood: String? = null,
    var countryName: String? = null,
    var website: String? = null,
    var events: Pair<String?, String?>? = null,
    var relationship: Pair<String?, String?>? = null,
    var sipAddress: String? = null,
    var notes: String? = null,
    var groups: String? = null,
    var customFields: Pair<String?, String?>? = null,
    var initials: String = "NM"
) : Parcelable {
    // Labelled values are compared by their two parts; photo, custom fields and initials are not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class check above makes this cast always succeed, and other is then smart-cast for
        // the field checks below.
        other as Contact

        if (lookupId != other.lookupId) return false
        if (name != other.name) return false
        // Pair parts are compared one by one with null-safe equality, so a missing pair matches
        // Pair(null, null): both sides give null for first and for second.
        if (phoneNumberWithLabel?.first as String? != other.phoneNumberWithLabel?.first as String?) return false
        if (phoneNumberWithLabel?.second as String? != other.phoneNumberWithLabel?.second as String?) return false
        if (emailAddressWithLabel?.first as String? != other.emailAddressWithLabel?.first as String?) return false
        if (emailAddressWithLabel?.second as String? != other.emailAddressWithLabel?.second as String?) return false
        if (contactAddresses?.first as String? != other.contactAddresses?.first as String?) return false
        if (contactAddresses?.second as String? != other.contactAddresses?.second as String?) return false
        if (companyName != other.companyName) return false
        if (namePrefix != other.namePrefix) return false
        if (firstName != other.firstName) return false
        if (middleName != other.middleName) return false
        if (lastName != other.lastName) return false
        if (nameSuffix != other.nameSuffix) return false
        if (phoneticFirstName != other.phoneticFirstName) return false
        if (phoneticMiddleName != other.phoneticMiddleName) return false
        if (phoneticLastName != other.phoneticLastName) return false
        if (nickName != other.nickName) return false
        if (fileAs != other.fileAs) return false
        if (companyDepartment != other.companyDepartment) return false
        if (companyTitle != other.companyTitle) return false
        if (streetName != other.streetName) return false
        if (cityName != other.cityName) return false
        if (region != other.region) return false
        if (neighbourhood != other.neighbourhood) return false
        if (countryName != other.countryName) return false
        if (website != other.website) return false
        // Events and relationship are compared as whole Pairs instead, so here a null pair does
        // not equal Pair(null, null).
        if (events != other.events) return false
        if (relationship != other.relationship) return false
        if (sipAddress != other.sipAddress) return false
        if (notes != other.notes) return false
        if (groups != other.groups) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 chain with 0 for null. A null pair and Pair(null, null)
        // both hash to 0, which keeps the hash consistent with the part-wise equality of the phone
        // and email pairs.
        var result = lookupId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (phoneNumberWithLabel?.hashCode() ?: 0)
        result = 31 * result + (emailAddressWithLabel?.hashCode() ?: 0)
        // The same pair parts are mixed in a second time after the whole-pair hashes above. Equal
        // contacts still agree here because equals checks each of these parts.
        result = 31 * result + ((phoneNumberWithLabel?.first as String?)?.hashCode() ?: 0)
        result = 31 * result + ((phoneNumberWithLabel?.second as String?)?.hashCode() ?: 0)
        result = 31 * result + ((emailAddressWithLabel?.first as String?)?.hashCode() ?: 0)
        result = 31 * result + ((emailAddressWithLabel?.second as String?)?.hashCode() ?: 0)
        result = 31 * result + (companyName?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property, customFields and initials included, even though equals ignores some of
     * them.
     */
    override fun toString(): String {
        return "Contact(" +
            "lookupId=$lookupId, " +
            "name=$name, " +
            "phoneNumberWithLabel=$phoneNumberWithLabel, " +
            "emailAddressWithLabel=$emailAddressWithLabel, " +
            "companyName=$companyName, " +
            "profilePhoto=${profilePhoto?.contentToString()}, " +
            "namePrefix=$namePrefix, " +
            "firstName=$firstName, " +
            "middleName=$middleName, " +
            "lastName=$lastName, " +
            "nameSuffix=$nameSuffix, " +
            "phoneticFirstName=$phoneticFirstName, " +
            "phoneticMiddleName=$phoneticMiddleName, " +
            "phoneticLastName=$phoneticLastName, " +
            "nickName=$nickName, " +
            "fileAs=$fileAs, " +
            "companyDepartment=$companyDepartment, " +
            "companyTitle=$companyTitle, " +
            "contactAddresses=$contactAddresses, " +
            "streetName=$streetName, " +
            "cityName=$cityName, " +
            "region=$region, " +
            "neighbourhood=$neighbourhood, " +
            "countryName=$countryName, " +
            "website=$website, " +
            "events=$events, " +
            "relationship=$relationship, " +
            "sipAddress=$sipAddress, " +
            "notes=$notes, " +
            "groups=$groups, " +
            "customFields=$customFields, " +
            "initials=$initials" +
            ")"
    }

    /**
     * Returns 0 because the written fields are strings, byte arrays and Serializable Pairs, with
     * no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Any change to the fields or their order here must be made in createFromParcel too. A
     * mismatch makes later reads return the wrong values or fail.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lookupId)
        out.writeString(name)
        // Pairs are written with writeSerializable, which works because kotlin.Pair is
        // Serializable. A null pair is written as null and is read back as null.
        out.writeSerializable(phoneNumberWithLabel)
        out.writeSerializable(emailAddressWithLabel)
        out.writeString(companyName)
        // A null photo is written as a length of -1, and createByteArray turns that back into
        // null.
        out.writeByteArray(profilePhoto)
        out.writeString(namePrefix)
        out.writeString(firstName)
        out.writeString(middleName)
        out.writeString(lastName)
        out.writeString(nameSuffix)
        out.writeString(phoneticFirstName)
        out.writeString(phoneticMiddleName)
        out.writeString(phoneticLastName)
        out.writeString(nickName)
        out.writeString(fileAs)
        out.writeString(companyDepartment)
        out.writeString(companyTitle)
        out.writeSerializable(contactAddresses)
        out.writeString(streetName)
        out.writeString(cityName)
        out.writeString(region)
        out.writeString(neighbourhood)
        out.writeString(countryName)
        out.writeString(website)
        out.writeSerializable(events)
        out.writeSerializable(relationship)
        out.writeString(sipAddress)
        out.writeString(notes)
        out.writeString(groups)
        out.writeSerializable(customFields)
        out.writeString(initials)
    }

    companion object CREATOR : Parcelable.Creator<Contact> {
        /**
         * Reads happen in the order writeToParcel writes them. The !! on lookupId and initials
         * holds for parcels written by writeToParcel, since both properties are non-null. The Pair
         * casts are unchecked, so the types of the elements are not verified at read time.
         */
        override fun createFromParcel(parcel: Parcel) = Contact(
            lookupId = parcel.readString()!!,
            name = parcel.readString(),
            phoneNumberWithLabel = parcel.readSerializable() as Pair<String?, String?>?,
            emailAddressWithLabel = parcel.readSerializable() as Pair<String?, String?>?,
            companyName = parcel.readString(),
            profilePhoto = parcel.createByteArray(),
            namePrefix = parcel.readString(),
            firstName = parcel.readString(),
            middleName = parcel.readString(),
            lastName = parcel.readString(),
            nameSuffix = parcel.readString(),
            phoneticFirstName = parcel.readString(),
            phoneticMiddleName = parcel.readString(),
            phoneticLastName = parcel.readString(),
            nickName = parcel.readString(),
            fileAs = parcel.readString(),
            companyDepartment = parcel.readString(),
            companyTitle = parcel.readString(),
            contactAddresses = parcel.readSerializable() as Pair<String?, String?>?,
            streetName = parcel.readString(),
            cityName = parcel.readString(),
            region = parcel.readString(),
            neighbourhood = parcel.readString(),
            countryName = parcel.readString(),
            website = parcel.readString(),
            events = parcel.readSerializable() as Pair<String?, String?>?,
            relationship = parcel.readSerializable() as Pair<String?, String?>?,
            sipAddress = parcel.readString(),
            notes = parcel.readString(),
            groups = parcel.readString(),
            customFields = parcel.readSerializable() as Pair<String?, String?>?,
            initials = parcel.readString()!!,
        )

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<Contact>(size)
    }
}
