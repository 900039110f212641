/*
 * Groups fixed module name strings as compile-time constants, several of which hold spaces rather
 * than underscores.
 */
package com.zoho.ma.data.org.responsemodel

class Modules {
    companion object {
        const val SUBSCRIBERS = "subscribers"
        const val CAMPAIGNS = "campaigns"
        const val SMS = "sms"
        const val SOCIAL_CAMPAIGNS = "social campaigns"
        const val MAILING_LISTS = "mailing lists"
        const val SEGMENTS = "segments"
        const val CUSTOM_FIELDS = "custom fields"
        const val SENDER_OR_REPLY_TO_ADDRESS = "sender or reply to address"
    }
}
