/*
 * Turns a chart container and report data into a configured ZChart. The order is: instantiate the
 * chart, map the color-axis settings onto the legend, read rotation from the raw chartJSON map,
 * set up axes (or a non-axis layout), and prepare the chart data. After that it fills plot options
 * (geo or generic), sets draw order and finally axis formatters. Chart data must be assigned
 * before the generic plot-option step, because that step dereferences it with !!.
 */
package com.drararex.core.jsonparser.helper

import com.drararex.core.configs.LegendConfig
import com.drararex.core.data.plotoption.GeoMapPlotOptions
import com.drararex.core.jsonparser.model.ZCChartContainer
import com.drararex.core.jsonparser.model.ZCLegendView
import com.drararex.core.jsonparser.model.ZCTooltipView
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.BarShapeRenderer
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.Logger
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

/**
 * Returns null only when container.instantiate() yields null. For an unsupported chart type it
 * returns the chart with only tooltip settings applied.
 */
fun initializeChart(
    container: ZCChartContainer,
    chartType: DashboardsChartType,
    reportData: ReportDataModal,
    enabled: Boolean = true,
): ZChart? {

    val zchart = container.instantiate() ?: return null

    // Throws if the container has no legend, so callers must supply one before calling this.
    container.legend!!

    container.tooltipView?.type = ZCTooltipView.ToolTipType.HORIZONTAL

    container.tooltipView?.enable = false

    val chartConfig = zchart.chartConfig

    // Returning here skips all legend, axis, data and plot-option setup.
    if (!chartType.isChartSupported()) {
        Logger.error("empty chart", "chart type is NONE")
        return zchart
    }

    zchart.plotConfig.legendData.enable = reportData.dashboardChartData.getColorAxis().isEnabled
    zchart.plotConfig.legendData.continuousLegend = reportData.dashboardChartData.getColorAxis().type.isContinuosScale()

    zchart.plotConfig.legendData.orientation = when (reportData.dashboardChartData.getColorAxis().orientation) {
        ZCLegendView.Orientation.HORIZONTAL -> LegendConfig.Orientation.HORIZONTAL
        ZCLegendView.Orientation.VERTICAL -> LegendConfig.Orientation.VERTICAL
        ZCLegendView.Orientation.HORIZONTAL_ZIGZAG -> LegendConfig.Orientation.HORIZONTAL_ZIGZAG
    }

    zchart.plotConfig.legendData.position = when (reportData.dashboardChartData.getColorAxis().position) {
        ZCLegendView.Position.TOP -> LegendConfig.Position.TOP
        ZCLegendView.Position.BOTTOM -> LegendConfig.Position.BOTTOM
        ZCLegendView.Position.LEFT -> LegendConfig.Position.LEFT
        ZCLegendView.Position.RIGHT -> LegendConfig.Position.RIGHT
    }

    // Only the strings "circle", "line" and "star" pick a built-in marker. Any other value, for
    // example "square" or an empty string, gives a CUSTOM marker drawn by a BarShapeRenderer.
    when (reportData.dashboardChartData.getColorAxis().shape) {
        "circle" -> zchart.plotConfig.legendData.formProperties.type = MarkerShape.MarkerType.CIRCLE
        "line" -> zchart.plotConfig.legendData.formProperties.type = MarkerShape.MarkerType.LINE
        "star" -> zchart.plotConfig.legendData.formProperties.type = MarkerShape.MarkerType.STAR
        else -> {
            zchart.plotConfig.legendData.formProperties.type = MarkerShape.MarkerType.CUSTOM
            zchart.plotConfig.legendData.formProperties.customMarkerRenderer = BarShapeRenderer()
        }
    }

    reportData.dashboardChartData.getColorAxis().customFormat

    // Walks viewData["chartJSON"]["chart"]["axes"]["rotated"]. A missing level, or a value that is
    // not a Boolean, yields false.
    chartConfig.plotConfig.isRotated =
        (reportData.viewData?.get("chartJSON") as? Map<*, *>)?.let { it["chart"] as? Map<*, *> }?.let {
            it["axes"] as? Map<*, *>
        }?.let {
            it["rotated"] as? Boolean
        } ?: false

    var chartTypes: ArrayList<DashboardsChartType> = arrayListOf()

    // Only Combo charts collect the per-series chart types from each y-axis. For every other type
    // the list stays empty when it is passed to updatePlotOptions.
    if (chartType == DashboardsChartType.Combo) {
        chartTypes = ArrayList(reportData.dashboardChartData.yAxisData.map { it.chartType })
    }

    /** x-axis */
    val xAxis = chartConfig.xAxisConfig
    val yAxes = chartConfig.yAxisConfigs

    if (chartType.isNonAxisChart()) {
        ReportHelperFunctions.nonAxisSetup(xAxis)
    } else {
        ReportHelperFunctions.axesSetup(chartConfig.plotConfig, reportData, chartType, xAxis, yAxes)

        // One bar-family member is enough to make the shared x-axis ordinal. For example, [Line,
        // Bar] switches it when the loop reaches Bar.
        if (chartType == DashboardsChartType.Combo) {
            for (t in chartTypes) {
                if (t.isBarFamily()) {
                    xAxis._dataType = ZDataType.ORDINAL
                    break
                }
            }
        }
        ReportHelperFunctions.updateXYStringOrder(xAxis, yAxes, reportData)
    }

    /** chartType specific data */
    if (chartType.isBullet() || chartType.isDial()) {
        zchart.chartConfig.chartData = ReportHelperFunctions.prepareBulletChartData(reportData, false)
    } else {
        val chartData = if (chartType.isGeoMap()) {
            ReportHelperFunctions.prepareGeoChartData(reportData, chartType)
        } else {
            ReportHelperFunctions.prepareChartData(reportData, chartType)
        }

        // These assignments are skipped when chartData is null.
        reportData.dashboardChartData.getBarGroup()?.let {
            chartData?.barGroup = it as MutableList<MutableList<Int>>
        }

        reportData.dashboardChartData.getStackGroup()?.let {
            chartData?.stackGroup = it
        }

        // The color axis is updated only when data was produced. With no data,
        // chartConfig.chartData keeps whatever it held before.
        if (chartData != null) {
            zchart.chartConfig.chartData = chartData
            ChartUtils.updateColorAxis(chartConfig.plotConfig.legendData, reportData)
        }
    }

    // Reads chartJSON.chart.plot.plotoptions and falls back to an empty map when any level is
    // missing.
    val plotOptions =
        (reportData.viewData?.get("chartJSON") as? Map<*, *>)?.let { it["chart"] as? Map<*, *> }?.let {
            it["plot"] as? Map<*, *>
        }?.let {
            it["plotoptions"] as MutableMap<String, Any>?
        } ?: mutableMapOf()

    if (chartType.isGeoMap()) {
        val mapConfig =
            (reportData.viewData?.get("chartJSON") as? Map<*, *>)?.let { it["map"] as MutableMap<String, Any>? } ?: mutableMapOf()

        val geoTooltipFormatter = reportData.dashboardChartData.tooltipformaters?.getOrNull(
            reportData.dashboardChartData.geoAxis?.columnOrder ?: -1
        )
        // The join key is the "joinBy" string of the tooltip formatter at the geo axis's column.
        // With no geo axis, no formatter at that index or no string value, it is "zc-key".
        val geoKey = reportData.dashboardChartData.geoAxis?.columnOrder?.let { column ->
            reportData.dashboardChartData.tooltipformaters?.getOrNull(column)?.get("joinBy") as? String
        } ?: "zc-key"

        // Expects the GEO_HEATMAP entry of the plot options to be a GeoMapPlotOptions; the cast
        // fails otherwise.
        ReportHelperFunctions.updatePlotOptionsForGeoFamily(
            chartConfig.plotConfig.plotOptions[ChartType.GEO_HEATMAP] as GeoMapPlotOptions,
            plotOptions,
            mapConfig,
            geoKey,
            reportData.dashboardChartData.getColorAxis().type.isContinuosScale()
        )
    } else {
        // Throws if no chart data has been set by this point, for example when prepareChartData
        // returned null.
        ReportHelperFunctions.updatePlotOptions(
            chartConfig, zchart.chartConfig.chartData!!, chartType, chartTypes, plotOptions,
            reportData.dashboardChartData.getColorAxis().type.isContinuosScale()
        )
    }

    ChartUtils.setupDrawOrder(chartConfig.plotConfig, chartType)
    // Axis formatters are applied last, and only to axis charts, after the axes were set up
    // earlier.
    if (!chartType.isNonAxisChart()) {
        ReportHelperFunctions.updateAxisFormatter(xAxis, yAxes, reportData)
    }

    return zchart
}
