/*
 * Checks that prepareData turns box-plot rows into entries that keep the median and the whisker
 * pair at fixed positions. The report's viewData is built as nested maps and lists under
 * chartJSON. Its metadata names two columns and the axes. Its seriesdata holds one boxplot series
 * of two rows. After prepareData runs on the ReportDataModal, the single data set in its dashboard
 * chart data is read back.
 */
package com.drararex.core.jsonparser

import com.drararex.core.jsonparser.helper.ReportDataModal
import com.drararex.core.jsonparser.helper.prepareData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoxPlotRowWithWhiskerListFirstTest {

    @Test
    fun aBoxPlotRowWhoseThirdCellIsTheWhiskerPairGivesItsWhiskersAndMedian() {
        // A box plot report: region, [lower quartile, upper quartile], [low whisker, high whisker], median.
        val report = ReportDataModal()
        report.viewData = mutableMapOf(
            "chartJSON" to mutableMapOf<String, Any?>(
                "metadata" to mutableMapOf<String, Any?>(
                    "axes" to mutableMapOf("x" to arrayListOf(0), "y" to arrayListOf(arrayListOf(1))),
                    "columns" to arrayListOf<Any?>(
                        mutableMapOf("columnname" to "Region", "datatype" to "ordinal", "dataindex" to 0),
                        mutableMapOf("columnname" to "Opens", "datatype" to "numeric", "dataindex" to 1)
                    )
                ),
                "seriesdata" to mutableMapOf<String, Any?>(
                    "chartdata" to arrayListOf<Any?>(
                        mutableMapOf<String, Any?>(
                            "type" to "boxplot", "seriesname" to "Opens", "yaxiscolumnorder" to arrayListOf(0),
                            "data" to arrayListOf<Any?>(
                                arrayListOf<Any?>("East", arrayListOf(10, 30), arrayListOf(5, 40), 20),
                                arrayListOf<Any?>("West", arrayListOf(12, 28), arrayListOf(8, 35), 18.5)
                            )
                        )
                    )
                )
            )
        )

        // prepareData writes its result into the same report object, which is why the output is
        // read from dashboardChartData.
        prepareData(report)

        val entries = report.dashboardChartData.zChartData!!.dataSets.single().values
        // Each entry keeps its median and its [low, high] whisker pair after the size slot.
        assertEquals(listOf(20.0, 18.5), entries.map { it.values[3] })
        // Index 4 holds the whiskers as an array, turned into a list for comparison; the integers
        // 5 and 40 must come back as 5.0 and 40.0.
        assertEquals(listOf(listOf(5.0, 40.0), listOf(8.0, 35.0)),
            entries.map { (it.values[4] as Array<*>).toList() })
    }
}
