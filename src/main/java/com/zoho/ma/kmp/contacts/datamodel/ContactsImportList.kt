/*
 * Pairs a list's id with its name for an import.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class ContactsImportList(
    val listId: String,
    val listName: String
)
