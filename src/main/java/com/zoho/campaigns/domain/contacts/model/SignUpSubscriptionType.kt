package com.zoho.campaigns.domain.contacts.model

/**
 * Whether a mailing list takes sign-ups from its public form (PUBLIC) or not (PRIVATE).
 */
enum class SignUpSubscriptionType {
    PUBLIC, PRIVATE
}
