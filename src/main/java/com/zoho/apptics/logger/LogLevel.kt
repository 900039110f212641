package com.zoho.apptics.logger

/** The levels of AppticsLogger's lines; [value] is android.util.Log's priority of that level. */
enum class LogLevel(val value: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARNING(5),
    ERROR(6),
}
