/*
 * Describes an x axis: its label, optional tick formatter, category values, optional column order
 * and threshold lines, with equality and copy generated for the data class.
 */
package com.drararex.core.jsonparser.helper

import com.drararex.core.jsonparser.formatter.LabelTickFormatter
import java.util.ArrayList

data class XAxisData(
        var axisLabel: String,
        var formatter: LabelTickFormatter? = null,
        var categories: ArrayList<Any>,
        var columnOrder: Int? = null,
        var thresholds: ArrayList<ThresholdData> = arrayListOf()
)
