/*
 * Sign-up type for a new mailing list; checked sign-up box means PUBLIC.
 */
package com.zoho.campaigns.subscribers.subscriber.addsubscriber

enum class SignUpSubscriptionType {
    PUBLIC, PRIVATE
}
