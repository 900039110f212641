/*
 * Carries an import call's status message, numeric code, boolean status and its Import payload.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class ImportContactsDataModel (

    val statusMessage : String,
    val statusCode : Long,
    val `import` : Import,
    val status : Boolean
)
