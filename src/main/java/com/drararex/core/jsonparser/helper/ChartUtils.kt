/*
 * Converts chart descriptions held in strings into chart settings and reads formatting metadata
 * back out of chart JSON. getJSON is the main path: it builds a ReportDataModal from the input,
 * prepares it, initializes a ZCChartContainer, and then fills the container's column metadata with
 * one x column followed by the y columns. The color helpers turn named, rgb/rgba and hex strings
 * into Color values, and updateColorAxis uses them to fill a legend. The getX/getY formatter
 * helpers all go through getMetaData, which returns the "chartJSON.metadata" map, and then pick
 * column entries by the indices listed under "axes".
 */
package com.drararex.core.jsonparser.helper

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.configs.ColumnInfo
import com.drararex.core.configs.LegendConfig
import com.drararex.core.configs.PlotConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.property.Range
import com.drararex.core.jsonparser.formatter.FormatterUtils
import com.drararex.core.jsonparser.formatter.LabelTickFormatter
import com.drararex.core.jsonparser.model.ZCChartContainer
import com.drararex.core.jsonparser.utils.JsonObjectUtils
import com.drararex.core.scale.ZDataType
import com.drararex.core.viz.ChartType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import kotlin.math.roundToInt

object ChartUtils {

    /**
     * Eight hex color strings. It is declared as a var, so callers can replace the whole list.
     */
    var colorAxisColors: ArrayList<String> = arrayListOf("#eca3f5", "#fdbaf8", "#b0efeb", "#edffa9", "#ffbe0f", "#fa1e0e", "#bd2000", "#8c0000")

    fun parseColor(colorList: List<String>): List<Color> {
        return colorList.map { parseColor(it) }
    }

    @JvmName("parseColorOf")
    fun String.parseColor(): Color = parseColor(this)

    /**
     * Named colors are matched by prefix, so "redish" also gives red. A string that no branch
     * matches gives blue.
     */
    fun parseColor(color: String): Color {
        return when {
            color.startsWith("red") -> Colors.red
            color.startsWith("white") -> Colors.white
            color.startsWith("black") -> Colors.black
            color.startsWith("yellow") -> Colors.yellow
            color.startsWith("blue") -> Colors.blue
            color.startsWith("grey") -> Colors.grey
            color.startsWith("green") -> Colors.green
            color.startsWith("orange") -> Colors.orange
            color.startsWith("pink") -> Colors.pink
            color.startsWith("transparent") -> Colors.transparent
            color.startsWith("coral") -> Colors.coral
            color.startsWith("olive") -> Colors.olive
            // This branch must come before the "rgb" one, because every "rgba" string also starts
            // with "rgb". Each value is parsed as a Float, and a non-numeric value throws
            // NumberFormatException. Only the first three values are passed on.
            color.startsWith("rgba") -> {
                val colors = ArrayList<Float>()
                val formattedString = color.removePrefix("rgba").removePrefix("(").removeSuffix(")")
                val colorValues = formattedString.split(",")
                for (colorValue in colorValues) {
                    colors.add(colorValue.trim().toFloat())
                }
                with(ReportHelperFunctions) {
                    getRGBFromColor(
                        colors[0].toFloat,
                        colors[1].toFloat,
                        colors[2].toFloat
                    )
                }
            }
            color.startsWith("rgb") -> {
                val colors = ArrayList<Int>()
                val formattedString = color.removePrefix("rgb").removePrefix("(").removeSuffix(")")
                val colorValues = formattedString.split(",")
                for (colorValue in colorValues) {
                    // Each value is parsed as an Int, so a decimal such as "12.5" throws
                    // NumberFormatException.
                    colors.add(colorValue.trim().toInt())
                }
                with(ReportHelperFunctions) {
                    Colors.rgb(
                        colors[0].toInt,
                        colors[1].toInt,
                        colors[2].toInt
                    )
                }
            }
            // A short hex string has each digit doubled, so "#abc" becomes "#aabbcc". This branch
            // is checked before the general "#" branch.
            color.length == 4 && color.startsWith("#") -> {
                val formattedString = color.removePrefix("#")
                Colors.rgb("#" + formattedString.map { it.toString() + it.toString() }.joinToString(""))
            }
            color.startsWith("#") -> {
                Colors.rgb(color)
            }

            else -> {
                Colors.blue
            }
        }
    }

    /**
     * Rounds each channel to the nearest integer, so 127.5 becomes 128.
     */
    private fun getRGBFromColor(red: Float, green: Float, blue: Float) : RgbColor{
        return Colors.rgb(red.roundToInt(), green.roundToInt(), blue.roundToInt())
    }


