/*
 * Describes one contact view by id, integer type and name, plus two boolean flags.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class ContactView(
    val isAllContactView: Boolean,
    val viewId: String,
    val viewType: Int,
    val viewName: String,
    val isNegativeView: Boolean
)
