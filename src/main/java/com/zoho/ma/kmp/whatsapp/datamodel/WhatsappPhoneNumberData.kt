/*
 * Immutable record of one phone number's id, name, quality, status and business name, all kept as
 * strings.
 */
package com.zoho.ma.kmp.whatsapp.datamodel

data class WhatsappPhoneNumberData(
    val phoneNumberId: String,
    val phoneNumber: String,
    val phoneName: String,
    val phoneNumberQuality: String,
    val phoneNumberStatus: String,
    val businessName: String
)
