/*
 * Carries lead rows as string-to-string maps; totalCount is an optional String, and hasMoreData
 * defaults to true unless it is passed.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class ContactListData(
    val leads: List<HashMap<String, String>>,
    val totalCount: String? = null,
    val hasMoreData : Boolean = true
)
