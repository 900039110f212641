package com.zoho.apptics.core.engage

import org.json.JSONObject

/** One tracked engagement (a session, screen, event, API call, ...), sent as JSON in its type's list. */
interface AppticsEngagement {
    fun type(): AppticsEngagementType
    fun asJSON(): JSONObject?
    fun size(): Int
}

/** The kinds of engagement; [value] is the key of their list in the engagement payload. */
enum class AppticsEngagementType(val value: String) {
    SESSION("sessions"),
    SCREEN("screens"),
    EVENT("events"),
    API("apis"),
    APP_UPDATES_POPUP("updatepopups"),
    RATE_US("rateus"),
    CROSS_PROMO("crosspromo"),
    RC("remoteconfig"),
}
