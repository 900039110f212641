/*
 * Models one validation finding; JSON keys match property names, and missing ones become empty
 * strings.
 */
package com.zoho.ma.kmp.sms.responsemodel

import kotlinx.serialization.Serializable

@Serializable
class SmsValidationItemResponse(
    val id: String = "",
    val type: String = "",
    val title: String = "",
    val key: String = "",
    val desc: String = ""
)
