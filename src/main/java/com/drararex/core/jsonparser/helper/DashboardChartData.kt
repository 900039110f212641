/*
 * Turns a dashboard chart description, held as nested maps and lists under the "chartJSON" key of
 * a view-data map, into typed chart state: x and geo axes, one AxisData per y axis with its series
 * and thresholds, the overall chart type, legend color-axis settings and per-row tooltips.
 * prepareChartData first hands the map to setViewData, whose initialzeData fills in missing axes
 * and labels and spreads shared settings through the JSON in place. It then reads columns, axes
 * and chartdata, building each Series through prepareSeries. prepareTooltipForEntry rereads the
 * stored map later and uses each series' yindex set by prepareSeries, so it must run after
 * prepareChartData.
 */
package com.drararex.core.jsonparser.helper

import com.drararex.core.viz.getAxisIndex
import com.drararex.core.data.ChartData
import com.drararex.core.formatter.Formats
import com.drararex.core.formatter.NumericFormats
import com.drararex.core.formatter.TimeFormats
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.jsonparser.formatter.FormatterHelperFunction
import com.drararex.core.jsonparser.formatter.FormatterUtils
import com.drararex.core.jsonparser.formatter.LabelTickFormatter
import com.drararex.core.jsonparser.model.BulletData
import com.drararex.core.jsonparser.model.ZCLegendView
import com.drararex.core.scale.ZDataType
import java.util.Locale
import java.util.regex.Pattern

/**
 * Mutable holder for one parsed chart. prepareChartData appends to yAxisData and axisDataList and
 * nothing in this class clears them, so a second call on the same instance adds a second set of
 * series and axes.
 */
class DashboardChartData {

    /**
     * Not filled by the parsing in this class; copy() carries it over through ChartData's own
     * copy().
     */
    var zChartData: ChartData? = null
    /**
     * initialzeData may set Dial or Bullet here, but prepareChartData always overwrites it from
     * the built series (Combo, a single series type, Grouped, Bar or NoData). The initialzeData
     * value therefore lasts only when setViewData is called on its own.
     */
    var chartType: DashboardsChartType = DashboardsChartType.None
    /**
     * Set alongside chartType from the series types, but skips the Bar-to-Grouped/Bar rewrite, so
     * it keeps the raw single type. For example, two plain bar series give chartType Grouped and
     * metaChartType Bar.
     */
    var metaChartType: DashboardsChartType = DashboardsChartType.None
    /**
     * Holds the x label, its categories (reversed when the JSON asks), the column order from
     * metadata axes.x and the formatter of that column.
     */
    var xAxis: XAxisData? = null
    /**
     * Created only when metadata axes.geo has a first integer entry; its formatter comes from the
     * column at that position.
     */
    var geoAxis: GeoAxisData? = null
    /**
     * One map per metadata column, in column order, so every column position read from the
     * metadata (x order, yindex, color column, z column) indexes straight into this list.
     */
    var tooltipformaters: ArrayList<Map<String, Any>>? = null
    /**
     * Every Series built by prepareSeries, in chartdata order. Its distinct chart types decide
     * chartType at the end of prepareChartData.
     */
    var yAxisData = ArrayList<Series>()
    /**
     * The caller's own map, stored by reference. initialzeData edits its nested "chartJSON"
     * content in place, and prepareTooltipForEntry reads metadata from it again later.
     */
    private var viewData: MutableMap<String, Any> = LinkedHashMap()
    /**
     * Column position taken from the first entry of metadata axes.clr. When set, prepareSeries
     * renames series through that column's format, and colorValueFormatter is built from it.
     */
    private var colorValue: Int? = null
    var colorValueFormatter: LabelTickFormatter? = null
    var bulletData: ArrayList<BulletData>? = null
    /**
     * Assigning a new list also rebuilds currentComboTypes as a separate copy, so later edits to
     * currentComboTypes leave comboTypes alone. Adding to comboTypes in place skips this setter
     * and does not reach currentComboTypes.
     */
    var comboTypes: ArrayList<DashboardsChartType> = ArrayList()
        set(value) {
            field = value
            this.currentComboTypes = ArrayList()
            this.currentComboTypes.addAll(this.comboTypes)
        }
    var currentComboTypes: ArrayList<DashboardsChartType> = ArrayList()
    /**
     * One entry per "yaxis" map in chart.axes, in the same order. prepareChartData attaches each
     * series to the entry chosen by its getAxisIndex(), then adds units to the labels and builds
     * thresholds per entry.
     */
    var axisDataList: ArrayList<AxisData> = ArrayList()
    var isMultiY = false
    /**
     * Comes from notes.enabled, but is forced to false when the final chartType is WATER_FALL.
     */
    var isNotesEnabled = false
    /**
     * Label text of the first y axis only. It is copied by copy() but not read elsewhere in this
     * class.
     */
    private var yAxisLabel: String = ""
    /**
     * The JVM accessor names are changed so that the hand-written getBarGroup/setBarGroup further
     * down do not clash with the accessors Kotlin would generate for this property.
     */
    @get:JvmName("readBarGroup") @set:JvmName("writeBarGroup")
    var barGroup: List<List<Int>>? = null
    @get:JvmName("readStackGroup") @set:JvmName("writeStackGroup")
    var stackGroup: List<List<Int>>? = null
    @get:JvmName("readIsNullValueAllowed") @set:JvmName("writeIsNullValueAllowed")
    var isNullValueAllowed = false
    @get:JvmName("readColorAxis") @set:JvmName("writeColorAxis")
    var colorAxis = LegendProps()

    /**
     * Only the fields assigned here reach the copy. Everything else keeps its default, including
     * an empty viewData, so prepareTooltipForEntry on the copy finds no metadata and returns an
     * empty map. xAxis, the formatters and tooltipformaters are shared by reference, while series,
     * axes, colorAxis and zChartData each go through their own copy().
     */
    fun copy(): DashboardChartData {
        val newPosition = DashboardChartData()
        newPosition.zChartData = zChartData?.copy()
        newPosition.chartType = this.chartType
        newPosition.yAxisLabel = this.yAxisLabel
        newPosition.xAxis = this.xAxis
        // A new list whose elements each pass through AxisData.copy(), so adding or removing axes
        // on the copy does not change this instance's list.
        newPosition.axisDataList = ArrayList(this.axisDataList.map { it.copy() })
        newPosition.isMultiY = this.isMultiY
        newPosition.colorValueFormatter = this.colorValueFormatter
        newPosition.tooltipformaters = this.tooltipformaters
        this.yAxisData.forEach {
            newPosition.yAxisData.add(it.copy())
        }
        newPosition.colorValue = this.colorValue
        newPosition.colorAxis = this.colorAxis.copy()
        return newPosition
    }

    /**
     * Combines several axes into one. datas must not be empty, because reduce throws on an empty
     * collection. Labels are joined with no separator, series and thresholds are concatenated in
     * input order, and showThreshold is true only when every input has it. For example, labels
     * "Sales" and "Profit" with showThreshold true and false give "SalesProfit" and false.
     */
    fun mergeAxisData(datas: ArrayList<AxisData>, dataType: DataType): AxisData {
        val axisLabel = datas.fold(arrayListOf<String>(), { acc, axisData -> acc.apply { add(axisData.axisLabel) } }).reduce { acc, ch -> acc + ch }
        val series = ArrayList(datas.fold(arrayListOf<Series>(), { acc, axisData -> acc.apply { addAll(axisData.series) } }))
        val thresholds = ArrayList(datas.fold(arrayListOf<ThresholdData>(), { acc, axisData -> acc.apply { addAll(axisData.thresholds) } }))
        val showThreshold = datas.fold(arrayListOf<Boolean>(), { acc, axisData -> acc.apply { add(axisData.showThreshold) } }).reduce { acc, ch -> acc && ch }
        // Stays null unless at least one input has categories; then it holds all of them, in input
        // order.
        var categories: ArrayList<Any>? = null
        var reversed: Boolean? = null
        datas.forEach { axisData ->
            axisData.categoriesData?.let {
                if (categories == null) categories = arrayListOf()
                categories?.addAll(it)
            }
            // The first non-null flag seeds the result and later ones are ANDed in. For example,
            // null, true, false gives false, while all-null inputs give null.
            axisData.reversed?.let {
                reversed = reversed?.and(it) ?: it
            }
        }
        return AxisData(axisLabel, series, thresholds, showThreshold, dataType,
                categories,
                reversed)
    }

