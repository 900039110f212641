/*
 * Groups a status message and Long code with ContactsImportDetails; the positional constructor
 * takes the message before the code.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class ContactsImportDataModel (
    val statusMessage: String, val statusCode: Long,
    val importDetails : ContactsImportDetails
)
