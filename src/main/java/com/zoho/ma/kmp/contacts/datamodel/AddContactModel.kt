/*
 * Holds a Long status code with its message and carries no serialization annotations.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class AddContactModel(
    val statusCode: Long,
    val statusMessage: String
)