    /**
     * Recursively strips wrapping lists from hierarchy data. A list whose first element is a
     * scalar comes back as is, nested lists are processed one level deeper, and a HashMap
     * contributes the processed form of its "data" list. For example, [[["a",1],["b",2]]] becomes
     * [["a",1],["b",2]]: the inner rows come back unchanged, and the single outer wrapper is
     * dropped at depth 0.
     */
    private fun constructSeries(list: ArrayList<Any?>, index: Int): ArrayList<Any?> {
        var innerData = arrayListOf<Any?>()
        list.forEach { subList ->
            if (subList is ArrayList<*>) {
                val result = constructSeries(subList as ArrayList<Any?>, index + 1)
                val innerList = (result.firstOrNull() as? ArrayList<*>)
                // Unwraps only at the top level, when the outer list has exactly one element whose
                // result is a list of leaf rows. Deeper levels and multi-element lists keep their
                // nesting.
                if (index == 0 && list.size == 1 && innerList != null && innerList.firstOrNull() !is ArrayList<*>) {
                    innerData = result
                } else {
                    innerData.add(result)
                }
            } else if (subList is HashMap<*, *>) {
                // Only the "data" entry of a map is used, and it restarts at depth 0. A map
                // without a list under "data" adds nothing.
                val array = (subList as Map<String, Any?>)["data"] as? ArrayList<Any?>
                array?.let { dataArray -> innerData.add(constructSeries(dataArray, 0)) }
            } else {
                // A non-list, non-HashMap element marks a leaf row. This returns from
                // constructSeries itself, handing back the original list and dropping anything
                // gathered so far.
                return list
            }
        }
        return innerData
    }

    /**
     * Builds thresholds only when "show" is true; otherwise it returns an empty list. Each value
     * is parsed to Double, and non-numeric values become 0.0. Labels from label.text are matched
     * by position. For example, values [50, 80] with labels ["Target"] give ("Target", 50.0) and
     * ("80.0", 80.0).
     */
    private fun generateThresholds(map: Map<String, Any?>, series: Series): ArrayList<ThresholdData> {
        val results = ArrayList<ThresholdData>()
        // A formatter is used only when the series' own formatter is numeric; other series format
        // threshold values as plain text.
        val isNumeric = series.dataFormatter?.dataType == DataType.Numeric
        val formattor = if (isNumeric) {
            series.dataFormatter
        } else null
        val show = map["show"] as? Boolean
        if (show != null && show) {
            val labelFormattor = map["label"] as? Map<String, Any?>
            val labels = ArrayList<String>()
            val label = labelFormattor?.get("text") as? ArrayList<Any?>
            label?.forEach {
                labels.add(it.toString())
            }
            val thrHoldFormate = ArrayList<String>()
            val thrHold = ArrayList<Double>()

            (map["values"] as? ArrayList<Any?>)?.forEach {
                val value = it.toString().toDoubleOrNull() ?: 0.0
                thrHold.add(value)
                thrHoldFormate.add(formattor?.getFormatter()?.getThresholdformat()?.formatValue(null, it, ValueFormat.LIMITLINE_TYPE, ZDataType.LINEAR) ?: it.toString())
            }

            val count = thrHold.size
            (0 until count).forEach {
                // When there are fewer labels than values, the label is the parsed Double's text,
                // such as "80.0", not the raw JSON value.
                val label = if (labels.size > it) labels[it]
                else thrHold[it]
                        .toString()
                val tholdLabel = label
                results += ThresholdData(tholdLabel, thrHold[it])
            }
        }
        return results
    }

    /**
     * Numeric codes, given as numbers or as numeric strings, map to plot names through the table
     * below, so 11 and "11" both give "line". An integer not in the table gives "". Other values
     * are lowercased with Locale.ROOT, so "BubblePie" gives "bubblepie" whatever the device
     * locale.
     */
    private fun getPlotType(typeTemp: Any): String {
        var typestring = ""

        typeTemp.toString().toIntOrNull()?.apply {
            when (this) {
                3 -> typestring = "heatmap"
                6 -> typestring = "bullet"
                7 -> typestring = "funnel"
                8 -> typestring = "pie"
                9 -> typestring = "bar"
                10 -> typestring = "stkdbar"
                11 -> typestring = "line"
                12 -> typestring = "scatter"
                14 -> typestring = "area"
                15 -> typestring = "stkdarea"
                16 -> typestring = "web"
                18 -> typestring = "dial"
                19 -> typestring = "packedbubble"
                20 -> typestring = "bubble"
            }
        } ?: run {
            typestring = typeTemp.toString().lowercase(Locale.ROOT)
        }

        return typestring
    }

    /**
     * Normalizes the chart JSON in place before it is read. It adds missing xaxis/yaxis label
     * entries named after metadata columns, pads yaxis to one entry per y group, sets chartType
     * for dial or bullet, writes the resolved plot name into each chartdata entry and copies
     * plot-level data-label settings into every plot option. It returns without changes when
     * chartJSON, metadata or columns is missing.
     */
    private fun initialzeData() {
        val map = viewData.get("chartJSON") as? MutableMap<String, Any?> ?: return
        // A missing chart or axes map is replaced by a new empty map here and attached to the JSON
        // only further down, so reads and writes in between go to the same object either way.
        val chart = (map.get("chart") as? MutableMap<String, Any?>) ?: HashMap<String, Any?>()
        val axis = (chart.get("axes") as? MutableMap<String, Any?>) ?: HashMap<String, Any?>()
        val meta = map.get("metadata") as? MutableMap<String, Any?> ?: return
        val columns = meta["columns"] as? ArrayList<Any?> ?: return
        if (!axis.containsKey("xaxis")) {

            val xAxis = HashMap<String, Any?>()
            val label = HashMap<String, Any?>()
            // Label comes from the column named by the first x index. For example, axes.x [2] with
            // columns[2].columnname "Region" gives "Region". A missing axes map, x list or column
            // name gives "".
            label.put("text", (meta.get("axes") as? Map<String, Any?>)?.let { axes ->
                ((axes.get("x") as? ArrayList<Any?>)?.firstOrNull() as Int?)?.let {
                    (columns[it] as Map<String, Any?>).get("columnname") ?: ""
                } ?: ""
            } ?: "")
            xAxis.put("label", label)
            axis.put("xaxis", xAxis)
        }
        if (!axis.containsKey("yaxis")) {
            val yAxis = HashMap<String, Any?>()
            val label = HashMap<String, Any?>()
            // Uses the first index of the first y group. For example, y [[3,4],[5]] labels this
            // axis with column 3's name.
            label.put("text", (meta.get("axes") as? Map<String, Any?>)?.let { axes ->
                (((axes.get("y") as? ArrayList<Any?>)?.firstOrNull() as ArrayList<Any?>?)?.firstOrNull() as Int?)?.let {
                    (columns[it] as Map<String, Any?>).get("columnname") ?: ""
                } ?: ""
            } ?: "")
            yAxis.put("label", label)
            // yaxis is stored as a one-element list, because the code below and prepareChartData
            // both read it as a list of axis maps.
            axis.put("yaxis", arrayListOf(yAxis))
        }
        // Pads yaxis until it has one entry per y group, naming each new entry after the first
        // column of its group. For example, one existing entry and y [[3],[5]] add one entry
        // labelled with column 5's name.
        val yInfo = (meta.get("axes") as? Map<String, Any?>)?.get("y") as? ArrayList<Any?>
        yInfo?.let {
            val yInfoSize = it.size
            // An existing yaxis must already be a list; the cast throws otherwise.
            var yAxisCount = (axis.get("yaxis") as ArrayList<Any>).size
            if (yAxisCount < yInfoSize) {
                val ayxis = axis.get("yaxis") as ArrayList<Any>
                while (yAxisCount < yInfoSize) {
                    val yAxis = HashMap<String, Any?>()
                    val label = HashMap<String, Any?>()
                    label.put("text", (meta.get("axes") as? Map<String, Any?>)?.let { axes ->
                        (axes.get("y") as? ArrayList<Any?>)?.let { yList ->
                            ((yList[yAxisCount] as ArrayList<Any?>).firstOrNull() as Int?)?.let {
                                (columns[it] as Map<String, Any?>).get("columnname") ?: ""
                            }
                        } ?: ""
                    } ?: "")
                    yAxis.put("label", label)
                    ayxis.add(yAxis)
                    yAxisCount++
                }
                axis.put("yaxis", ayxis)
            }
        }
        if (!chart.containsKey("axes")) {
            chart.put("axes", axis)
        }
        if (!map.containsKey("chart")) {
            map.put("chart", chart)
        }
        // A series-level type wins over per-plot types. It is resolved once, sets chartType to
        // Dial, Bullet or None, and is copied into every chartdata entry so prepareSeries sees the
        // same plot name. For example, type 18 resolves to "dial", giving chartType Dial and
        // "dial" on every entry.
        val seriesdata = map["seriesdata"] as? Map<String, Any?>
        seriesdata?.get("type")?.let { type ->
            val typestring = getPlotType(type)
            this.chartType = when (typestring) {
                "dial" -> DashboardsChartType.Dial
                "bullet" -> DashboardsChartType.Bullet
                else -> DashboardsChartType.None
            }
            ((map["seriesdata"] as?
                    Map<String, Any?>)?.get("chartdata") as? ArrayList<MutableMap<String, Any?>>)
                    ?.let {
                        if (!it.isEmpty()) {
                            it.forEach { data ->
                                data["type"] = typestring
                            }
                        }
                    }
        } ?: run {
            // Without a series-level type, the first dial or bullet plot decides the chart type
            ((map["seriesdata"] as? Map<String, Any?>)?.get("chartdata") as? ArrayList<HashMap<String, Any?>>)?.let { chatdataArr ->
                if (!chatdataArr.isEmpty()) {
                    // If no plot is dial or bullet, chartType keeps its current value.
                    for (data in chatdataArr) {
                        // A plot without a type resolves to "" and matches neither case.
                        val typestring = getPlotType(data["type"] ?: "")
                        if (typestring == "dial") {
                            this.chartType = DashboardsChartType.Dial
                            break
                        } else if (typestring == "bullet") {
                            this.chartType = DashboardsChartType.Bullet
                            break
                        }
                    }
                }
            }
        }
        ((chart["plot"] as? MutableMap<String, Any?>)?.get("datalabels") as? MutableMap<String, Any?>)?.let { datalabels ->
            ((chart["plot"] as? MutableMap<String, Any?>)?.get("plotoptions") as? MutableMap<String, Any?>)?.let { plotoptions ->
                plotoptions.keys.forEach { key ->
                    val plotOption = plotoptions[key] as MutableMap<String, Any?>
                    (plotOption["datalabels"] as? MutableMap<String, Any?>)?.let { option ->
                        datalabels.keys.forEach { labelKey ->
                            if (!option.containsKey(labelKey)) {
                                // Per-plot settings win: a chart-level data-label key is copied
                                // only where the plot option lacks it. For example, chart-level
                                // {enabled, fontSize 12} and a bar option {fontSize 10} give the
                                // bar {fontSize 10, enabled}.
                                option[labelKey] = datalabels[labelKey] as Any
                            }
                        }
                    } ?: run {
                        // A plot option with no data-label map gets its own new map holding every
                        // chart-level key, so later edits to one plot do not reach the others.
                        val labels = LinkedHashMap<String, Any>()
                        datalabels.keys.forEach { labelKey ->
                            labels[labelKey] = datalabels[labelKey] as Any
                        }
                        plotOption["datalabels"] = labels
                    }
                }
            }
        }

        // These store back the same objects read at the top, so the nested maps the caller holds
        // already carry every change made above.
        meta["columns"] = columns
        map["metadata"] = meta
        viewData["chartJSON"] = map
    }

