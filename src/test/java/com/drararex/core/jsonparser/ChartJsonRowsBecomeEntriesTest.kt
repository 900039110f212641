/*
 * Checks that ChartParser turns each data row of a bar series into an entry whose values list is
 * that row, in the same order.
 */
package com.drararex.core.jsonparser

import com.drararex.core.jsonparser.newparser.ChartParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChartJsonRowsBecomeEntriesTest {

    @Test
    fun eachDataRowBecomesAnEntryWithTheRowsValues() {
        val config = ChartParser().parse("""{
            "metadata": {
                "columns": [
                    {"columnname": "Month", "datatype": "ordinal", "dataindex": 0},
                    {"columnname": "Opens", "datatype": "numeric", "dataindex": 1}
                ],
                "axes": {"x": [0], "y": [[1]]}
            },
            "seriesdata": {"type": "bar", "chartdata": [{"seriesname": "Opens", "data": [["Jan", 12], ["Feb", 31]]}]}
        }""")

        // One series gives exactly one data set; whole numbers must come back as Long, as 12L and
        // 31L expect, and the month text unchanged.
        assertEquals(listOf(listOf("Jan", 12L), listOf("Feb", 31L)), config.chartData!!.dataSets.single().values!!.map { it.values })
    }
}
