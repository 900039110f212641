/*
 * Builds the color scale and legend entries for a chart from its legend configuration and its
 * visible data sets. prepareScale is the entry point: it groups the sets by chart type, then lets
 * explicit legend stops, categories, ranges or bounds fill the temp arrays through prepareColors
 * and one of the prepare*Stops methods. It then takes scale data and colors either from those
 * arrays or from the data sets, aligns their lengths for a continuous legend and stores the result
 * in scale. getData, getColors and prepareLegendEntries read the same temp arrays, so they reflect
 * the stops that the last prepareScale call produced.
 */
package com.drararex.core.preprocessors

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.components.LegendEntry
import com.drararex.core.configs.LegendConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.property.Range
import com.drararex.core.jsonparser.newparser.ColorScheme
import com.drararex.core.scale.ZColorScale
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAsDoubleOrNan
import kotlin.math.max
import kotlin.math.min

class ColorDataProcessor(var zChart: ZChart) {


    /**
     * Result of the last prepareScale call that had both data and colors; it stays null, or keeps
     * its previous value, otherwise.
     */
    var scale: ZColorScale? = null

    /**
     * Bounds of the most recently prepared stops, NaN when those stops were empty.
     */
    private var axisMin: Double = Double.MAX_VALUE
    private var axisMax: Double = -Double.MAX_VALUE

    /**
     * Palette cycled by position when stops are built. prepareColors fills it and always leaves it
     * non-empty, so it must run before any prepare*Stops method to avoid a modulo by zero.
     */
    private var axisColors: Array<Color?> = arrayOf()

    /**
     * Stops and their colors from the legend configuration; an empty tempStops or tempColors means
     * values or colors come from the data sets instead. Only the prepare*Stops methods replace
     * these arrays, so they persist between prepareScale calls.
     */
    private var tempStops: DoubleArray = doubleArrayOf()
    private var tempColors: Array<Color?> = arrayOf()
    private var tempCategories: Array<String?> = arrayOf()


    /**
     * Leaves scale unchanged when either list is empty.
     */
    private fun initScale(data: List<Any>, colors: List<Color>, legendType: LegendConfig.Type) {
        if (data.isEmpty() || colors.isEmpty())
            return
        scale = ZColorScale(data, colors, legendType)
    }

    /**
     * Each category becomes a stop at its own index, so ["a","b","c"] gives stops 0, 1, 2, with
     * colors cycling through axisColors.
     */
    private fun prepareDiscreteContinuesStops(cats: List<String>) {
        tempStops = DoubleArray(cats.size)
        tempColors = arrayOfNulls(cats.size)
        for (i in cats.indices) {
            tempStops[i] = i.toDouble()
            tempColors[i] = axisColors[i % axisColors.size]
        }
        axisMin = tempStops.firstOrNull() ?: Double.NaN
        axisMax = tempStops.lastOrNull() ?: Double.NaN

        tempCategories = cats.toTypedArray()
    }

    /**
     * The configured min and max bounds are added only when they differ from the first and last
     * stop. Example: stops [10, 20, 30] with minValue 0 and maxValue NaN give totStops 4, stops 0,
     * 10, 20, 30, axisMin 0 and axisMax 30.
     */
    private fun prepareLinearStops(stops: List<Double>) {

        val consLegend = zChart.plotConfig.legendData

        axisMin = stops.elementAtOrNull(0) ?: Double.NaN
        axisMax = stops.elementAtOrNull(stops.size - 1) ?: Double.NaN

        // The array size is counted first so that the prepended and appended bounds fit.
        var totStops = stops.size

        if (!consLegend.minValue.isNaN() && consLegend.minValue != axisMin)
            totStops++
        if (!consLegend.maxValue.isNaN() && consLegend.maxValue != axisMax)
            totStops++


        tempStops = DoubleArray(totStops)
        tempColors = arrayOfNulls(totStops)

        var stopsCnt = 0

        // The bound is written at the front so the stops stay in order; colors are taken by final
        // position, not by source index.
        if (!consLegend.minValue.isNaN()) {
            if (consLegend.minValue != axisMin) {
                axisMin = consLegend.minValue
                tempStops[stopsCnt] = axisMin
                tempColors[stopsCnt] = axisColors[stopsCnt % axisColors.size]
                stopsCnt++
            }
        }

        for (stop in stops) {
            tempStops[stopsCnt] = stop
            tempColors[stopsCnt] = axisColors[stopsCnt % axisColors.size]
            stopsCnt++
        }

        if (!consLegend.maxValue.isNaN()) {
            if (consLegend.maxValue != axisMax) {
                axisMax = consLegend.maxValue
                tempStops[stopsCnt] = consLegend.maxValue
                tempColors[stopsCnt] = axisColors[stopsCnt % axisColors.size]
                stopsCnt++
            }
        }
    }

