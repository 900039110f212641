package com.drararex.core.jsonparser.helper

import com.drararex.core.data.ChartData
import com.drararex.core.data.Entry
import com.drararex.core.jsonparser.formatter.LabelTickFormatter
import com.drararex.core.jsonparser.model.BulletData
import java.util.ArrayList

class ReportHelperFunctions {
    fun prepareBulletChartData(
        reportData: ReportDataModal,
        forBuilder: Boolean
    ): ChartData? {
        val chartDataList = ArrayList<com.drararex.core.data.DataSet>()
        val valueList = ArrayList<com.drararex.core.data.Entry>()
        // Missing bullet data yields a chart with one empty dataSet rather than null.
        val bulletDataList = reportData.dashboardChartData.bulletData ?: arrayListOf<BulletData>()

        for (bulletData in bulletDataList) {
            // A missing bullet value is plotted as 0.0. The ranges list is always appended to
            // entry.values, and the target is appended after it only when present.
            val value = bulletData.bulletValue?.toDouble() ?: 0.0
            val range = bulletData.bulletRanges ?: arrayListOf<Double>()
            val entry = com.drararex.core.data.Entry(bulletData.bulletName, value)
            entry.values.add(range)
            bulletData.bulletTarget?.let { entry.values.add(it.toDouble()) }
            valueList.add(entry)
        }
        val dataSet = com.drararex.core.data.DataSet(
            valueList,
            "",
            getNChartType(reportData.chartType)
        )
        dataSet.yAxisColumnIndex = mutableListOf(0, 0)
        dataSet.colors = mutableListOf(
            ChartUtils.parseColor(
                "#074949"
            )
        )
        val valueFormatter =
            reportData.dashboardChartData.bulletData?.getOrNull(0)?.valueFormaters ?: arrayListOf()
        for (labelTickFormatter in valueFormatter) {
            if (labelTickFormatter.dataType == DataType.Numeric) {
                val dataIndex = labelTickFormatter.dataIndex ?: continue
            }
        }
        val isVisible = reportData.chartType.isDial
        dataSet.drawValuesEnabled = false
        // Plot options are read from chartJSON.chart.plot.plotoptions. If any level is missing or
        // is not a map, an empty map is used instead.
        val optionPlotData: Map<String, Any> =
            (reportData.viewData["chartJSON"] as? Map<*, *>)?.let { json ->
                (json["chart"] as? Map<*, *>)?.let { chart ->
                    (chart["plot"] as? Map<*, *>)?.let { plot ->
                        plot["plotoptions"] as MutableMap<String, Any>?
                    }
                }
            } ?: mutableMapOf()

        setDataSetOptions(dataSet, reportData.chartType, forBuilder, optionPlotData)
        chartDataList.add(dataSet)
        return com.drararex.core.data.ChartData(chartDataList)
    }

