package com.drararex.core.formatter

import com.drararex.core.components.LegendEntry

/**
 * Gives the text that a legend shows for an entry.
 */
fun interface LegendLabelFormatter {
    fun format(entry: LegendEntry?): String?
}
