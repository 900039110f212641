package com.zoho.campaigns.base

/**
 * What a contact detail value is, so that tapping it can act on it (call, mail, open a link, ...).
 */
enum class InferenceType {
    CALL, EMAIL, LINK, LOCATION, FACEBOOK, TWITTER, LINKEDIN, OTHERS
}