    fun prepareChartData(
        reportData: ReportDataModal,
        chartType: DashboardsChartType
    ): com.drararex.core.data.ChartData? {

        val chartDataList = ArrayList<com.drararex.core.data.DataSet>()
        val xDateFormatter = reportData.dashboardChartData.xAxis

        var axisDataList = if (chartType.isStacked) {
            // For stacked charts all numeric series are merged into a single AxisData, so they are
            // all stacked against one axis.
            val yNumericFinalYAxisData = reportData.dashboardChartData.mergeAxisData(
                reportData.dashboardChartData.axisDataList,
                DataType.Numeric
            )
            arrayListOf(yNumericFinalYAxisData)
        } else {
            reportData.dashboardChartData.axisDataList
        }
        // For non-axis chart types with no axis data, only the first y series is used. Any further
        // y series are not drawn.
        if (axisDataList.isEmpty() && (chartType.isNonAxisChart) && reportData.dashboardChartData.yAxisData.isNotEmpty()) {
            val yAxisData = reportData.dashboardChartData.yAxisData.first()
            axisDataList.add(
                AxisData(
                    title = yAxisData.name,
                    series = arrayListOf(yAxisData)
                )
            )
        }

        val chartTypeList = reportData.dashboardChartData.yAxisData.map { it.chartType }
        val isBarChartAvailable = chartTypeList.contains(DashboardsChartType.Bar)
        // This is true only when the chart is Combo and at least one y series is in the bar
        // family.
        val isComboHasBarChartOnlyFlag = chartTypeList.any { (it.isBarFamily) && (chartType == DashboardsChartType.Combo) }
        val xDataFormatter = xDateFormatter?.formatter

        axisDataList.forEach { axisData ->
            axisData.series.forEach { series ->
                val chartEntries = ArrayList<com.drararex.core.data.Entry>()
                var valueFormatter: LabelTickFormatter? = null
                val dataSetIndex = series.dataSetIndex

                val data = series.data
                // Entries are built from raw data once and stored on the series. Later calls use
                // copies of those stored entries, so the dataSet does not hold the stored Entry
                // objects themselves.
                if (data.size > 0 && series.chartEntries.isEmpty()) {
                    val stackedLabelList = ArrayList<String>()
                    var yDataFormatter: LabelTickFormatter? = null
                    val xValueIndex = xDataFormatter?.dataIndex

                    if (xValueIndex == null) {
                        // A missing x formatter index abandons the whole chart and returns null.
                        // Any dataSets already built for earlier series are discarded along with
                        // it.
                        return null
                    } else {
                        yDataFormatter = series.dataFormatter
                        valueFormatter = yDataFormatter
                    }
                    // This labelled return leaves only the inner series loop, so a series without
                    // a y data index is skipped and gets no dataSet. The remaining series still
                    // render.
                    val yDataIndex = yDataFormatter?.dataIndex ?: return@forEach
                    val dataCount = data.size
                    for (index in 0 until dataCount) {
                        // Null items are skipped, so a series can end up with fewer entries than
                        // data.size.
                        val dimensionData = data.getOrNull(index) ?: continue

                        chartEntries.add(
                            prepareEntry(
                                reportData, series, dimensionData, stackedLabelList,
                                chartType, isComboHasBarChartOnlyFlag, xDataFormatter, valueFormatter
                            )
                        )
                    }
                    series.chartEntries = chartEntries

                    /*---- Hierarchy Chart To Dataset ----*/
                    if (series.chartType.isHierarchyFamily) {

                        // A hierarchy series becomes a single root entry, with an empty label and
                        // 0.0, that holds every built entry as a child. Its dataSet therefore has
                        // exactly one top-level entry.
                        val pseudoEntry = Entry("", 0.0)
                        pseudoEntry.childEntries.addAll(chartEntries)

                        chartEntries.clear()
                        chartEntries.add(pseudoEntry)
                    }
                } else {
                    series.chartEntries.forEach { entry ->
                        chartEntries.add(entry.copy())
                    }
                }

                // Only a Combo chart lets each series keep its own type; otherwise the overall
                // chart type overrides the series type.
                val entryChartType = if (chartType == DashboardsChartType.Combo) {
                    series.chartType
                } else {
                    chartType
                }
                val dataSet = com.drararex.core.data.DataSet(
                    chartEntries,
                    series.name,
                    getNChartType(entryChartType)
                )
                dataSet.yAxisColumnIndex = mutableListOf(series.axisIndex ?: 0, 0)
                dataSet.valueTextSize = 10F
                dataSet.isVisible = series.isEnabled

                // Stacked charts merge all numeric axes into one, so every dataSet is forced onto
                // axis 0, overriding series.axisIndex set above.
                if (chartType.isStacked) {
                    dataSet.yAxisColumnIndex = mutableListOf(0, 0)
                }

                val seriesColor = series.color
                val persistColor = if (seriesColor != null) {
                    seriesColor
                } else {
                    reportData.dashboardChartData.colorAxis?.let { colorAxis ->
                        if (colorAxis.colors.isNullOrEmpty()) {
                            return@let null
                        } else {
                            // Series without their own colour cycle through the colorAxis palette
                            // by dataSetIndex. For example, 5 colours and index 7 give 7 % 5 = 2,
                            // the third colour.
                            colorAxis.colors?.get(dataSetIndex % colorAxis.colors!!.size)
                                ?.let { colorHex ->
                                    ChartUtils.parseColor(colorHex)
                                }
                        }
                    }
                }
                val optionPlotData: Map<String, Any> =
                    (reportData.viewData["chartJSON"] as? Map<*, *>)?.let { json ->
                        (json["chart"] as? Map<*, *>)?.let { plot ->
                            (plot["plot"] as? Map<*, *>)?.let { chart ->
                                chart["plotoptions"] as MutableMap<String, Any>?
                            }
                        }
                    } ?: mutableMapOf()

                updateDataSetOption(
                    entryChartType,
                    dataSet,
                    dataSetIndex,
                    persistColor,
                    optionPlotData
                )
                chartDataList.add(dataSet)
            }
        }

        val chartData = com.drararex.core.data.ChartData(chartDataList)

        // Bar and stack groups are only set when present, so otherwise the ChartData keeps its own
        // defaults.
        reportData.dashboardChartData.barGroup?.let {
            chartData.barGroup = it
        }
        reportData.dashboardChartData.stackGroup?.let {
            chartData.stackGroup = it
        }

        return chartData

    }