    /**
     * Concatenates scale values for each plot in plotOptions order and skips chart types that have
     * no visible sets.
     */
    fun getColorData(zChart: ZChart, visibleDataSetMap: Map<ChartType, List<DataSet>>): MutableList<Any> {
        val colorRange: MutableList<Any> = mutableListOf()

        for (plot in zChart.plotConfig.plotOptions) {
            visibleDataSetMap[plot.key]?.apply {
                colorRange.addAll(
                    getData(
                        plot.key,
                        plot.value.colourIndex,
                        this
                    )
                )
            }

        }

        return colorRange
    }

    /**
     * Walks the plots the same way as getColorData but collects colors, so the two lists line up
     * plot by plot.
     */
    fun getColorRange(zChart: ZChart, visibleDataSetMap: Map<ChartType, List<DataSet>>): MutableList<Color> {
        val colorRange: MutableList<Color> = mutableListOf()

        for (plot in zChart.plotConfig.plotOptions) {
            visibleDataSetMap[plot.key]?.apply {
                colorRange.addAll(
                    getColors(
                        plot.key,
                        plot.value.colourIndex,
                        this
                    )
                )
            }

        }

        return colorRange
    }

    fun getColors(
        chartType: ChartType,
        colourIndex: Int,
        sets: List<DataSet>
    ): List<Color> {
        val colors: MutableList<Color> = mutableListOf()

        val consLegend = zChart.plotConfig.legendData

        // Without legend-defined colors, the colors of every set are joined in order; sets with
        // null colors add nothing.
        if (tempColors.isEmpty()) {
            for (item in sets) {
                item.colors?.apply { colors.addAll(this) }
            }
        } else {
            // meaning everything done by defined scale

            when (consLegend.legendType) {
                LegendConfig.Type.DISCRETE_CONTINUES,
                LegendConfig.Type.LINEAR,
                LegendConfig.Type.LINEAR_RANGE -> {
                    // Null slots are dropped here, while prepareScale replaces them with black
                    // instead.
                    colors.addAll(tempColors.filterNotNull())
                }

                LegendConfig.Type.DISCRETE -> {
                    TODO()
                }
            }
        }

        return colors
    }

    /**
     * Joins the per-set values from the single-set overload, in set order.
     */
    fun getData(
        chartType: ChartType,
        colourIndex: Int,
        sets: List<DataSet>
    ): MutableList<Any> {
        val data: MutableList<Any> = mutableListOf()

        for (dataSet in sets) {
            data.addAll(getData(chartType, colourIndex, dataSet))
        }

        return data
    }

    /**
     * Read from the legend config on each access, so it follows later config changes.
     */
    val scaleType: LegendConfig.Type
        get() {
            val defScale = zChart.plotConfig.legendData
            return defScale.legendType
        }


    /**
     * Groups sets by chart type; LinkedHashMap keeps the order in which each type first appears.
     */
    fun getVisibleDataSetMap(sets: List<DataSet>): MutableMap<ChartType, MutableList<DataSet>>{
        val map: MutableMap<ChartType, MutableList<DataSet>> = LinkedHashMap()

        for (dataSet in sets) {
            val plotSets = map[dataSet.chartType] ?: mutableListOf<DataSet>().apply {
                map[dataSet.chartType] = this
            }
            plotSets.add(dataSet)
        }

        return map
    }

    /**
     * Prepare colors based on option parameters.
     */
    fun prepareColors(
        dataSets: List<DataSet>,
    ) {
        // Palette precedence is legend colors, then all set colors joined, then a yellow and green
        // pair, so axisColors is never empty afterwards. it.colors!! throws when a set has null
        // colors and the legend defines none.
        val consLegend = zChart.plotConfig.legendData

        val valSize = consLegend.colors.size

        if (valSize == 0) {
            val colorsList = mutableListOf<Color>()
            // meaning no color passed
            // let's grab from series it self
            dataSets.forEach {
                colorsList.addAll(it.colors!!)
            }
            if (colorsList.size > 0)
                axisColors = colorsList.toTypedArray()
            else
                axisColors = arrayOf(
                    Colors.yellow,
                    Colors.green
                )
        } else
            axisColors = consLegend.colors.toTypedArray()
    }