    /**
     * Turns two-element lists into HeatMapRange bounds. "negative" on either side makes the range
     * open below and "positive" makes it open above, using ±Double.MAX_VALUE. For example, [5,
     * "negative"] gives (-MAX, 5.0), ["positive", 10] gives (10.0, MAX) and [0, 50] gives (0.0,
     * 50.0). Entries that are not two-element lists are skipped.
     */
    private fun prepareRange(list: ArrayList<Any?>): ArrayList<HeatMapRange> {
        val result = ArrayList<HeatMapRange>()
        list.forEach {
            (it as? ArrayList<Any?>)?.let { arrayList ->
                if (arrayList.size == 2) {
                    val first = arrayList.first()
                    val last = arrayList.last()
                    // Only Int and Double count as numbers for the open-ended cases; any other
                    // pair falls through to the plain numeric range in the last branch.
                    if ((first is Int || first is Double) && last == "negative") {
                        result.add(HeatMapRange(-Double.MAX_VALUE, first.toString().toDouble()))
                    } else if ((first is Int || first is Double) && last == "positive") {
                        result.add(HeatMapRange(first.toString().toDouble(), Double.MAX_VALUE))
                    } else if ((last is Int || last is Double) && first == "negative") {
                        result.add(HeatMapRange(-Double.MAX_VALUE, last.toString().toDouble()))
                    } else if ((last is Int || last is Double) && first == "positive") {
                        result.add(HeatMapRange(last.toString().toDouble(), Double.MAX_VALUE))
                    } else {
                        result.add(HeatMapRange(first.toString().toDouble(), last.toString().toDouble()))
                    }
                }
            }
        }
        return result
    }

    /**
     * Keeps the sole element of each one-element list and skips the rest. For example, [["Low"],
     * ["High"], ["A","B"]] gives ["Low", "High"].
     */
    private fun prepareRangeForDiscreate(list: ArrayList<Any?>): ArrayList<String> {
        val result = ArrayList<String>()
        list.forEach {
            (it as? ArrayList<String>)?.let { arrayList ->
                if (arrayList.size == 1) {
                    result.add(arrayList.first())
                }
            }
        }
        return result
    }

    /**
     * Builds consecutive ranges from a flat list of boundaries, then passes them to prepareRange.
     * A positive value pairs with the value before it, and a negative one with the value after it
     * (or with 0 when it is last). For example, [10, 20, 30] gives (0,10), (10,20), (20,30). A
     * zero after the first position adds no range.
     */
    private fun prepareRangeForSingleList(list: ArrayList<Any?>): ArrayList<HeatMapRange> {
        val markers = ArrayList<Any?>()
        val index = list.size - 1
        list.forEachIndexed { i, any ->
            val value = any.toString().toDouble()
            // A non-negative first boundary starts its range at 0, so [10, ...] first yields (0,
            // 10).
            if (i == 0 && value >= 0)
                markers.add(arrayListOf(0, value))
            else if (i <= index && value > 0) {
                markers.add(arrayListOf(list[i.dec()].toString().toDouble(), value))
            } else if (i < index && value < 0) {
                markers.add(arrayListOf(value, list[i.inc()].toString().toDouble()))
            } else if (i == index && value < 0) {
                markers.add(arrayListOf(value, 0))
            }

        }
        return this.prepareRange(markers)
    }