    fun prepareGeoChartData(
        reportData: ReportDataModal,
        chartType: DashboardsChartType
    ): com.drararex.core.data.ChartData? {

        val chartDataList = ArrayList<com.drararex.core.data.DataSet>()
        val geoDateFormatter = reportData.dashboardChartData.geoAxis

        val axisDataList = arrayListOf<AxisData>()
        if (reportData.dashboardChartData.yAxisData.isNotEmpty()) {
            // Each y series gets its own AxisData, so the geo chart produces one dataSet per y
            // series.
            reportData.dashboardChartData.yAxisData.forEach { seriesItem ->
                axisDataList.add(
                    AxisData(
                        title = seriesItem.name,
                        series = arrayListOf(seriesItem)
                    )
                )
            }
        }

        var geoDataFormatter = geoDateFormatter?.formatter

        axisDataList.forEach { axisData ->
            axisData.series.forEach { series ->
                val chartEntries = ArrayList<com.drararex.core.data.Entry>()
                var xDataFormatter: LabelTickFormatter? = null
                val dataSetIndex = series.dataSetIndex

                val data = series.data
                if (data.size > 0 && series.chartEntries.isEmpty()) {
                    val stackedLabelList = ArrayList<String>()
                    // The geo axis formatter serves as both the label formatter and the value
                    // formatter for every entry.
                    xDataFormatter = geoDataFormatter
                    val yValueIndex = xDataFormatter?.dataIndex

                    // As in prepareChartData, a geo formatter without a data index makes the whole
                    // geo chart null.
                    if (yValueIndex == null) {
                        return null
                    } else {
                        xDataFormatter = geoDataFormatter
                    }
                    val dataCount = data.size
                    for (index in 0 until dataCount) {
                        val dimensionData = data.getOrNull(index) ?: continue
                        chartEntries.add(
                            prepareEntry(
                                reportData,
                                series,
                                dimensionData,
                                stackedLabelList,
                                chartType,
                                false,
                                xDataFormatter,
                                xDataFormatter
                            )
                        )
                    }
                    series.chartEntries = chartEntries
                } else {
                    series.chartEntries.forEach { entry ->
                        entry.copy()?.let {
                            chartEntries.add(it)
                        }
                    }
                }

                val entryChartType = series.chartType
                val dataSet = com.drararex.core.data.DataSet(
                    chartEntries,
                    series.name,
                    getNChartType(entryChartType)
                )
                dataSet.yAxisColumnIndex = mutableListOf(series.axisIndex ?: 0, 0)
                dataSet.valueTextSize = 10F
                dataSet.isVisible = series.isEnabled


                val seriesColor = series.color
                val persistColor = if (seriesColor != null) {
                    seriesColor
                } else {
                    reportData.dashboardChartData.colorAxis?.let { colorAxis ->
                        if (colorAxis.colors.isNullOrEmpty()) {
                            return@let null
                        }
                        colorAxis.colors?.get(dataSetIndex % colorAxis.colors!!.size)
                            ?.let { colorHex ->
                                ChartUtils.parseColor(colorHex)
                            }
                    }
                }

                val optionPlotData: Map<String, Any> =
                    (reportData.viewData["chartJSON"] as? Map<*, *>)?.let { json ->
                        (json["chart"] as? Map<*, *>)?.let { plot ->
                            (plot["plot"] as? Map<*, *>)?.let { chart ->
                                chart["plotoptions"] as MutableMap<String, Any>?
                            }
                        }
                    } ?: mutableMapOf()
                updateDataSetOption(
                    entryChartType,
                    dataSet,
                    dataSetIndex,
                    persistColor,
                    optionPlotData
                )
                chartDataList.add(dataSet)
            }
        }

        return com.drararex.core.data.ChartData(chartDataList)
    }
}