    /**
     * Copies the report's color axis into the legend. Missing colors or stops become empty lists,
     * and each range is copied as a new Range built from its from/to values.
     */
    fun updateColorAxis(legendData: LegendConfig, reportData: ReportDataModal) {

        val colorAxis = reportData.dashboardChartData.colorAxis


        // The when is used as an expression with no else branch, so it must cover every LegendType
        // value.
        legendData.legendType = when(colorAxis.type){
            LegendType.DISCRETE -> LegendConfig.Type.DISCRETE
            LegendType.DISCRETE_CONTINUES -> LegendConfig.Type.DISCRETE_CONTINUES
            LegendType.LINEAR -> LegendConfig.Type.LINEAR
            LegendType.LINEAR_RANGE -> LegendConfig.Type.LINEAR_RANGE
        }

        legendData.colors = colorAxis.colors?.map { parseColor(it) }?.toMutableList() ?: ArrayList()

        legendData.stops = colorAxis.stops ?: ArrayList()

        val ranges = ArrayList<Range>()
        colorAxis.range?.forEach {
            ranges.add(Range(it.from,it.to))
        }

        legendData.ranges = ranges

    }

    @Suppress("SENSELESS_COMPARISON")
    fun setupDrawOrder(plotConfig: PlotConfig, chartType: DashboardsChartType) {
        if (chartType === DashboardsChartType.Combo) {
            var series = plotConfig.plotOptions.keys
            val list = ArrayList<ChartType>()
            
            val orders = listOf(
                    ChartType.AREA_RANGE,
                    ChartType.LINE,
                    ChartType.AREA,
                    ChartType.BAR,
                    ChartType.BUBBLE,
                    ChartType.SCATTER,
                    ChartType.BUBBLE_PIE,
                    ChartType.WATERFALL,
                    ChartType.BOXPLOT,
                    ChartType.BAR_RANGE
            )

            orders.forEach {
                if (it in series) {
                    list.add(it)
                }
            }
            plotConfig.drawOrder = list
        }
    }


    /**
     * The steps run in this order: parse, prepareData, initializeChart, then metadata. The
     * metadata steps read chart!!, which throws if initializeChart left chart null.
     */
    fun getJSON(s : String) : ZCChartContainer{

        val reportData = ReportDataModal(s)

        prepareData(reportData)


        val zcChartContainer = ZCChartContainer()
        initializeChart(zcChartContainer, reportData.chartType,reportData, false)


        val xAxisConfig1 = zcChartContainer.chart!!.xAxisConfig
        val columnInfo = ColumnInfo()
        columnInfo.columnName = xAxisConfig1.axisTitle
        // This data type taken from the axis is overwritten just below by the formatter's data
        // type.
        columnInfo.dataType = xAxisConfig1._dataType
        columnInfo.dataIndex = 0
        // A null formatter or data type, along with None, Geo and Ordinal, all map to ORDINAL.
        columnInfo.dataType  = when(reportData.dashboardChartData.xAxis?.formatter?.dataType) {
            DataType.Numeric -> {
                ZDataType.LINEAR
            }
            DataType.Time -> {
                ZDataType.DATETIME
            }
            DataType.None -> {
                ZDataType.ORDINAL
            }
            DataType.Geo -> {
                ZDataType.ORDINAL
            }
            DataType.Ordinal -> {
                ZDataType.ORDINAL
            }
            null -> {
                ZDataType.ORDINAL
            }
        }

        // If the axis has no dateTimeFormatter, the column keeps the one it already had.
        columnInfo.dateTimeFormatter =  reportData.dashboardChartData.xAxis?.formatter?.dateTimeFormatter ?: columnInfo.dateTimeFormatter
        zcChartContainer.chart?.let {
            it.chartConfig?.metaInfo?.columns?.add(columnInfo)
        }


        zcChartContainer.chart?.let {
            it.chartConfig?.metaInfo?.xColumnIndex = 0
        }


        // Each y axis adds one column with dataIndex 1 and its own yColumnIndex entry [index + 1].
        // For example, two y axes give [[1], [2]].
        zcChartContainer.chart?.yAxisConfigs?.forEachIndexed { index, yAxisConfig1 ->

            val columnInfo = ColumnInfo()
            columnInfo.columnName = yAxisConfig1.axisTitle
            columnInfo.dataType = yAxisConfig1._dataType
            columnInfo.dataIndex = 1
            zcChartContainer.chart?.let {
                it.chartConfig?.metaInfo?.columns?.add(columnInfo)
            }

            zcChartContainer.chart?.let {

                it.chartConfig?.metaInfo?.yColumnIndex?.add(arrayListOf(index + 1))

            }

        }



        // With no y axes, an empty ORDINAL column is added and referenced as [1], so the metadata
        // still holds a y column.
        if (zcChartContainer.chart!!.yAxisConfigs.isEmpty()) {
            val columnInfo = ColumnInfo()
            columnInfo.columnName = ""
            columnInfo.dataType = ZDataType.ORDINAL
            columnInfo.dataIndex = 1

            zcChartContainer.chart?.let {
                it.chartConfig?.metaInfo?.columns?.add(columnInfo)
            }

            zcChartContainer.chart?.let {
                it.chartConfig?.metaInfo?.yColumnIndex?.add(arrayListOf(1))
            }
        }



        return zcChartContainer
    }