    /**
     * Builds one Series from a chartdata entry: name and filter value, color, plot type, the y
     * column and its formatter, the data rows, an optional z column, and extra indices for
     * bubble-pie and waterfall. seriesInfo is the chartdata map, meta is chartJSON metadata, and
     * plotoptions is chart.plot.plotoptions.
     */
    private fun prepareSeries(seriesInfo: Map<String, Any?>, meta: Map<String, Any?>, plotoptions: Map<String, Any?>): Series {
        val series = Series()

        (seriesInfo["yaxiscolumnorder"] as? ArrayList<Any?>)?.forEach {
            series.yaxiscolumnorder.add((it as Number).toInt())
        }
        // An entry without an order is treated as the first column of the first y group.
        if (series.yaxiscolumnorder.size == 0) {
            series.yaxiscolumnorder.add(0)
        }
        (seriesInfo.get("filterValue") as? String)?.let {
            series.filterValue = it
            series.name = it
        }


        (seriesInfo.get("disabled") as? Boolean)?.apply {
            series.isEnabled = !this
        }
        seriesInfo.get("seriesname")?.let {
            series.name = it.toString()
        }

        // With a color column, seriesname is a value of that column and is rewritten through the
        // column's formatter below. Nothing changes when tooltipformaters has no entry at
        // colorValue.
        colorValue?.let { colorIndex ->
            seriesInfo.get("seriesname")?.let { seriesName ->

                tooltipformaters?.let { formatters ->
                    formatters.getOrNull(colorIndex)?.let {

                        // An ordinal MEACATEGORY column with an axisformat customFormat uses that
                        // string as its datatype, so a customFormat of "time" takes the time
                        // branch below.
                        var datatype = it.get("datatype").toString()
                        if (it.get("datatype").toString().equals("ordinal")) {

                            (it.get("operation") as? String)?.apply {
                                if (this.equals("MEACATEGORY")) {
                                    (it.get("ordinal") as? Map<String, Any?>)?.let {
                                        (it.get("axisformat") as? Map<String, Any?>)?.let {
                                            (it["customFormat"] as? String)?.let {
                                                datatype = it
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A time column needs a "time" map, a numeric seriesname and an operation.
                        // The name becomes the formatted time, and filterValue becomes the
                        // matching tool format for the listed operations; other operations keep
                        // the earlier filterValue. If any of the three is missing, both fields
                        // fall back to the raw filterValue string when one is present.
                        if (datatype == "time") {
                            (it.get("time") as? Map<String, Any?>)?.let { tformater ->
                                seriesName.toString().toDoubleOrNull()?.let { value ->
                                    (it.get("operation") as? String)?.apply {
                                        val tTime = FormatterHelperFunction.constructTimeFormatObject(tformater)
                                        // seriesName is read as a Double and cut to Long before
                                        // formatting, so any fractional part is dropped.
                                        series.name = tTime.getTimeString(value.toLong(), this)
                                        when (this) {
                                            "ABSMONTH" -> {
                                                series.filterValue = tTime.toolMonthsformat()
                                            }
                                            "TIMESTAMP" -> {
                                                series.filterValue = tTime.toolfullDateformat()
                                            }
                                            "ABSWEEK" -> {
                                                series.filterValue = tTime.toolWeekformat()
                                            }
                                            "DATE" -> {
                                                series.filterValue = tTime.toolfullDateformat()
                                            }
                                            "YEAR" -> {
                                                series.filterValue = tTime.toolYearformat()
                                            }
                                            "ABSQUARTER" -> {
                                                series.filterValue = tTime.toolQuarterformat()
                                            }
                                        }
                                    } ?: run {
                                        (seriesInfo.get("filterValue") as? String)?.let {
                                            series.filterValue = it
                                            series.name = it
                                        }
                                    }
                                } ?: run {
                                    (seriesInfo.get("filterValue") as? String)?.let {
                                        series.filterValue = it
                                        series.name = it
                                    }
                                }
                            } ?: run {
                                (seriesInfo.get("filterValue") as? String)?.let {
                                    series.filterValue = it
                                    series.name = it
                                }
                            }

                        } else {
                            // Any other datatype formats the raw seriesname with the column's
                            // data-label format, as an ordinal value.
                            series.name = FormatterUtils.getValueFormatter(it).getFormatter().getDataLabelsFormat().formatValue(null, seriesName, ValueFormat.NONE_TYPE, ZDataType.ORDINAL)
                        }

                    }
                }
            }
        }
        (seriesInfo["color"])?.apply {
            // The color is parsed from the value's text, so numeric and string colors both reach
            // ChartUtils.parseColor.
            series.color = ChartUtils.parseColor(this.toString())
        }

        // A missing type becomes "", which matches no case and leaves the series as None.
        // Uppercase names from the JSON have already been lowercased by getPlotType.
        val typeTemp: Any = seriesInfo["type"] ?: ""
        val typestring = getPlotType(typeTemp)
        when (typestring) {
            "bar" -> {
                series.chartType = DashboardsChartType.Bar
            }
            "line" -> {
                series.chartType = DashboardsChartType.Line
            }
            "LINE" -> {
                series.chartType = DashboardsChartType.Line
            }
            "area" -> {
                series.chartType = DashboardsChartType.Area
            }
            "AREA" -> {
                series.chartType = DashboardsChartType.Area
            }
            "waterfall" -> {
                series.chartType = DashboardsChartType.WATER_FALL
            }
            "scatter" -> {
                series.chartType = DashboardsChartType.Scatter
            }
            "SCATTER" -> {
                series.chartType = DashboardsChartType.Scatter
            }
            "geoheatmap" -> {
                series.chartType = DashboardsChartType.GeoHeatMap

            }
            "stkdbar" -> series.chartType = DashboardsChartType.Stacked
            "stkdarea" -> series.chartType = DashboardsChartType.StackedArea
            "barrange" -> series.chartType = DashboardsChartType.BarRange
            "arearange" -> series.chartType = DashboardsChartType.AreaRange
            "pie" -> series.chartType = DashboardsChartType.Pie
            "bubble" -> series.chartType = DashboardsChartType.Bubble
            "heatmap" -> series.chartType = DashboardsChartType.HeatMap
            "web" -> series.chartType = DashboardsChartType.Web
            "packedbubble" -> series.chartType = DashboardsChartType.PackedBubble
            "wordcloud" -> series.chartType = DashboardsChartType.WordCloud
            "bubblepie" -> {
                series.chartType = DashboardsChartType.BubblePie
            }
            "BUBBLEPIE" -> series.chartType = DashboardsChartType.BubblePie
            "marimekko" -> series.chartType = DashboardsChartType.MARIMEKKO
            "funnel" -> series.chartType = DashboardsChartType.Funnel
            "boxplot" -> series.chartType = DashboardsChartType.BoxPlot
            "sankey" -> series.chartType = DashboardsChartType.Sankey
            "sunburst" -> series.chartType = DashboardsChartType.SunBurst
            else -> series.chartType = DashboardsChartType.None

        }


        // A bar plot becomes Stacked only when plotoptions.bar.stacked.enabled is exactly true.
        if (series.chartType == DashboardsChartType.Bar) {
            (((plotoptions["bar"] as? Map<String, Any?>)?.get("stacked") as? Map<String, Any?>)?.get("enabled") as? Boolean)?.let { bp ->
                if (bp) {
                    series.chartType = DashboardsChartType.Stacked
                }
            }
        }
        ((meta["axes"] as? Map<String, Any?>)?.get("y") as? ArrayList<Any?>)?.apply {
            if (series.yaxiscolumnorder.size == 1) {
                ((this.firstOrNull() as ArrayList<Any?>?)?.getOrNull(series.yaxiscolumnorder.first()) as Int?)?.let { yindex ->
                    series.yindex = yindex
                    this@DashboardChartData.tooltipformaters?.getOrNull(yindex)?.let {
                        series.dataFormatter = FormatterUtils.getValueFormatter(it)
                    }
                }
            }
            if (series.yaxiscolumnorder.size == 2) {
                ((this.getOrNull(series.yaxiscolumnorder.first()) as ArrayList<Any?>?)?.getOrNull(series.yaxiscolumnorder.last()) as Int?)?.let { yindex ->
                    series.yindex = yindex
                    this@DashboardChartData.tooltipformaters?.getOrNull(yindex)?.let {
                        series.dataFormatter = FormatterUtils.getValueFormatter(it)
                    }
                }
            }
        }

        (seriesInfo.get("data"))?.let { data ->
            (data as? ArrayList<Any?>)?.let {
                if (series.chartType.isHierarchyFamily()) {
                    series.data = constructSeries(it, 0).let { constructed ->
                        when (constructed) {
                            null -> arrayListOf()
                            else -> constructed as ArrayList<ArrayList<Any>>
                        }
                    }
                } else {
                    val firstRow = it.firstOrNull() as? ArrayList<Any?>
                    if (firstRow != null) {
                        val firstCell = firstRow.firstOrNull() as? ArrayList<Any?>
                        if (firstCell != null) {
                            if (firstCell.firstOrNull() is ArrayList<*>) {
                                series.data = it as ArrayList<ArrayList<Any>>
                            } else {
                                it.forEach { row ->
                                    series.data.addAll(row as? ArrayList<ArrayList<Any>> ?: arrayListOf())
                                }
                            }
                        } else {
                            series.data = it as ArrayList<ArrayList<Any>>
                        }
                    } else {
                        // When the first element is not a list (or the data is empty), only list
                        // rows are added and other rows contribute nothing.
                        it.forEach { row ->
                            series.data.addAll(row as? ArrayList<ArrayList<Any>> ?: arrayListOf())
                        }
                    }
                }
            }
        }

        ((meta.get("axes") as? Map<String, Any?>)?.get("z") as? ArrayList<Any?>)?.let {
            val zindex = it.firstOrNull() as Int?
            zindex?.apply {
                if (series.chartType.isBubbleFamily() || series.chartType.isHeatMapFamily() || series.chartType == DashboardsChartType.MARIMEKKO || series.chartType == DashboardsChartType.Sankey) {
                    this@DashboardChartData.tooltipformaters?.getOrNull(this)?.get("dataindex").let {
                        it.toString().toIntOrNull()?.apply {
                            series.zindex = this
                            if (series.chartType.isHeatMapFamily()) {
                                series.chartType = DashboardsChartType.HeatMapSize
                            }
                        }
                    }
                }
            }
        }
        // A bubble pie records its value index under "bubblePieVal" and returns here, skipping the
        // waterfall handling.
        if (series.chartType == DashboardsChartType.BubblePie) {
            ((plotoptions.get("bubblepie") as? Map<String, Any?>)?.get("dataindex") as? Int)?.let {
                series.dataIndices.put("bubblePieVal", it)
            }
            return series
        }
        // Waterfall plots read the cascade index from cascadeCategories or cascadedCategories;
        // both store it under the same "isCascadeIndex" key.
        if (series.chartType == DashboardsChartType.WATER_FALL) {
            (plotoptions.get("waterfall") as? Map<String, Any?>)?.let {
                (it.get("cascadeCategories") as? Map<String, Any?>)?.let {
                    (it.get("dataindex") as? Int)?.let {
                        series.dataIndices.put("isCascadeIndex", it)
                    }?.let {
                        return series
                    }
                }
                (it.get("cascadedCategories") as? Map<String, Any?>)?.let {
                    (it.get("dataindex") as? Int)?.let {
                        series.dataIndices.put("isCascadeIndex", it)
                    }
                }
            }
        }
        return series

    }

    /**
     * Main entry point: it normalizes the map through setViewData, then fills the axes, column
     * formatters, series, axis units, chart type, legend and notes, in that order. Later steps
     * depend on earlier ones: axis units need the series formatters, and the legend's ordinal
     * check needs colorValueFormatter. It returns early, after normalization, when chart or
     * metadata is missing.
     */
    fun prepareChartData(viewData: MutableMap<String, Any>) {
        setViewData(viewData)
        val chartJson = viewData.get("chartJSON") as? Map<String, Any?> ?: return
        val charAxisData = chartJson.get("chart") as? Map<String, Any?> ?: return
        val meta = chartJson.get("metadata") as? Map<String, Any?> ?: return
        // Stays empty when the JSON has no plot options, so prepareSeries' stacked-bar and cascade
        // lookups find nothing.
        var plotOpts: Map<String, Any?> = mapOf()
        (chartJson.get("chart") as? Map<String, Any?>)?.let { (it["plot"] as? Map<String, Any?>)?.get("plotoptions") as? Map<String, Any?> }?.let { plotOpts = it }
        (charAxisData["axes"] as? Map<String, Any?>)?.let { axes ->
            (axes["xaxis"] as? Map<String, Any?>)?.let { xaxis ->
                val labelText = (xaxis["label"] as? Map<String, Any?>)?.get("text") as? String ?: ""
                // When reversed is true the categories are listed in reverse order. For example,
                // ["Q1","Q2","Q3"] becomes ["Q3","Q2","Q1"]. Missing categories give an empty
                // list.
                val categories = (xaxis.get("categories") as? ArrayList<Any?>)?.let { list ->
                    (xaxis.get("reversed") as? Boolean)?.let {
                        if (it) {
                            list.reversed() as? ArrayList<Any?>
                        } else {
                            list
                        }
                    } ?: list
                } ?: arrayListOf()
                xAxis = XAxisData(labelText, null, categories as ArrayList<Any>)
            }
        }
        (meta["axes"] as? Map<String, Any?>)?.let { axes ->
            ((axes.get("x") as? ArrayList<Any?>)?.firstOrNull() as Int?)
                    ?.let { xColOrder ->
                        if (this.xAxis == null) {
                            this.xAxis = XAxisData("", null, arrayListOf())
                        }
                        this.xAxis?.columnOrder = xColOrder
                    }
            ((axes.get("geo") as? ArrayList<Any?>)?.firstOrNull() as Int?)
                    ?.let { geoColOrder ->
                        this.geoAxis = GeoAxisData(geoColOrder)
                    }

        }

        // Rebuilt as a new list on every call, one column map per position, so the column
        // positions used throughout index straight into it.
        meta.get("columns")?.let {
            (it as? ArrayList<Any?>)?.let { columns ->
                tooltipformaters = ArrayList()
                columns.forEach { column ->
                    (column as Map<String, Any>).apply {
                        tooltipformaters?.add(this)
                    }
                }
            }
        }

        // The x label gains the unit of its column. A numeric column appends its currency, so
        // "Revenue" with currency "USD" becomes "Revenue - USD"; other types append their suffix
        // the same way.
        xAxis?.columnOrder?.let { columnOrder ->
            tooltipformaters?.getOrNull(columnOrder)?.let {
                val valueFormatter = FormatterUtils.getValueFormatter(it)
                this.isNullValueAllowed = FormatterUtils.isNullFormattingEnabled(it)

                val format = valueFormatter.getFormatter().getDataLabelsFormat()

                if (valueFormatter.dataType == DataType.Numeric || valueFormatter.subType == DataType.Numeric) {
                    if ((format as? NumericFormats)?.currency != "")
                        xAxis?.axisLabel?.let { axisLabel ->
                            xAxis?.axisLabel = axisLabel + " - " + (format as? NumericFormats)?.currency
                        }
                } else {
                    (format as Formats).apply {
                        if (this.suffix != "")
                            xAxis?.axisLabel?.let { axisLabel ->
                                xAxis?.axisLabel = axisLabel + " - " + this.suffix
                            }
                    }
                }
                xAxis?.formatter = valueFormatter

            }
        }

        geoAxis?.columnOrder?.let { columnOrder ->
            tooltipformaters?.getOrNull(columnOrder)?.let {
                val valueFormatter = FormatterUtils.getValueFormatter(it)
                geoAxis?.formatter = valueFormatter
            }
        }



        ((charAxisData.get("axes") as? Map<String, Any?>)?.get("yaxis") as? ArrayList<Any?>)?.let {
            (((it.firstOrNull() as Map<String, Any?>?)?.get("label") as? Map<String, Any?>)?.get("text") as? String)?.let {
                yAxisLabel = it
            }
        }

        ((meta["axes"] as? Map<String, Any?>)?.get("clr") as? ArrayList<Any?>)?.firstOrNull()?.toString()?.toIntOrNull()?.let {
            colorValue = it

        }

        // This index is held on ThresholdData rather than on this instance, and it is reset before
        // any axis or threshold is built for this chart.
        ThresholdData.Indexer.index = -1
        ((charAxisData.get("axes") as? Map<String, Any?>)?.get("yaxis") as? ArrayList<Map<String, Any?>>)?.apply {
            ((meta["axes"] as? Map<String, Any?>)?.get("y") as? ArrayList<Any?>)?.let { yPos ->
                if (this.isNotEmpty()) {
                    // One AxisData per yaxis map, in order. Non-string label text becomes "", and
                    // categories or reversed stay null when absent.
                    this.indices.forEach {
                        val axis1 = this[it].get("label") as? Map<String, Any?>
                        val labelText1 = axis1?.get("text")?.let {
                            when (it) {
                                is String -> {
                                    it
                                }
                                else -> ""

                            }
                        } ?: run {
                            ""
                        }
                        this@DashboardChartData.axisDataList.add(AxisData(labelText1,
                                categoriesData = this[it].get("categories") as? ArrayList<Any>,
                                reversed = this[it].get("reversed") as? Boolean)
                        )
                    }
                }
                (chartJson.get("seriesdata") as? Map<String, Any?>)?.let { data1 ->
                    (data1["stackGroup"] as? ArrayList<Any?>)?.let { stkGroup ->
                        barGroup = arrayListOf()
                        stkGroup.indices.forEach {
                            val list = arrayListOf<Int>()
                            ((stkGroup[it] as ArrayList<Int>).indices).forEach { innerIndex ->
                                list.add((stkGroup[it] as ArrayList<Int>)[innerIndex])
                            }
                            (barGroup as ArrayList<List<Int>>).add(list)
                        }
                    }
                    (data1["oStackGroup"] as? ArrayList<Any?>)?.let { stkGroup ->
                        stackGroup = arrayListOf()
                        stkGroup.indices.forEach {
                            val list = arrayListOf<Int>()
                            ((stkGroup[it] as ArrayList<Int>).indices).forEach { innerIndex ->
                                list.add((stkGroup[it] as ArrayList<Int>)[innerIndex])
                            }
                            (stackGroup as ArrayList<List<Int>>).add(list)
                        }
                    }
                    (data1.get("chartdata") as? ArrayList<Map<String, Any?>>)?.let { plots ->
                        if (!plots.isEmpty()) {
                            // Entries carrying "tholdLabel" are not built as series. dataSetIndex
                            // keeps the entry's position in chartdata, so [s0, threshold, s1]
                            // gives the series indices 0 and 2.
                            plots.indices.forEach {
                                if (!plots[it].keys.contains("tholdLabel")) {
                                    val series = prepareSeries(plots[it], meta, plotOpts)
                                    series.dataSetIndex = it
                                    this@DashboardChartData.yAxisData.add(series)
                                    // An axis index outside axisDataList is ignored. The axis
                                    // dataType ends up as that of the last series attached to it.
                                    series.getAxisIndex()?.let { axisIndex ->
                                        if (axisIndex < axisDataList.size) {
                                            axisDataList[axisIndex].series.add(series)
                                            axisDataList[axisIndex].dataType = series.getDataType()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Runs once per y axis after every series is attached, because thresholds and unit
                // labels need the formatters of the attached series.
                this.indices.forEach { index ->
                    ((this[index]["threshold"] as? Map<String, Any?>)?.get("line") as? Map<String, Any?>)?.let { thres ->
                        axisDataList.getOrNull(index)?.series?.firstOrNull()?.let { series ->
                            axisDataList[index].thresholds.addAll(generateThresholds(thres, series))
                            // Thresholds are read only when the axis has at least one series, and
                            // they are formatted with its first series' formatter.
                            axisDataList[index].showThreshold = thres["show"] as? Boolean ?: false
                        }
                    }

                    // axisDataList is indexed with this list's positions, which matches because
                    // both were filled from the same yaxis list earlier in this call.
                    val seriesList = axisDataList[index].series
                    axisDataList[index].series.firstOrNull()?.dataFormatter?.dataType?.let { dataType ->
                        val seriesSubType = axisDataList[index].series.firstOrNull()?.dataFormatter?.subType
                                ?: DataType.None
                        // Numeric and ordinal axes get units. A single series appends its
                        // currency, or else a numeric suffix, in parentheses: "Sales" with
                        // currency "USD" becomes "Sales (USD)".
                        if (dataType == DataType.Numeric || dataType == DataType.Ordinal) {
                            if (axisDataList[index].series.size == 1) {
                                axisDataList[index].series.firstOrNull()?.dataFormatter?.let { formatter ->
                                    val format = formatter.getFormatter()?.getDataLabelsFormat()
                                    if (!(format as? NumericFormats)?.currency.isNullOrEmpty()) {
                                        axisDataList[index].axisLabel = axisDataList[index].axisLabel + " (" + (format as? NumericFormats)?.currency + ")"
                                    } else if (format is NumericFormats && format.suffix != "") {
                                        axisDataList[index].axisLabel = axisDataList[index].axisLabel + " (" + format.suffix + ")"
                                    }
                                }

                            } else if (dataType == DataType.Numeric || seriesSubType == DataType.Numeric) {
                                // With several numeric series, the comma-separated label gets one
                                // unit per part when the counts match. For example, "Sales,
                                // Profit" with currency "USD" and suffix "%" becomes "Sales(USD),
                                // Profit(%)", with no space before each parenthesis.
                                val axisLabelList = axisDataList[index].axisLabel.split(",")
                                if (axisLabelList.size == seriesList.size) {
                                    axisDataList[index].axisLabel = ""
                                    axisLabelList.indices.forEach { seriesIndex ->
                                        axisDataList[index].series.getOrNull(seriesIndex)?.dataFormatter?.let { formatter ->
                                            val format = formatter.getFormatter()?.getDataLabelsFormat()
                                            if ((format as? NumericFormats)?.currency != "") {
                                                axisDataList[index].axisLabel = axisDataList[index].axisLabel + axisLabelList[seriesIndex].trim() + "(" + (format as? NumericFormats)?.currency + ")"
                                            } else if ((format as NumericFormats).suffix != "") {
                                                axisDataList[index].axisLabel = axisDataList[index].axisLabel + axisLabelList[seriesIndex].trim() + "(" + format.suffix + ")"
                                            } else {
                                                axisDataList[index].axisLabel = axisDataList[index].axisLabel + axisLabelList[seriesIndex].trim()
                                            }
                                        }
                                        // A comma is added after every part except the last, even
                                        // when a series without a formatter adds no text of its
                                        // own.
                                        if (seriesIndex != axisLabelList.size.dec()) {
                                            axisDataList[index].axisLabel = axisDataList[index].axisLabel + ", "
                                        }
                                    }
                                } else {
                                    // When label parts and series counts differ, only the first
                                    // series' unit is appended to the whole label.
                                    axisDataList[index].series.firstOrNull()?.dataFormatter?.let { formatter ->
                                        val format = formatter.getFormatter()?.getDataLabelsFormat()
                                        if ((format as? NumericFormats)?.currency != "") {
                                            axisDataList[index].axisLabel = axisDataList[index].axisLabel + " (" + (format as? NumericFormats)?.currency + ")"
                                        } else if ((format as NumericFormats).suffix != "") {
                                            axisDataList[index].axisLabel = axisDataList[index].axisLabel + " (" + format.suffix + ")"
                                        }
                                    }
                                }


                            }
                        }
                        // A time axis takes the tick type of the first series that has one. With
                        // none, timeOperation becomes "-".
                        if (dataType == DataType.Time) {
                            var axisTimeType: String? = null
                            for (seriesIndex in seriesList.indices) {
                                (seriesList[seriesIndex].dataFormatter?.dateTimeFormatter?.getAxisFormat() as? TimeFormats)?.tickType?.let {
                                    axisTimeType = it.value
                                }
                                if (axisTimeType != null) {
                                    break
                                }
                            }
                            axisDataList[index].timeOperation = axisTimeType ?: "-"
                        }
                    }

                }
                // Built after the series, so the legend step below can check whether the color
                // column is ordinal.
                colorValue?.let {
                    tooltipformaters?.getOrNull(it)?.let {
                        colorValueFormatter = FormatterUtils.getValueFormatter(it)
                    }
                }
            }
        }
        // Reached when the y-axis block built no series, for example when chart yaxis or metadata
        // y is missing. Here every chartdata entry becomes a series, with no tholdLabel filter and
        // no axis attachment.
        if (yAxisData.isEmpty()) {
            ((chartJson.get("seriesdata") as? Map<String, Any?>)?.get("chartdata") as? ArrayList<Any?>)?.let {
                if (!it.isEmpty()) {
                    it.indices.forEach { index ->
                        val series = prepareSeries(it[index] as Map<String, Any?>, meta, plotOpts)
                        series.dataSetIndex = index
                        this@DashboardChartData.yAxisData.add(series)
                    }
                }
            }
            colorValue?.let {
                tooltipformaters?.getOrNull(it)?.let {
                    colorValueFormatter = FormatterUtils.getValueFormatter(it)
                }
            }
        }

        // More than one distinct series type makes a Combo chart, and no series makes NoData. A
        // single non-stacked bar-family type becomes Grouped for several series and Bar for one:
        // two bar series give Grouped, while a bar and a line give Combo.
        val comboTypes = this@DashboardChartData.yAxisData.map { it.chartType }.distinct()
        if (comboTypes.size > 1) {
            this@DashboardChartData.chartType = DashboardsChartType.Combo
            this@DashboardChartData.metaChartType = DashboardsChartType.Combo
        } else {
            this@DashboardChartData.chartType = comboTypes.firstOrNull() ?: DashboardsChartType.NoData
            this@DashboardChartData.metaChartType = comboTypes.firstOrNull()
                    ?: DashboardsChartType.NoData
            if(this@DashboardChartData.chartType.isBarFamily() && !this@DashboardChartData.chartType.isStacked()) {
                this@DashboardChartData.chartType = if(this@DashboardChartData.yAxisData.size > 1) {
                    DashboardsChartType.Grouped
                } else {
                    DashboardsChartType.Bar
                }
            }
        }
        (chartJson.get("legend") as? Map<String, Any?>)?.let { legendData ->
            legendData.get("enabled")?.apply {
                // "enabled" must be a Boolean when present; the cast throws otherwise.
                this@DashboardChartData.colorAxis.isEnabled = this as Boolean
            }
            (legendData.get("customFormat") as? Boolean)?.apply {
                this@DashboardChartData.colorAxis.customFormat = this
            }

            (legendData["layout"] as? String)?.apply {
                // Only "vertical" changes the orientation; other layouts keep the LegendProps
                // default.
                when(this){
                    "vertical"->{
                        this@DashboardChartData.colorAxis.orientation = ZCLegendView.Orientation.VERTICAL
                    }
                    else->{}
                }
            }
            (legendData["colorBox"] as? Map<String, Any?>)?.let {
                (it["shape"] as? String)?.apply {
                    this@DashboardChartData.colorAxis.shape = this
                }
            }

            (legendData["vAlign"] as? String)?.apply {
                // Both "bottom" and "center" place the legend at the bottom; other values leave
                // the position unchanged.
                when(this){
                    "bottom","center"->{ this@DashboardChartData.colorAxis.position = ZCLegendView.Position.BOTTOM}
                    else->{}
                }
            }

            // JSON null entries are dropped and every other entry is taken as a String. An empty
            // result makes the settings below fall back to ChartUtils.colorAxisColors.
            val colorList = arrayListOf<String>()
            (legendData["colors"] as? ArrayList<Any?>)?.let {
                it.forEach {
                    if (it !is kotlinx.serialization.json.JsonNull) {
                        colorList.add(it as String)
                    }
                }
            }
            (legendData["colorBand"] as? Map<String,Any?>)?.let {
                //for min max range
                val min = (it["minRange"])?.let {
                    with(ReportHelperFunctions) { it.toDouble }
                }?:Double.NaN
                val max = (it["maxRange"])?.let {
                    with(ReportHelperFunctions) { it.toDouble }
                }?:Double.NaN


                //key properties- stops, ranges, labels, type and default continuous
                // if stops then, continous,
                // if ranges == multiple single item, then discreate no limit,
                // if ranges == multiple start, end the range with continuous, if start/end is Int/Double take that value as is and if is String take min/max value for continuous

                var isCustomization = true
                // Stops are parsed to Double, with unparsable ones as 0.0, and sorted before use.
                // For example, stops ["50", 10, "x"] become [0.0, 10.0, 50.0]. Stops that are
                // missing or not a list give a linear legend with no stops.
                if(((it["type"] as? String) == "continuous" || it.containsKey("stops")) && !it.containsKey("ranges")){
                    //for continues
                    ((it["stops"]) as? ArrayList<Any?>)?.let {
                        val range = arrayListOf<Double>()
                        it.forEach {
                            range.add(it.toString().toDoubleOrNull()?:0.0)
                        }
                        range.sort()
                        colorAxis.setProps(LegendType.LINEAR, range, null, null, if(colorList.isEmpty())ChartUtils.colorAxisColors else colorList, min, max)
                    }?: run{
                        colorAxis.setProps(LegendType.LINEAR, null, null, null, if(colorList.isEmpty())ChartUtils.colorAxisColors else colorList, min, max)
                    }
                }else if((it["type"] as? String) != "discrete" && (it["type"] as? String) != "continuousDiscrete" && !it.containsKey("ranges")){
                    // With neither a type of discrete/continuousDiscrete nor ranges, a full
                    // min/max pair sets two stops. An ordinal color column instead gives a
                    // discrete legend from "labels", and anything else gives a plain linear
                    // legend.
                    if(!min.isNaN() && !max.isNaN()){
                        colorAxis.setProps(LegendType.LINEAR, arrayListOf(min, max), null, null, if(colorList.isEmpty())ChartUtils.colorAxisColors else colorList, min, max)
                    }else if(colorValueFormatter?.dataType == DataType.Ordinal){
                        colorAxis.setProps(LegendType.DISCRETE, null, null, it["labels"] as? ArrayList<String>, if(colorList.isEmpty())ChartUtils.colorAxisColors else colorList, min, max)
                    }else{
                        colorAxis.setProps(LegendType.LINEAR, null, null, null, if(colorList.isEmpty())ChartUtils.colorAxisColors else colorList, min, max)
                    }
                }else{
                    ((it["ranges"]) as? ArrayList<Any?>)?.let {
                        // The first element decides the shape. Lists starting with a string become
                        // discrete names, other lists become numeric ranges, flat strings are
                        // wrapped into one-element lists first, and flat numbers go through
                        // prepareRangeForSingleList. For example, ["Low","High"] gives the names
                        // ["Low","High"].
                        if(it.isNotEmpty()){
                            if((it.first()) as? ArrayList<Any?> != null){
                                if(((it.first() as ArrayList<Any?>).first()) as? String != null){
                                    //for Discreate
                                    colorAxis.setProps(LegendType.DISCRETE_CONTINUES, null, null, prepareRangeForDiscreate(list = it), if(colorList.isEmpty())ChartUtils.colorAxisColors else colorList, min, max)
                                }else{
                                    //for Linear Range
                                    colorAxis.setProps(LegendType.LINEAR_RANGE, null, prepareRange(list = it), null, if(colorList.isEmpty())ChartUtils.colorAxisColors else colorList, min, max)
                                }
                            }else if((it.first()) as? String != null){
                                //for Discreate
                                val subList = arrayListOf<Any?>()
                                it.forEach {
                                    subList.add(arrayListOf(it))
                                }
                                colorAxis.setProps(LegendType.DISCRETE_CONTINUES, null, null, prepareRangeForDiscreate(list = subList), if(colorList.isEmpty())ChartUtils.colorAxisColors else colorList, min, max)
                            }else{
                                //for Linear Range
                                colorAxis.setProps(LegendType.LINEAR_RANGE, null, prepareRangeForSingleList(list = it), null, if(colorList.isEmpty())ChartUtils.colorAxisColors else colorList, min, max)
                            }
                        }
                    }?: run{
                        // A discrete or continuousDiscrete band without ranges sets only the
                        // colors, below. An empty ranges list sets nothing at all.
                        isCustomization = false
                    }

                }


                if(!isCustomization){
                    colorAxis.colors = colorList
                }

            }?: run{
                // Without a colorBand, only the parsed colors are applied, and an empty list is
                // applied as is.
                colorAxis.colors = colorList
            }

            (legendData["colorAxis"] as? Map<String,Any?>)?.let {
                (it["minmaxlabels"] as? Map<String,Any?>)?.let {
                    (it["show"] as? Boolean)?.let {
                        // The flag is applied only when colorAxis.minmaxlabels.show is a Boolean.
                        colorAxis.showMinMaxLabel = it
                    }
                }
            }
        }
        (chartJson.get("notes") as? Map<String, Any?>)?.let { notesData ->
            this@DashboardChartData.isNotesEnabled = (notesData["enabled"] as? Boolean) ?: false

            // This checks the final chartType, so notes are turned off only when the chart
            // resolved to WATER_FALL.
            if (this@DashboardChartData.chartType == DashboardsChartType.WATER_FALL){
                this@DashboardChartData.isNotesEnabled = false
            }
        }
    }


    /**
     * Builds parallel label and value lists for one data row, under "tooltipLabels" and
     * "tooltipValues". Missing metadata axes or columns give an empty map, and axes without
     * "tooltip" give two empty lists. The y-based branch also stores the column order, column
     * formatters and operations on the series for later use.
     */
    fun prepareTooltipForEntry(data: ArrayList<Any?>, series: Series): Map<String, ArrayList<String>> {
        val tooltipArr = arrayListOf<Map<String, Any?>>()
        var tooltipLables = ArrayList<String>()
        var tooltipValues = ArrayList<String>()
        val tooltipData = mutableMapOf<String, ArrayList<String>>()
        // Both lookups read the stored viewData, so this returns an empty map until setViewData or
        // prepareChartData has run.
        val toolFormaters = (viewData.get("chartJSON") as? Map<String?, Any?>)?.let {
            (it.get("metadata") as? Map<String?, Any?>)
        }?.let {
            (it.get("axes") as? Map<String?, Any?>)
        } ?: return tooltipData

        val columns = (viewData.get("chartJSON") as? Map<String?, Any?>)?.let { (it.get("metadata") as? Map<String?, Any?>) }?.let { it.get("columns") as? ArrayList<Any?> }
                ?: return tooltipData

        if (toolFormaters.containsKey("tooltip")) {
            (toolFormaters.get("tooltip") as? ArrayList<Any?>)?.let { tooltipList ->
                // Entries of the form "label:value" holding column indices
                if ((tooltipList.firstOrNull() ?: -1) is String) {
                    // Only the digits of each side are kept, so "col2:col5" refers to columns 2
                    // and 5. Entries that do not split into exactly two parts are skipped.
                    tooltipList.map { it.toString().split(":") }
                            .forEach {
                                if (it.size == 2) {
                                    (it.firstOrNull())?.apply {
                                        val s = Pattern.compile("[^0-9]").matcher(this).replaceAll("")

                                        // A label side that names a column with a dataindex shows
                                        // that cell's raw text. A missing cell shows the column's
                                        // null formatting, or "Unknown" when that is empty, and an
                                        // unknown column shows the original text.
                                        val column = s.toIntOrNull()?.let { columns.getOrNull(it) as Map<String, Any>? }
                                        if (column != null) {
                                            val tooltipEntry = FormatterUtils.getValueFormatter(column)
                                            var nullformatting = tooltipEntry.getFormatter()?.nullformatting ?: ""
                                            if (nullformatting == "") {
                                                nullformatting = "Unknown"
                                            }
                                            val index = tooltipEntry.dataIndex
                                            index?.let {
                                                val d = data.getOrNull(it)
                                                d?.let {
                                                    tooltipLables.add(it.toString())
                                                }?:run{
                                                    tooltipLables.add(nullformatting)
                                                }

                                            } ?: run {
                                                tooltipLables.add(this)
                                            }
                                        } else {
                                            tooltipLables.add(this)

                                        }
                                    }
                                    (it.getOrNull(1))?.apply {
                                        // The value side formats the cell with the column's axis
                                        // format in tooltip mode. It falls back to the null
                                        // formatting or "Unknown", and to the original text when
                                        // no column matches.
                                        val sV = Pattern.compile("[^0-9]").matcher(this).replaceAll("")
                                        val column = columns.getOrNull(sV.toInt()) as Map<String, Any>?
                                        if (column != null) {
                                            val tooltipEntry = FormatterUtils.getValueFormatter(column)
                                            var nullformatting = tooltipEntry.getFormatter().nullformatting
                                            if (nullformatting == "") {
                                                nullformatting = "Unknown"
                                            }
                                            val index = tooltipEntry.dataIndex
                                            index?.let {
                                                val d = data.getOrNull(it)
                                                d?.let {
                                                    tooltipValues.add(tooltipEntry.getFormatter().getAxisFormat().formatValue(null, it, ValueFormat.TOOLTIP_TYPE, ZDataType.LINEAR))
                                                }?:run{
                                                    tooltipValues.add(nullformatting)
                                                }

                                            } ?: run {
                                                tooltipValues.add(this)
                                            }
                                        } else {
                                            tooltipValues.add(this)
                                        }
                                    }
                                }
                            }
                } else if (toolFormaters.containsKey("y")) {
                    // This branch needs both metadata y and the series' yindex, which
                    // prepareSeries sets. Without them both lists stay empty.
                    val yList = toolFormaters.get("y") as? ArrayList<Any?>
                    val seriesIndex = series.yindex
                    if (yList != null && seriesIndex != null) {
                        val toolTipListInts = ArrayList<Int>()
                        // Tooltip entries may be plain numbers, lists of numbers (all taken), or
                        // lists whose first item is a string (its digits are taken).
                        tooltipList.forEach { entry ->
                            if (entry is ArrayList<*>) {
                                if (entry.first() is Int) {
                                    entry.forEach { value ->
                                        value?.toString()?.toIntOrNull()?.let { toolTipListInts.add(it) }
                                    }
                                } else if (entry.first() is String) {
                                    val sV = entry.first().toString().filter { it.isDigit() }
                                    if (sV.isNotEmpty()) {
                                        sV.toIntOrNull()?.let { toolTipListInts.add(it) }
                                    }
                                }
                            } else {
                                entry.toString().toIntOrNull()?.let { toolTipListInts.add(it) }
                            }
                        }

                        // Columns of the other y series are left out of this series' tooltip
                        val otherYColumns = yList.flatMap { it as Iterable<Any?> }.filter { (it as Number).toInt() != seriesIndex }
                        // For example, y [[3],[4]], tooltip [1,3,4,6] and yindex 3 exclude column
                        // 4 and keep the order [1, 3, 6].
                        val tooltipOrder = toolTipListInts.filter { !otherYColumns.contains(it) }.toMutableList()
                        val clrList = toolFormaters.get("clr") as? ArrayList<Any?>
                        val tooltipColumns = tooltipOrder.map { (columns.getOrNull(it) as Map<String, Any>?) ?: emptyMap() }

                        // The order is replaced on every call, but the formatters and operations
                        // below are stored only while the series has none, so the first call
                        // decides them.
                        series.tooltipOrder = ArrayList()
                        series.tooltipOrder.addAll(tooltipOrder)
                        if (series.toolTipFormatters.size == 0) {
                            series.toolTipFormatters = tooltipColumns
                        }
                        // tooltipColumns is mapped one-to-one from tooltipOrder, so the sizes
                        // match whenever this branch is reached.
                        if (tooltipOrder.size == tooltipColumns.size) {
                            tooltipLables = ArrayList()
                            val tooltipOperation = ArrayList<String>()
                            tooltipValues = ArrayList()
                            // The last index is past the end; getOrNull returns null there and the
                            // loop skips it.
                            for (i in 0..tooltipColumns.size) {
                                val column = tooltipColumns.getOrNull(i) ?: continue
                                // A position missing from the columns became an empty map. It is
                                // skipped unless its position is listed as a color column.
                                val isColorColumn = clrList != null && clrList.contains(tooltipOrder[i])
                                // A column with a dataindex shows its cell, except a non-numeric
                                // color column. That one falls to the next branch and shows the
                                // series name, because prepareSeries already named the series from
                                // that column's value.
                                if (column.containsKey("dataindex") && !(isColorColumn && ((column["datatype"] as? String) ?: "") != "numeric")) {
                                    column["dataindex"].toString().toIntOrNull()?.let { dataIndex ->
                                        val tooltipEntry = FormatterUtils.getValueFormatter(column)
                                        var nullformatting = tooltipEntry.getFormatter()?.nullformatting ?: ""
                                        if (nullformatting == "") {
                                            nullformatting = "Unknown"
                                        }
                                        // The label is the column name, and a missing cell shows
                                        // the column's null formatting or "Unknown".
                                        tooltipLables.add((column["columnname"] as? String) ?: "Unknown")
                                        tooltipOperation.add((column["operation"] as? String) ?: "")
                                        data.getOrNull(dataIndex)?.let {
                                            tooltipValues.add(tooltipEntry.getFormatter().getAxisFormat().formatValue(null, it, ValueFormat.TOOLTIP_TYPE, ZDataType.LINEAR))
                                        } ?: run {
                                            tooltipValues.add(nullformatting)
                                        }
                                    }
                                } else if (isColorColumn) {
                                    (column["columnname"] as? String)?.let { columnName ->
                                        (column["operation"] as? String)?.let { operation ->
                                            tooltipValues.add(series.name)
                                            tooltipLables.add(columnName)
                                            tooltipOperation.add(operation)
                                        }
                                    }
                                }
                            }
                            if (series.tooltipOperation.size == 0) {
                                series.tooltipOperation = tooltipOperation
                            }
                        }
                    }
                }
            }

        } else {
            // Without a "tooltip" list in the metadata axes, both lists are returned empty.
            tooltipData["tooltipLabels"] = tooltipLables
            tooltipData["tooltipValues"] = tooltipValues
            return tooltipData
        }

        tooltipData["tooltipLabels"] = tooltipLables
        tooltipData["tooltipValues"] = tooltipValues

        return tooltipData

    }

    /**
     * Explicit Java-style accessors. They coexist with the property only because of the JvmName
     * renames on the field declarations.
     */
    fun getColorAxis(): LegendProps {
        return colorAxis
    }

    /**
     * Replaces the whole LegendProps; nothing here copies it, so the caller's object is shared.
     */
    fun setColorAxis(colorAxis: LegendProps) {
        this.colorAxis = colorAxis
    }

    fun setNullValueAllowed(nullValueAllowed: Boolean) {
        isNullValueAllowed = nullValueAllowed
    }

    fun isNullValueAllowed(): Boolean {
        return isNullValueAllowed
    }

    /**
     * Returns the stored map itself, including every change initialzeData made to its chart JSON.
     */
    fun getViewData(): MutableMap<String, Any> {
        return viewData
    }

    /**
     * Storing a map runs initialzeData at once, which edits the map's nested chart JSON.
     * prepareChartData relies on this normalization before it reads axes and series.
     */
    fun setViewData(value: MutableMap<String, Any>) {
        this.viewData = value
        initialzeData()
    }

    fun getBarGroup(): List<List<Int>>? {
        return barGroup
    }

    /**
     * Replaces the groups read from seriesdata "stackGroup"; the list is stored by reference.
     */
    fun setBarGroup(barGroup: List<List<Int>>?) {
        this.barGroup = barGroup
    }

    fun getStackGroup(): List<List<Int>>? {
        return stackGroup
    }

    /**
     * Replaces the groups read from seriesdata "oStackGroup"; the list is stored by reference.
     */
    fun setStackGroup(stackGroup: List<List<Int>>?) {
        this.stackGroup = stackGroup
    }


}
