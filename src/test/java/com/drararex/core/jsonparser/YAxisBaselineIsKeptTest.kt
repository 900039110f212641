/*
 * Checks that ChartParser reads a baseline object from the first y-axis settings and keeps its
 * value and stroke width on that axis's config. The chart JSON gives yaxis as an array whose first
 * element maps to yAxisConfigs[0].
 */
package com.drararex.core.jsonparser

import com.drararex.core.jsonparser.newparser.ChartParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YAxisBaselineIsKeptTest {

    @Test
    fun aBaselineInTheYAxisJsonIsKeptOnTheAxis() {
        val config = ChartParser().parse("""{
            "metadata": {
                "columns": [
                    {"columnname": "Month", "datatype": "ordinal", "dataindex": 0},
                    {"columnname": "Opens", "datatype": "numeric", "dataindex": 1}
                ],
                "axes": {"x": [0], "y": [[1]]}
            },
            "chart": {"axes": {"yaxis": [{"baseline": {"value": 20, "strokeWidth": 3, "show": true}}]}},
            "seriesdata": {"type": "bar", "chartdata": [{"seriesname": "Opens", "data": [["Jan", 12], ["Feb", 31], ["Mar", 20]]}]}
        }""")

        val baseLine = config.yAxisConfigs[0].baseLine
        assertNotNull(baseLine)
        // The value must come back as the double 20.0 although the JSON gives 20, while
        // strokeWidth stays the integer 3 as lineWidth.
        assertEquals(listOf(20.0, 3), listOf(baseLine!!.value, baseLine.lineWidth))
    }
}
