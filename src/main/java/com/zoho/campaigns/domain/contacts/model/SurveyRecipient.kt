/*
 * Holds one survey recipient's name, email address and click count.
 */
package com.zoho.campaigns.domain.contacts.model

data class SurveyRecipient (
    val firstName : String,
    val lastName : String,
    val emailAddress : String,
    val clickCount : Int
)