    /**
     * Returns an empty list when no scale exists yet. LINEAR yields one entry holding the whole
     * gradient, LINEAR_RANGE one entry per configured range labelled "from-to", DISCRETE_CONTINUES
     * one per non-null category, and any other type one per scale data value with colors cycling
     * by index.
     */
    fun prepareLegendEntries(): List<LegendEntry> {

        val entries = mutableListOf<LegendEntry>()
        val consLegend = zChart.plotConfig.legendData

        val data = scale?.data ?: return entries
        val colors = scale?.colors?.toMutableList() ?: return entries

        if (consLegend.legendType == LegendConfig.Type.LINEAR) {
            val entry: LegendEntry =
                LegendEntry("linear", colors[0 % colors.size])
            entry.type = consLegend.legendType

            entry.colors = colors
            entry.data = data

            entries.add(entry)
            return entries
        } else if (consLegend.legendType == LegendConfig.Type.LINEAR_RANGE) {
            for (i in consLegend.ranges.indices) {
                val range = consLegend.ranges[i]!!
                val entry = LegendEntry()
                entry.type = consLegend.legendType
                val aC = axisColors[i % axisColors.size]
                entry.colors = arrayListOf(aC!!)

                entry.data = range
                entry.label = "${range.from}-${range.to}"


                entries.add(entry)
            }
        } else if (consLegend.legendType == LegendConfig.Type.DISCRETE_CONTINUES) {

            for (i in tempCategories.indices) {
                val entry = tempCategories[i] ?: continue
                val legendEntry = LegendEntry()
                legendEntry.type = consLegend.legendType

                val aC = tempColors[i % axisColors.size]
                legendEntry.colors = arrayListOf(aC!!)

                legendEntry.data = entry
                legendEntry.label = entry

                entries.add(legendEntry)
            }
        } else {
            var cnt = 0
            data.forEach {
                val legendEntry: LegendEntry =
                    LegendEntry(it.toString(), colors[cnt % colors.size])
                legendEntry.type = consLegend.legendType

                legendEntry.data = it
                entries.add(legendEntry)
                cnt++
            }
        }

        return entries
    }

    /**
     * Each range adds a start stop and an end stop but only one color. Every range after the first
     * starts at from + 1, so ranges [0,10] and [10,20] give stops 0, 10, 11, 20, with axisMin 0
     * and axisMax 20.
     */
    fun prepareRangeStops() {
        val consLegend = zChart.plotConfig.legendData

        // each range contributes a start and an end stop
        tempStops = DoubleArray(consLegend.ranges.size * 2)
        tempColors = arrayOfNulls(consLegend.ranges.size)

        var stopsCnt = 0
        for (i in consLegend.ranges.indices) {
            val range = consLegend.ranges[i]!!
            tempColors[i] = axisColors[i % axisColors.size]
            if (i == 0)
                tempStops[stopsCnt++] = range.from
            else
                tempStops[stopsCnt++] = range.from + 1
            tempStops[stopsCnt++] = range.to
        }

        axisMin = tempStops.firstOrNull() ?: Double.NaN
        axisMax = tempStops.lastOrNull() ?: Double.NaN
    }

