/*
 * Checks that getDateTimeFromIso splits one ISO date-time into a date string and a time string,
 * each formatted with its given pattern.
 */
package com.zoho.ma.kmp.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeUtilFormatsTextMonthTest {

    @Test
    fun anIsoDateTimeIsFormattedWithTheProvidedDateAndTimePatterns() {
        // The 14:30 input becomes 02:30 PM under the 12-hour pattern, and 14:30 under the 24-hour
        // numeric one below.
        assertEquals("05 Dec 2025" to "02:30 PM",
            DateTimeUtil.getDateTimeFromIso("2025-12-05T14:30:00", DateTimeUtil.DD_MMM_YYYY, DateTimeUtil.HH_MM_A))
        // Numeric patterns read as before.
        assertEquals("05/12/2025" to "14:30", DateTimeUtil.getDateTimeFromIso("2025-12-05T14:30:00", "dd/MM/yyyy", "HH:mm"))
    }
}
