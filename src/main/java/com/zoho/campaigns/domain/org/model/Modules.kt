/*
 * Holds string constants naming modules. Each value is lowercase text with spaces, so any
 * comparison against them must match that exact text.
 */
package com.zoho.campaigns.domain.org.model

class Modules {
    companion object {
        const val CAMPAIGNS         = "campaigns"
        const val CUSTOM_FIELDS     = "custom fields"
        const val MAILING_LISTS     = "mailing lists"
        const val SEGMENTS          = "segments"
        const val SENDER_OR_REPLY_TO_ADDRESS = "sender or reply to address"
        const val SMS               = "sms"
        const val SOCIAL_CAMPAIGNS  = "social campaigns"
        const val SUBSCRIBERS       = "subscribers"

    }
}
