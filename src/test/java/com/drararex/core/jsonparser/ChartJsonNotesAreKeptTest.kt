/*
 * Checks that ChartParser keeps a note from notes.plotValues at its data point, and that it reads
 * a whole-number tickCount from the x-axis settings. The JSON has one ordinal month column and one
 * numeric column over three rows, and the single note points at the second row.
 */
package com.drararex.core.jsonparser

import com.drararex.core.jsonparser.newparser.ChartParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChartJsonNotesAreKeptTest {

    @Test
    fun aNoteInTheChartJsonIsKeptAtItsPoint() {
        val config = ChartParser().parse("""{
            "metadata": {
                "columns": [
                    {"columnname": "Month", "datatype": "ordinal", "dataindex": 0},
                    {"columnname": "Opens", "datatype": "numeric", "dataindex": 1}
                ],
                "axes": {"x": [0], "y": [[1]]}
            },
            "chart": {"axes": {"xaxis": {"tickCount": 4}}},
            "seriesdata": {"type": "line", "chartdata": [{"seriesname": "Opens", "data": [["Jan", 12], ["Feb", 31], ["Mar", 20]]}]},
            "notes": {"plotValues": [{"data": ["Feb", 31], "text": "Newsletter sent"}]}
        }""")

        val note = config.plotConfig.notes!!.noteEntries.single()
        // y is compared with 31L, so the parser must keep the JSON whole number as a Long rather
        // than a Double; x stays the month text.
        assertEquals(listOf("Newsletter sent", "Feb", 31L), listOf(note.notes, note.x, note.y))
        // The axis settings' whole numbers are read as well.
        assertEquals(4, config.xAxisConfig.tickCount)
    }
}
