package com.drararex.core.utils

import ll.f0_2
import ll.t_2
import ll.u_2
import java.text.SimpleDateFormat
import java.util.Date

class CustomSimpleDateFormat(pattern: String) {
    private lateinit var dateFormatter: SimpleDateFormat
    var timeZone: f0_2 = f0_2.b

    init {
        applyPattern(pattern)
    }

    fun applyPattern(pattern: String) {
        // An invalid pattern is logged and replaced by "YYYY", so dateFormatter is always
        // initialised after construction.
        try {
            dateFormatter = SimpleDateFormat(pattern)
        } catch (e: Exception) {
            Logger.error("Date Format", e.toString())
            dateFormatter = SimpleDateFormat("YYYY")
        }
    }

    fun format(date: u_2): String {
        return dateFormatter.format(Date(date.a()))
    }

    fun parse(parseString: String): u_2? {
        // Text that cannot be parsed throws from SimpleDateFormat.parse rather than returning
        // null.
        return dateFormatter.parse(parseString)?.let {
            t_2.a(it.time)
        }
    }

}
