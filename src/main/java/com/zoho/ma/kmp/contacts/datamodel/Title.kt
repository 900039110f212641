/*
 * Holds a title's id and name, compared by value as a data class.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class Title (
    val id : String,
    val name : String
)
