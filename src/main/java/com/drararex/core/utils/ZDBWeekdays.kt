package com.drararex.core.utils

/**
 * Days of the week; [day] is the index with Sunday as 0.
 */
enum class ZDBWeekdays(val day: Int) {
    Sunday(0),
    Monday(1),
    Tuesday(2),
    Wednesday(3),
    Thursday(4),
    Friday(5),
    Saturday(6)
}
