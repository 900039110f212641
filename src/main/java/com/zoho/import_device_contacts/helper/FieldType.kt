/*
 * Gives the contacts provider mime type under which each exportable field's data rows are stored,
 * so that a caller can tell which kind of row to read for a field name. Several fields share one
 * kind: all ten name fields map to the structured-name kind, the three company fields to the
 * organization kind, and the contact address with its five parts to the postal kind. Every other
 * field has a kind of its own. Any name without an entry gives null.
 */
package com.zoho.import_device_contacts.helper

import android.provider.ContactsContract.CommonDataKinds

/** The contacts provider's data kind (its mime type) that holds each field of [Field]. */
object FieldType {

    /**
     * Keyed by the Field name strings, and lookups match exactly. For example, FIRST_NAME and
     * LAST_NAME both give StructuredName.CONTENT_ITEM_TYPE, so both are read from the same
     * structured-name row. A name that has no entry here makes getTableName return null.
     */
    private val tableNames = mapOf(
        Field.DISPLAY_NAME to CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        Field.FIRST_NAME to CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        Field.MIDDLE_NAME to CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        Field.LAST_NAME to CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        Field.NAME_PREFIX to CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        Field.NAME_SUFFIX to CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        Field.PHONETIC_FIRST_NAME to CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        Field.PHONETIC_MIDDLE_NAME to CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        Field.PHONETIC_LAST_NAME to CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        Field.FILE_AS to CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        Field.NICK_NAME to CommonDataKinds.Nickname.CONTENT_ITEM_TYPE,
        Field.COMPANY_NAME to CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
        Field.COMPANY_TITLE to CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
        Field.COMPANY_DEPARTMENT to CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
        Field.PHOTO to CommonDataKinds.Photo.CONTENT_ITEM_TYPE,
        Field.SIP_ADDRESS to CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE,
        Field.NOTES to CommonDataKinds.Note.CONTENT_ITEM_TYPE,
        Field.EMAIL_ADDRESS to CommonDataKinds.Email.CONTENT_ITEM_TYPE,
        Field.PHONE_NUMBER to CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
        Field.CONTACT_ADDRESS to CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
        Field.ADDRESS_STREET to CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
        Field.ADDRESS_CITY to CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
        Field.ADDRESS_REGION to CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
        Field.ADDRESS_NEIGHBOURHOOD to CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
        Field.ADDRESS_COUNTRY to CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
        Field.EVENTS to CommonDataKinds.Event.CONTENT_ITEM_TYPE,
        Field.RELATIONSHIP to CommonDataKinds.Relation.CONTENT_ITEM_TYPE,
        Field.WEBSITES to CommonDataKinds.Website.CONTENT_ITEM_TYPE,
        Field.GROUPS to CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE,
    )

    /** The mime type of the field's rows, or null for a field the provider does not hold. */
    fun getTableName(field: String): String? = tableNames[field]
}
