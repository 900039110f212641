/*
 * Checks that a dial row of only three cells yields no target when targetMarker points at
 * dataindex 3. generateWidgetData reads the row's value and range list together with the plot
 * options' targetMarker, and the call must still succeed without the fourth cell.
 */
package com.drararex.core.jsonparser.helper

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialRowWithoutTargetCellTest {

    @Test
    fun aDialRowOfThreeCellsWithTheTargetMarkerOnTheFourthGivesNoTarget() {
        // A dial report: name, value, range bounds; targetMarker points at the fourth cell.
        val viewData = mapOf<String, Any?>(
            "chartJSON" to mapOf<String, Any?>(
                "chart" to mapOf("plot" to mapOf("plotoptions" to mapOf("dial" to mapOf("targetMarker" to mapOf("dataindex" to 3))))),
                "seriesdata" to mapOf("chartdata" to arrayListOf(mapOf("data" to arrayListOf<Any?>(
                    arrayListOf<Any?>("Opens", 42, arrayListOf(10, 50, 100))
                ))))
            )
        )

        // The non-null assertion and single() require exactly one widget item for the single row.
        val dial = ReportHelperFunctions.generateWidgetData(viewData, DashboardsChartType.Dial)!!.single()

        // Value and ranges must come back as doubles; with no fourth cell, bulletWithTarget must
        // be false and bulletTarget null.
        assertEquals(listOf(42.0, listOf(10.0, 50.0, 100.0), false, null),
            listOf(dial.bulletValue, dial.bulletRanges, dial.bulletWithTarget, dial.bulletTarget))
    }
}
