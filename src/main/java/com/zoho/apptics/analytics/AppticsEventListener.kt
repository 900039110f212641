package com.zoho.apptics.analytics

/** Told of each event that AppticsEvents records, before the tracker stores it. */
interface AppticsEventListener {
    fun onAddEvent(eventName: String, groupName: String)
}

/** An event that Apptics itself defines (DefinedEvent's enums): its name and its group. */
interface DefinedEventOperator {
    val event: String
    val group: String
}
