/*
 * Holds one chart axis: its label, its series, thresholds, data type, categories, reversal flag
 * and time operation. copy() returns an axis with its own series list.
 */
package com.drararex.core.jsonparser.helper

import java.util.ArrayList

data class AxisData(
    var axisLabel: String,
    var series: ArrayList<Series> = ArrayList<Series>(),
    var thresholds: ArrayList<ThresholdData> = arrayListOf<ThresholdData>(),
    var showThreshold: Boolean = false,
    var dataType: DataType = DataType.None,
    var categoriesData: ArrayList<Any>? = null,
    var reversed: Boolean? = null,
    var timeOperation: String = "-"
) {
    /** Copy whose series list holds copies of each series; the other fields are shared. */
    fun copy(): AxisData {
        return AxisData(
            axisLabel, series, thresholds, showThreshold, dataType, categoriesData, reversed, timeOperation
        ).apply {
            axisLabel = this@AxisData.axisLabel
            // A new ArrayList is built, so adding or removing series on the copy leaves the
            // original's list unchanged. The thresholds and categoriesData lists remain the same
            // objects in both axes.
            series = ArrayList(
                this@AxisData.series.map {
                    it.copy()
                }
            )
            thresholds = this@AxisData.thresholds
            showThreshold = this@AxisData.showThreshold
            dataType = this@AxisData.dataType
            categoriesData = this@AxisData.categoriesData
            reversed = this@AxisData.reversed
            timeOperation = this@AxisData.timeOperation
        }
    }
}
