package com.zoho.ma.kmp.list.datamodel

/**
 * Data model that represents a list item.
 */
public data class MailingList(
    val id: String,
    val name: String
)
