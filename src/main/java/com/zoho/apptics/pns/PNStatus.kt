package com.zoho.apptics.pns

/** What happened to a push notification; [value] is the status stored in PNStats. */
enum class PNStatus(val value: Int) {
    RECEIVED(1),
    OPENED(2),
    DISMISSED(3),
}
