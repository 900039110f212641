package com.zoho.import_device_contacts.usecase

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal


import com.zoho.import_device_contacts.model.Contact
import com.zoho.import_device_contacts.model.FullContact

/**
 * A use case class responsible for retrieving various types of contact information from the device's contacts database.
 * It reads the current row of a [Cursor] and stores the values in [Contact] or [FullContact] objects.
 *
 */
internal class ContactsUseCase(private val context: Context) {
    /**
     * Extracts name-related details from the given [Cursor] and populates the corresponding fields in a [Contact] object.
     * Only the fields listed in [selectedMime] are read.
     *
     */
    @SuppressLint("Range")
    fun getNameDetails(
        it: Cursor,
        selectedMime: ArrayList<String>,
        existingContact: Contact
    ): Contact {

        // Each field is read only when its key is in selectedMime, and unselected fields keep
        // whatever existingContact already held. The same instance is changed and returned.
        if (selectedMime.contains("name_prefix")) existingContact.namePrefix = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.PREFIX)))
        if (selectedMime.contains("name_suffix")) existingContact.nameSuffix = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.SUFFIX)))
        if (selectedMime.contains("first_name")) existingContact.firstName = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)))
        if (selectedMime.contains("middle_name")) existingContact.middleName = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)))
        if (selectedMime.contains("last_name")) existingContact.lastName = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)))
        // The "display_name" key fills setName.
        if (selectedMime.contains("display_name")) existingContact.name = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME)))
        if (selectedMime.contains("phonetic_first_name")) existingContact.phoneticFirstName = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME)))
        if (selectedMime.contains("phonetic_middle_name")) existingContact.phoneticMiddleName = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME)))
        if (selectedMime.contains("phonetic_last_name")) existingContact.phoneticLastName = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME)))

        return existingContact
    }

    /**
     * Same as [getNameDetails], but populates a [FullContact].
     */
    @SuppressLint("Range")
    fun getFullContactNameDetails(
        it: Cursor,
        selectedMime: ArrayList<String>,
        existingContact: FullContact
    ): FullContact {

        // Keys and columns match getNameDetails one for one; changing one method without the other
        // makes Contact and FullContact fill differently.
        if (selectedMime.contains("name_prefix")) existingContact.namePrefix = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.PREFIX)))
        if (selectedMime.contains("name_suffix")) existingContact.nameSuffix = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.SUFFIX)))
        if (selectedMime.contains("first_name")) existingContact.firstName = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)))
        if (selectedMime.contains("middle_name")) existingContact.middleName = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)))
        if (selectedMime.contains("last_name")) existingContact.lastName = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)))
        if (selectedMime.contains("display_name")) existingContact.name = (it.getString(it.getColumnIndex(
            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME)))
        if (selectedMime.contains("phonetic_first_name")) existingContact.phoneticFirstName = (
            it.getString(
            it.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME)))
        if (selectedMime.contains("phonetic_middle_name")) existingContact.phoneticMiddleName = (
            it.getString(
            it.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME)))
        if (selectedMime.contains("phonetic_last_name")) existingContact.phoneticLastName = (
            it.getString(
            it.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME)))

        return existingContact
    }

    /**
     * Extracts a single phone number from the current row of the given [Cursor].
     *
     * This method handles both standard and custom phone labels.
     *
     */
    @SuppressLint("Range")
    fun getPhoneNumber(it: Cursor, contact: Contact): Boolean {
            // getColumnIndex gives -1 for a column the cursor lacks, and the Range lint check for
            // that is suppressed here and in every reader below. The cursor is therefore expected
            // to carry each column read.
            val number = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            val type = it.getInt(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))

        // A null number returns false and leaves the contact unchanged; the type read above is
        // then unused.
        if(number == null) return false

            // Type 0 is the custom type, whose text is in the LABEL column and may be null, which
            // is still stored. Any other type maps to the platform's localized label.
            val label = if (type == 0) {
                it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL))
            } else {
                context.getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(type))
            }
            contact.phoneNumberWithLabel = (Pair(label, number))
        return true
    }

    /**
     * Extracts a single email address from the current row of the given [Cursor].
     *
     * Returns false if the address or its label is missing.
     *
     */
    @SuppressLint("Range")
    fun getEmailAddresses(it: Cursor, existingContact: Contact): Boolean {
            val mail = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS))
            val type = it.getInt(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE))

        if(mail == null) return false

            // The elvis covers the whole if-expression, so a null custom label rejects the row.
            // Phones, relations and events store a null label instead.
            val label = if (type == 0) {
                it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL))
            } else {
                context.getString(ContactsContract.CommonDataKinds.Email.getTypeLabelResource(type))
            } ?: return false

            existingContact.emailAddressWithLabel = (Pair(label, mail))

        return true
    }

    /**
     * Extracts a single website URL from the current row of the given [Cursor].
     *
     * This method uses [ContactsContract.CommonDataKinds.Website.URL] as the key to retrieve the data.
     *
     */
    @SuppressLint("Range")
    fun getWebsites(it: Cursor, existingContact: Contact): Boolean {
        // This value is used only for the null check; a null URL returns false with the contact
        // unchanged.
        val website = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)) ?: return false

        existingContact.website = (
            it.getString(
                it.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)
            )
        )
        return true
    }

    /**
     * Extracts a single SIP address from the current row of the given [Cursor].
     *
     * This method uses [ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS] as the key to retrieve the data.
     *
     */
    @SuppressLint("Range")
    fun getSipAddresses(it: Cursor, existingContact: Contact): Contact {

        // There is no null check: a null SIP address reaches the setter and the contact is always
        // returned. Notes, file-as, nickname, custom fields and photo behave the same.
        existingContact.sipAddress = (
            it.getString(
                it.getColumnIndex(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS)
            )
        )

        return existingContact
    }

    /**
     * Extracts a note associated with the contact from the current row of the given [Cursor].
     *
     * This method uses [ContactsContract.CommonDataKinds.Note.NOTE] as the key to retrieve the data.
     *
     */
    @SuppressLint("Range")
    fun getNotes(it: Cursor, existingContact: Contact): Contact {

        existingContact.notes = (
            it.getString(
                it.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE)
            )
        )
        return existingContact
    }

    /**
     * Retrieves a file-as name for the contact from the current row of the given [Cursor].
     *
     * This method uses [ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME] as the key to retrieve the data.
     *
     */
    @SuppressLint("Range")
    fun getFileAs(it: Cursor, existingContact: Contact): Contact {

        // Reads StructuredName.DISPLAY_NAME to fill the file-as field, so the row is expected to
        // be a structured-name row.
        existingContact.fileAs = (
            it.getString(
                it.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME)
            )
        )

        return existingContact
    }

    /**
     * Retrieves a nickname for the contact from the current row of the given [Cursor].
     *
     * This method uses [ContactsContract.CommonDataKinds.Nickname.NAME] as the key to retrieve the data.
     *
     */
    @SuppressLint("Range")
    fun getNickname(it: Cursor, existingContact: Contact): Contact {

        existingContact.nickName = (
            it.getString(
                it.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME)
            )
        )

        return existingContact
    }

    /**
     * Retrieves a relationship for the contact from the current row of the given [Cursor].
     *
     * This method maps the relationship type integer to a localized string.
     *
     */
    @SuppressLint("Range")
    fun getRelationShip(it: Cursor, existingContact: Contact): Boolean {
            val rel = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Relation.NAME))
            val type = it.getInt(it.getColumnIndex(ContactsContract.CommonDataKinds.Relation.TYPE))

        if(rel == null) return false

        // Type 0 takes the custom LABEL, which may be null and is still stored. Other types use
        // the localized platform label.
        if (type == 0) {
            val label = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Relation.LABEL))
            existingContact.relationship = (Pair(label, rel))
        } else {
            val labelRes = ContactsContract.CommonDataKinds.Relation.getTypeLabelResource(type)
            val label = context.getString(labelRes)
            existingContact.relationship = (Pair(label, rel))
        }

        return true
    }

    /**
     * Extracts a single event from the current row of the given [Cursor].
     *
     * This method handles both standard and custom event labels.
     *
     */
    @SuppressLint("Range")
    fun getEvents(it: Cursor, existingContact: Contact): Boolean {
            // The start date is stored as the raw string, with no parsing or format check.
            val event = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE))
            val type = it.getInt(it.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE))

        if(event == null) return false

        if (type == 0) {
            val label = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Event.LABEL))
            existingContact.events = (Pair(label, event))
        } else {
            // Events use getTypeResource, whereas the other kinds use getTypeLabelResource.
            val labelRes = ContactsContract.CommonDataKinds.Event.getTypeResource(type)
            val label = context.getString(labelRes)
            existingContact.events = (Pair(label, event))
        }

        return true
    }

    /**
     * Extracts the address details from the current row of the given [Cursor].
     *
     * Only the fields listed in [selectedMime] are read. Returns false if a formatted
     * address was requested but is missing.
     *
     */
    @SuppressLint("Range")
    fun getAddressDetails(
        it: Cursor,
        selectedMime: ArrayList<String>,
        existingContact: Contact
    ): Boolean {

        // The component fields are written before the formatted-address check. A false return can
        // therefore still leave street, city and the other components set on the contact.
        if (selectedMime.contains("street")) existingContact.streetName = (it.getString(it.getColumnIndex(StructuredPostal.STREET)))
        if (selectedMime.contains("city")) existingContact.cityName = (it.getString(it.getColumnIndex(StructuredPostal.CITY)))
        if (selectedMime.contains("country")) existingContact.countryName = (it.getString(it.getColumnIndex(StructuredPostal.COUNTRY)))
        if (selectedMime.contains("region")) existingContact.region = (it.getString(it.getColumnIndex(StructuredPostal.REGION)))
        if (selectedMime.contains("neighbourhood")) existingContact.neighbourhood = (it.getString(it.getColumnIndex(StructuredPostal.NEIGHBORHOOD)))

            if (selectedMime.contains("contact_address")) {
                val address = it.getString(it.getColumnIndex(StructuredPostal.FORMATTED_ADDRESS))

                val type = it.getInt(it.getColumnIndex(StructuredPostal.TYPE))

                // Returns false only when "contact_address" is selected and the formatted address
                // is null.
                address ?: return false

                if (type == 0) {
                    val label = it.getString(it.getColumnIndex(StructuredPostal.LABEL))

                    existingContact.contactAddresses = (Pair(label, address))

                } else {
                    val labelRes = StructuredPostal.getTypeLabelResource(type)
                    val label = context.getString(labelRes)

                    existingContact.contactAddresses = (Pair(label, address))
                }
            }

            // Reached whenever "contact_address" is not selected, even if no key matched at all.
            return true

    }

    /**
     * Extracts the company details from the current row of the given [Cursor].
     *
     * Only the fields listed in [nativeSelectedColumnMimetype] are read.
     *
     */
    @SuppressLint("Range")
    fun getCompanyDetails(
        nativeSelectedColumnMimetype: ArrayList<String>,
        it: Cursor,
        existingContact: Contact
    ): Contact {

        // Here the key list is the first parameter, unlike in getNameDetails and
        // getAddressDetails. Unselected company fields keep their previous values.
        if (nativeSelectedColumnMimetype.contains("company_name")) existingContact.companyName = (it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY)))
        if (nativeSelectedColumnMimetype.contains("company_title")) existingContact.companyTitle = (it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE)))
        if (nativeSelectedColumnMimetype.contains("company_department")) existingContact.companyDepartment = (it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT)))

        return existingContact
    }

    /**
     * Extracts a user-defined custom field from the current row of the given [Cursor].
     *
     * This method retrieves the key-value pair for a custom field
     * from the `DATA1` and `DATA2` columns.
     *
     */
    @SuppressLint("Range")
    fun getCustomFields(it: Cursor, existingContact: Contact): Contact {

            // DATA1 becomes the key and DATA2 the value. Either may be null and is passed on as
            // is.
            val customKey = it.getString(it.getColumnIndex(ContactsContract.Data.DATA1))
            val customVal = it.getString(it.getColumnIndex(ContactsContract.Data.DATA2))
            existingContact.customFields = (Pair(customKey, customVal))

        return existingContact
    }

    /**
     * Extracts the contact's profile photo as a byte array from the given [Cursor].
     *
     * This method retrieves the binary data of the photo from the
     * [ContactsContract.CommonDataKinds.Photo.DATA15] column.
     *
     */
    @SuppressLint("Range")
    fun getProfilePhoto(it: Cursor, existingContact: Contact): Contact {
        // Photo.DATA15 holds the photo bytes. A null blob is passed to the setter unchanged.
        existingContact.profilePhoto = (
            it.getBlob(
                it.getColumnIndex(ContactsContract.CommonDataKinds.Photo.DATA15)
            )
        )
        return existingContact
    }
}
