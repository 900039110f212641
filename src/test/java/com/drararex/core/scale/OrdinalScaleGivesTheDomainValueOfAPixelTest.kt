/*
 * Checks that an ordinal ZScale maps each of three months to its pixel and back, resolves a pixel
 * between two steps to a month, and keeps its mapping unchanged after reverse lookups.
 */
package com.drararex.core.scale

import org.junit.Assert.assertEquals
import org.junit.Test

class OrdinalScaleGivesTheDomainValueOfAPixelTest {

    @Test
    fun anOrdinalScaleMapsEachPixelBackToItsDomainValue() {
        val months = listOf("Jan", "Feb", "Mar")
        val scale = ZScale(months, listOf(0.0, 50.0, 100.0), ZScaleType.ORDINAL)

        assertEquals(listOf(0.0, 50.0, 100.0), months.map { scale.getRange(it) })
        assertEquals(months, months.map { scale.getDomain(scale.getRange(it)) })
        // 52 lies 2 px past Feb's 50 and 48 px short of Mar's 100, and it must resolve to Feb.
        assertEquals("Feb", scale.getDomain(52.0))
        // Reading a pixel back leaves the scale's mapping as it was.
        assertEquals(listOf(0.0, 50.0, 100.0), months.map { scale.getRange(it) })
    }
}
