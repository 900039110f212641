/*
 * Holds a created campaign's id, name, date and status as non-null strings.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

data class CreateWhatsappData(
    val id: String,
    val name: String,
    val dateIso: String,
    val status: String
)