    fun prepareScale(sets: List<DataSet>) {
        val visibleDataSetMap = getVisibleDataSetMap(sets)
        val consLegend = zChart.plotConfig.legendData

        // stops defined by the legend config take precedence over the data values
        if (consLegend.stops.isNotEmpty() || consLegend.categories.isNotEmpty()
            || consLegend.ranges.isNotEmpty() || !consLegend.minValue.isNaN()
            || !consLegend.maxValue.isNaN()
        ) {
            // prepareColors must come before the stop builders because they index axisColors
            // modulo its size.
            prepareColors(sets)
            when (consLegend.legendType) {
                LegendConfig.Type.DISCRETE -> TODO()
                LegendConfig.Type.DISCRETE_CONTINUES -> prepareDiscreteContinuesStops(consLegend.categories)
                LegendConfig.Type.LINEAR -> prepareLinearStops(consLegend.stops)
                LegendConfig.Type.LINEAR_RANGE -> prepareRangeStops()
            }
        }

        // Without stops, values come from the sets. LINEAR collapses them to [min, max], so 3, 7,
        // 5 becomes [3.0, 7.0]; any NaN value makes the result NaN, and no values leaves
        // [MAX_VALUE, -MAX_VALUE]. LINEAR_RANGE chains consecutive values into ranges starting at
        // 0, so 5, 12 becomes Range(0, 5), Range(5, 12).
        val colorData: MutableList<Any>
        if (tempStops.isEmpty()) {
            colorData = getColorData(zChart, visibleDataSetMap)
            when (scaleType) {
                LegendConfig.Type.LINEAR -> {
                    var minVal = Double.MAX_VALUE
                    var maxVal = -Double.MAX_VALUE
                    for (item in colorData) {
                        minVal = min(minVal, item.getAsDoubleOrNan())
                        maxVal = max(maxVal, item.getAsDoubleOrNan())
                    }
                    colorData.clear()
                    colorData.add(minVal)
                    colorData.add(maxVal)
                }

                LegendConfig.Type.LINEAR_RANGE -> {
                    val ranges = arrayListOf<Range>()
                    var from = 0.0
                    for (item in colorData) {
                        val to = item.getAsDoubleOrNan()
                        ranges.add(Range(from, to))
                        from = to
                    }
                    colorData.clear()
                    colorData.addAll(ranges)
                }

                else -> {}
            }
        } else {
            colorData = mutableListOf()
            when (consLegend.legendType) {
                LegendConfig.Type.DISCRETE -> {}
                LegendConfig.Type.DISCRETE_CONTINUES -> {
                    tempCategories.forEach {
                        colorData.add(it ?: "")
                    }
                }

                LegendConfig.Type.LINEAR,
                LegendConfig.Type.LINEAR_RANGE -> {
                    tempStops.forEach {
                        colorData.add(it)
                    }
                }
            }
        }

        val colorRange: MutableList<Color>
        if (tempColors.isEmpty()) {
            colorRange = getColorRange(zChart, visibleDataSetMap)
        } else {
            colorRange = mutableListOf()
            when (consLegend.legendType) {
                LegendConfig.Type.DISCRETE -> {}
                LegendConfig.Type.DISCRETE_CONTINUES,
                LegendConfig.Type.LINEAR,
                LegendConfig.Type.LINEAR_RANGE -> {
                    tempColors.forEach {
                        colorRange.add(it ?: Colors.black)
                    }
                }
            }
        }

        // a continuous legend needs one color per data value
        if (consLegend.continuousLegend && colorData.size != colorRange.size) {
            // Extra colors are dropped from the front, so the last ones are kept: 5 colors for 3
            // values keeps colors 2 to 4. Missing colors come from the fallback scheme at their
            // own index, so 3 colors for 5 values adds fallback entries 3 and 4, modulo the scheme
            // size.
            if (colorData.size < colorRange.size) {
                val trimmed = colorRange.drop(colorRange.size - colorData.size)
                colorRange.clear()
                colorRange.addAll(trimmed)
            } else {
                val fallbackColors = ColorScheme.monoChromaticLightBlue
                for (i in colorRange.size until colorData.size) {
                    colorRange.add(fallbackColors[i % fallbackColors.size])
                }
            }
        }

        // The legend type is read again here, so the scale is built with the current config type.
        initScale(colorData, colorRange, scaleType)
        prepareLegendEntries()
    }

    /**
     * When colourIndex is set, or the chart is a funnel or pie, each entry gives its value at
     * colourIndex if that index is in range, and otherwise its x value, with an empty string for a
     * null x. Sankey gives the distinct X strings, then the Y strings, in first-seen order, so a
     * node that is both source and target appears once. Any other chart type contributes only the
     * set label.
     */
    fun getData(
        chartType: ChartType,
        colourIndex: Int,
        set: DataSet
    ): MutableList<Any> {
        val data: MutableList<Any> = mutableListOf()

        val consLegend = zChart.plotConfig.legendData

        // no stops defined by the legend: values come from the data set itself
        if (tempStops.isEmpty()) {
            if (colourIndex != -1 || chartType == ChartType.FUNNEL || chartType == ChartType.PIE) {
                for (dataEntry in set.values!!) {
                    if (colourIndex != -1 && dataEntry.values.size > colourIndex) {
                        val colorValue = dataEntry.values[colourIndex]!!
                        data.add(colorValue)
                    } else {

                        val x =  zChart.dataInfo.getX(dataEntry) ?: ""
                        data.add(x)
                    }
                }
            } else if (chartType == ChartType.SANKEY) {

                val xs: MutableSet<String> = mutableSetOf()
                val ys: MutableSet<String> = mutableSetOf()

                val totalCats: MutableSet<String> = mutableSetOf()

                set.values.forEach {
                    xs.add(zChart.dataInfo.getX(it).toString())
                    ys.add(zChart.dataInfo.getY(it).toString())
                }
                totalCats.addAll(xs)
                totalCats.addAll(ys)

                data.addAll(totalCats)
            } else {
                data.add(set.label)
            }
            return data
        }

        // With stops, every set returns the same full stop or category list, so getData over
        // several sets repeats that list once per set.
        when (consLegend.legendType) {
            LegendConfig.Type.LINEAR,
            LegendConfig.Type.LINEAR_RANGE -> {
                tempStops.forEach {
                    data.add(it)
                }
            }

            LegendConfig.Type.DISCRETE_CONTINUES -> {
                tempCategories.forEach {
                    data.add(it ?: "")
                }
            }

            LegendConfig.Type.DISCRETE -> {
                TODO()
            }
        }

        return data
    }

}