    /**
     * Builds "mDataSets" as an array of two objects: an empty one, then the chartType and
     * yAxisColumnIndex of the first data set. A missing chart, data or dataSets throws
     * NullPointerException, and an empty dataSets list throws IndexOutOfBoundsException.
     */
    fun getDataObject(container: ZCChartContainer) : JsonObject {
        hashMapOf<String, JsonElement>()
        return buildJsonObject {
            putJsonArray("mDataSets") {
                addJsonObject { }
                addJsonObject {
                    getDataSetObject(container.chart!!.data!!.dataSets!![0])().forEach { (key, value) -> put(key, value) }
                }
            }
        }
    }

    /**
     * Returns a function rather than an object, so each call of the result builds a new JsonObject
     * from src's current values. chartType!! throws when the function is called, not when it is
     * created.
     */
    fun getDataSetObject(src : DataSet) : () -> JsonObject {
        val dataSetObject = {
            buildJsonObject {
                // The chart type is written as its toString() text.
                put("chartType", JsonPrimitive(src.chartType!!.toString()))
                putJsonArray("yAxisColumnIndex") {
                    src.yAxisColumnIndex.forEach {
                        add(JsonPrimitive(it))
                    }
                }
            }
        }

        // Captured by the array builder below; the built array itself is not used.
        var jsonObject = buildJsonObject { }
        buildJsonArray {
            addJsonObject { dataSetObject }
            addJsonObject { jsonObject }
        }
        return dataSetObject
    }

    /**
     * Invalid JSON makes decodeFromString throw. A missing "chartJSON" or "metadata", or a value
     * of the wrong type, gives an empty map instead.
     */
    fun getMetaData(jsonString: String): Map<String, Any> {
        mutableMapOf<String, Any>()
        val jsonObject = Json.decodeFromString<JsonObject>(jsonString)
        val jsonMap = JsonObjectUtils.toMap(jsonObject)
        val chartJSON = jsonMap.toMutableMap()["chartJSON"] as? Map<*, *>
        return chartJSON?.get("metadata") as? Map<String, Any> ?: emptyMap()
    }

    fun getXValueFormatter(jsonString: String): LabelTickFormatter {
        mutableMapOf<String, Any>()
        val temp = LabelTickFormatter()
        val metaData = getMetaData(jsonString)
        // If "axes.x" is missing or is not an ArrayList, the x index falls back to 0.
        val axesDataX = (metaData["axes"] as? Map<*, *>)?.get("x") as? ArrayList<Int>
        val xDataIndex = axesDataX?.firstOrNull() ?: 0
        val columns = metaData["columns"] as? ArrayList<MutableMap<String, Any>>
        if (columns != null) {
            // For example, axes.x = [2] picks columns[2]. An index beyond the list throws
            // IndexOutOfBoundsException.
            return FormatterUtils.getValueFormatter(columns[xDataIndex])
        }
        // Without a "columns" list, a default LabelTickFormatter is returned.
        return temp
    }

    fun getYValueFormatter(jsonString: String, yValueIndex: Int): LabelTickFormatter {
        val metaData = getMetaData(jsonString)
        val temp = LabelTickFormatter()
        val axesDataX = (metaData["axes"] as? Map<*, *>)?.get("y") as? ArrayList<ArrayList<Int>>
        // This takes the first index of group yValueIndex. For example, y = [[1], [2, 3]] with
        // yValueIndex 1 gives column 2. A group index out of range, or an empty group, throws.
        val yDataIndex = if (axesDataX != null) axesDataX[yValueIndex][0] else 0
        val columns = metaData["columns"] as? ArrayList<MutableMap<String, Any>>
        if (columns != null) {
            return FormatterUtils.getValueFormatter(columns[yDataIndex])
        }
        return temp
    }


    /**
     * Flattens every y group and returns one formatter per column index, in order. For example,
     * [[1], [2, 3]] gives formatters for columns 1, 2 and 3. With no "axes.y" or no "columns", the
     * list is empty.
     */
    fun getYValueFormatterList(jsonString: String):ArrayList<LabelTickFormatter>{
        val metaData = getMetaData(jsonString)
        val temp = ArrayList<LabelTickFormatter>()
        val axesDataY = (metaData["axes"] as? Map<*, *>)?.get("y") as? ArrayList<ArrayList<Int>>
        axesDataY?.forEach{ itemsList ->
            itemsList.forEach {item ->
                val labelTickFormatter = LabelTickFormatter()
                // This formatter is used only to carry the index. The formatter that gets added
                // comes from FormatterUtils.
                labelTickFormatter.dataIndex = item
                val columns = metaData["columns"] as? ArrayList<MutableMap<String, Any>>
                if (columns != null) {
                    val yDataIndex = labelTickFormatter.dataIndex!!
                    temp.add(FormatterUtils.getValueFormatter(columns[yDataIndex]))
                }
            }
        }
        return temp
    }

}
