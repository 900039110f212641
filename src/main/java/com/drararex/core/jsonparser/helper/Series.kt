/*
 * Holds one chart series: its name, chart type, rows of raw data, formatting and tooltip settings,
 * and the entries built for drawing. Fields are mutable with empty, zero or null defaults, so
 * callers set them after construction. The max, min, average and sum fields are private and are
 * read only by copy(). copy() returns a new Series that shares its list objects with the original.
 */
package com.drararex.core.jsonparser.helper

import com.drararex.core.color.Color
import com.drararex.core.data.Entry
import com.drararex.core.jsonparser.formatter.LabelTickFormatter
import java.util.ArrayList
import java.util.HashMap

class Series {
    companion object{
        const val IS_CASCADE_INDEX: String = "isCascadeIndex"
        const val BUBBLE_PIE_VAL_INDEX : String = "bubblePieVal"
        const val MEDIAN_INDEX : String = "medianIndex"
        const val WHISKER_INDEX : String = "whiskerIndex"
    }
    var name: String = ""
    var isSegmented = false
    var chartType = DashboardsChartType.None
    var filterValue: Any? = null
    var dataSetIndex: Int = 0
    var dataFormatter: LabelTickFormatter? = null
    var tooltipOperation : ArrayList<String> = arrayListOf()
    var color: Color? = null
    var data: ArrayList<ArrayList<Any>> = arrayListOf()
    private var max: Double? = null
    private var min: Double? = null
    private var average: Double? = null
    private var sum: Double? = null
    var tooltipOrder: ArrayList<Int> = arrayListOf()
    var toolTipFormatters: List<Map<String, Any>> = arrayListOf()
    var zindex: Int? = null
    var yaxiscolumnorder : ArrayList<Int> = arrayListOf()
    var yindex : Int? = null
    var chartEntries: ArrayList<Entry> = arrayListOf()
    var dataIndices: HashMap<String, Int> = hashMapOf() // can be used to hold any indices related to the series
    var isEnabled = true

    /**
     * Scalars are copied by value, but data, tooltipOperation, tooltipOrder, yaxiscolumnorder and
     * chartEntries point to the same lists, so editing their contents shows in both series; color,
     * toolTipFormatters and dataIndices keep their defaults.
     */
    fun copy(): Series {
        val res = Series()
        res.name = name
        res.isSegmented = isSegmented
        res.chartType = chartType
        res.filterValue = filterValue
        res.dataSetIndex = dataSetIndex
        res.dataFormatter = dataFormatter
        res.tooltipOperation = tooltipOperation
        res.data = data
        res.max = max
        res.min = min
        res.average = average
        res.sum = sum
        res.tooltipOrder = tooltipOrder
        res.zindex = zindex
        res.yaxiscolumnorder = yaxiscolumnorder
        res.yindex = yindex
        res.chartEntries = chartEntries
        res.isEnabled = isEnabled
        return res
    }

    /**
     * Returns the first value of yaxiscolumnorder, or null when that list is empty; for example,
     * [2, 5] gives 2.
     */
    fun getAxisIndex(): Int? {
        return yaxiscolumnorder.firstOrNull()
    }
    /**
     * Counts the rows in data, not the items in chartEntries.
     */
    fun getCount(): Int {
        return data.size
    }

    /**
     * Falls back to DataType.None when no dataFormatter is set.
     */
    fun getDataType(): DataType {
        return dataFormatter?.dataType ?: DataType.None
    }
    
}
