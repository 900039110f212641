package com.zoho.apptics.core.engage

/** The kinds of custom event property values, as the engagement payload declares them. */
enum class EventPropertyTypes { STRING, NUMBER, BOOLEAN, OTHER }
