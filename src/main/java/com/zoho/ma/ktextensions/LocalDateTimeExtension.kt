/*
 * Writes a LocalDateTime as fixed fields joined by literal separators, using kotlinx-datetime's
 * format builder.
 */
package com.zoho.ma.ktextensions

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.char

// Formats as yyyy-MM-ddTHH:mm:ss
fun LocalDateTime.getIsoFormat(): String = LocalDateTime.Format {
    year()
    char('-')
    monthNumber()
    char('-')
    dayOfMonth()
    char('T')
    hour()
    char(':')
    minute()
    char(':')
    // Only whole seconds are written; any fraction of a second is dropped.
    second()
}.format(this)
