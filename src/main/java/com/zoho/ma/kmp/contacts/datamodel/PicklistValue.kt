/*
 * Describes one picklist entry by its ID, ordering number and value text.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class PicklistValue (
    val picklistID : String,
    val picklistOrder : Long,
    val picklistValue : String
)
