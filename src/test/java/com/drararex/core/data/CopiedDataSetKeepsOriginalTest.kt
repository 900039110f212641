package com.drararex.core.data

import com.drararex.core.viz.ChartType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CopiedDataSetKeepsOriginalTest {

    @Test
    fun clearingACopiedDataSetLeavesTheOriginalWhole() {
        val mon = Entry("Mon", 3.0)
        val tue = Entry("Tue", 5.0)
        val wed = Entry("Wed", 2.0)
        val original = DataSet(mutableListOf(mon, tue, wed), "Opens", ChartType.BAR)
        // As a dashboard chart's data is copied for another chart.
        val copied = ChartData(mutableListOf(original)).copy().dataSets.single()

        copied.clear()
        copied.updateEntryIndexMapping()

        assertTrue(copied.isEmpty())
        assertEquals(0, copied.visibleEntryCount)
        // The original keeps its entries, and its emptiness, count and index maps agree with them.
        assertEquals(listOf(mon, tue, wed), original.values)
        assertFalse(original.isEmpty())
        assertEquals(3, original.visibleEntryCount)
        assertEquals(wed, original.getEnabledEntryForIndex(2))
        assertEquals(1, original.getEnabledEntryIndex(tue))
    }
}
