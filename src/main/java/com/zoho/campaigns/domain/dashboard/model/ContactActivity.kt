/*
 * One dated point of subscriber and do-not-mail counts, held as text.
 */
package com.zoho.campaigns.domain.dashboard.model

data class ContactActivity(
    val date: String,
    val dateAsMillis: Long,
    val subscriberCount: String,
    val doNotMailCount: String
)
