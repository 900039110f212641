package com.drararex.core.jsonparser.helper

import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.components.LimitLine
import com.drararex.core.configs.AxisConfig
import com.drararex.core.configs.PlotConfig
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.RectMarker
import com.drararex.core.viz.getPx

object ReportHelperFunctions {

    /**
     * Sets up the x axis config and the y axis configs of a report chart from its chart JSON,
     * depending on the chart type.
     */
    fun axesSetup(plotConfig: PlotConfig,
                  reportData: ReportDataModal,
                  chartType: DashboardsChartType,
                  xConfigs: AxisConfig, yConfigList: MutableList<AxisConfig>) {

        // A missing or non-map "chartJSON" makes every lookup below null. The x axis then falls
        // back to an empty map and the y axes to an empty list.
        val axesChart = reportData.viewData["chartJSON"] as? MutableMap<String, Any?>
        val axes = (axesChart?.get("chart") as? MutableMap<String, Any?>)?.get("axes") as? MutableMap<String, Any?>
        val xAxisJSON = (axes?.get("xaxis")) as MutableMap<String, Any?>? ?: LinkedHashMap()
        val yAxisArrayList = axes?.get("yaxis") as ArrayList<Map<String, Any?>>? ?: ArrayList()

        when (chartType) {
            DashboardsChartType.PackedBubble -> {
                xConfigs.enabled = false

                val chart = reportData.viewData["chartJSON"] as? MutableMap<String, Any?>
                val chartJSON = chart?.get("chart") as? MutableMap<String, Any?>
                // A margin is used only when it is stored as a Float. A missing margin, or one
                // stored as any other type, sets that offset to 0f.
                val marginLeft = chartJSON?.get("marginLeft") as? Float
                plotConfig.extraLeftOffset = if (marginLeft != null) getPx(marginLeft) else 0f

                val marginTop = chartJSON?.get("marginTop") as? Float
                plotConfig.extraTopOffset = if (marginTop != null) getPx(marginTop) else 0f

                val marginRight = chartJSON?.get("marginRight") as? Float
                plotConfig.extraRightOffset = if (marginRight != null) getPx(marginRight) else 0f

                val marginBottom = chartJSON?.get("marginBottom") as? Float
                plotConfig.extraBottomOffset = if (marginBottom != null) getPx(marginBottom) else 0f

                // Resets minOffset to 0, whereas the dial branch uses 10.
                plotConfig.minOffset = 0f

            }

            DashboardsChartType.Dial,
            DashboardsChartType.FullDial -> {
                plotConfig.minOffset = 10f
                plotConfig.extraRightOffset = getPx(5f)
                plotConfig.extraLeftOffset = getPx(5f)

                xConfigs._dataType = ZDataType.ORDINAL
                xConfigs.drawAxisLine = false
                xConfigs.drawAxisTick = false
                xConfigs.drawAxisTitle = false
                val show = xAxisJSON["show"] as? Boolean
                // "show" applies only when present. It then overrides all three x-axis flags
                // together.
                if (show != null){
                    xConfigs.drawAxisLine = show
                    xConfigs.drawAxisTick = show
                    xConfigs.drawAxisTitle = show
                }

                for (axisData in reportData.dashboardChartData.axisDataList) {
                    val axisConfig = AxisConfig(AxisConfig.ZAxisOrient.LEFT)
                    axisConfig.drawAxisLine = false

                    // Every dial axis reads the first "yaxis" entry whatever its position, so at
                    // least one entry must exist.
                    val yAxisJSON = yAxisArrayList[0]
                    yAxisCompleteSetup(axisConfig, axisData, yAxisJSON, plotConfig)
                    val subTickMark = yAxisArrayList[0]["subtickmark"] as? MutableMap<String, Any?>
                    // Minor tick marks are turned on only when "subtickmark" is present. Its
                    // colour and count are applied only if given.
                    if (subTickMark != null ){
                        axisConfig.minorTickMarkSizeInPx = 15f
                        axisConfig.drawMinorTickMark = true
                        val color = subTickMark["color"] as? String
                        if (color != null){
                            axisConfig.minorTickMarkColor = ChartUtils.parseColor(color)
                        }

                        val count = subTickMark["count"] as? Int
                        if (count != null){
                            axisConfig.minorTickMarkCount = count
                        }
                    }
                    yConfigList.add(axisConfig)
                }
            }
            DashboardsChartType.SunBurst -> {
                xConfigs.enabled = false
                val xAxisDataModal = reportData.dashboardChartData.xAxis
                if (xAxisDataModal != null) {
                    // The x axis is still configured here even though it was disabled above.
                    xAxisCompleteSetup(xConfigs, xAxisDataModal, chartType, plotConfig.isRotated, xAxisJSON)
                }

                val chart = reportData.viewData["chartJSON"] as? MutableMap<String, Any?>
                val chartJSON = chart?.get("chart") as? MutableMap<String, Any?>
                val marginLeft = chartJSON?.get("marginLeft") as? Float
                plotConfig.extraLeftOffset = if (marginLeft != null) getPx(marginLeft) else 0f

                val marginTop = chartJSON?.get("marginTop") as? Float
                plotConfig.extraTopOffset = if (marginTop != null) getPx(marginTop) else 0f

                val marginRight = chartJSON?.get("marginRight") as? Float
                plotConfig.extraRightOffset = if (marginRight != null) getPx(marginRight) else 0f

                val marginBottom = chartJSON?.get("marginBottom") as? Float
                plotConfig.extraBottomOffset = if (marginBottom != null) getPx(marginBottom) else 0f

                plotConfig.minOffset = 0f
            }
            // Web builds exactly one y axis. Its scale type comes from the first series of the
            // first axis data, if any.
            DashboardsChartType.Web -> {
                val yAxisConfig = AxisConfig(AxisConfig.ZAxisOrient.LEFT)
                val axisDataList = reportData.dashboardChartData.axisDataList
                val axisData = axisDataList.firstOrNull()

                val formatters = axisData?.series?.firstOrNull()?.dataFormatter
                if (formatters != null){
                    updateScaleType(yAxisConfig, formatters, false)
                }
                val yAxisJSON = yAxisArrayList[0]["ticklabel"] as? MutableMap<String, Any?>
                // A missing margin, or one not stored as a Float, defaults to getPx(5f).
                val marginLeft = (yAxisJSON?.get("marginLeft") as? Float)?.let { getPx(it) } ?: getPx(5f)
                val marginTop = (yAxisJSON?.get("marginTop") as? Float)?.let { getPx(it) } ?: getPx(5f)

                // The same values are passed for both sides, so the tick offset is symmetric.
                yAxisConfig.axisTickOffset.set(marginLeft, marginTop, marginLeft, marginTop)
                yAxisConfig.drawAxisTick = false

                var axisLine = yAxisArrayList[0]["axisline"] as? MutableMap<String, Any?>
                // The axis line is hidden unless "show" is exactly true. Its width defaults to 1.
                yAxisConfig.drawAxisLine = axisLine?.get("show") as? Boolean ?: false
                axisLine = yAxisArrayList[0]["axisline"] as? MutableMap<String, Any?>
                yAxisConfig.axisLineWidth = axisLine?.get("strokeWidth")?.getToInt() ?: 1

                val minRange = yAxisArrayList[0]["minRange"]
                // Axis bounds are overridden only when the range key is present.
                if (minRange != null){
                    yAxisConfig.customAxisMinimum = minRange.getToDouble()
                }

                val maxRange = yAxisArrayList[0]["maxRange"]
                if (maxRange != null){
                    yAxisConfig.customAxisMaximum = maxRange.getToDouble()
                }
                yConfigList.add(yAxisConfig)


                val xAxisData = reportData.dashboardChartData.xAxis
                val formatter = xAxisData?.formatter
                if (formatter != null){
                    updateScaleType(xConfigs, formatter, true)
                }
                val xTickLabelJSON = xAxisJSON["ticklabel"] as? MutableMap<String, Any?>
                val marginLeft1 = (xTickLabelJSON?.get("marginLeft") as? Float)?.let { getPx(it) } ?: getPx(5f)
                val marginTop1 = (xTickLabelJSON?.get("marginTop") as? Float)?.let { getPx(it) } ?: getPx(5f)

                xConfigs.axisTickOffset.set(marginLeft1, marginTop1, marginLeft1, marginTop1)
                val rotate = xTickLabelJSON?.get("rotation")
                if (rotate != null){
                    xConfigs.labelRotationAngle = rotate.getToFloat()
                }
                axisLine = xAxisJSON["axisline"] as? MutableMap<String, Any?>
                xConfigs.drawAxisLine = axisLine?.get("show") as? Boolean ?: false
                // X ticks are always drawn for Web, while y ticks are turned off above.
                xConfigs.drawAxisTick = true
                val strokeWidth = axisLine?.get("strokeWidth")
                xConfigs.axisLineWidth = strokeWidth?.getToInt() ?: 1
            }

            else -> {
                val xAxisDataModal = reportData.dashboardChartData.xAxis
                if (xAxisDataModal != null) {
                    xAxisCompleteSetup(xConfigs, xAxisDataModal, chartType, plotConfig.isRotated, xAxisJSON)
                }

                // Stacked charts merge all numeric axis data into one axis, so they get a single y
                // axis.
                val axisDataList = if (chartType == DashboardsChartType.Stacked || chartType == DashboardsChartType.HStacked) {
                    arrayListOf(reportData.dashboardChartData.mergeAxisData(reportData.dashboardChartData.axisDataList, DataType.Numeric))
                } else {
                    reportData.dashboardChartData.axisDataList
                }

                var idx = 0

                for (axisData in axisDataList) {
                    val config = AxisConfig(AxisConfig.ZAxisOrient.LEFT)
                    // When rotated, the first value axis goes to TOP and the rest to BOTTOM.
                    // Otherwise the first goes LEFT and the rest RIGHT. Bullet charts put every
                    // axis on the RIGHT.
                    config.orient = if (plotConfig.isRotated) {
                        if (idx < 1) AxisConfig.ZAxisOrient.TOP else AxisConfig.ZAxisOrient.BOTTOM
                    } else {
                        if (idx < 1 && (chartType != DashboardsChartType.Bullet)) AxisConfig.ZAxisOrient.LEFT else AxisConfig.ZAxisOrient.RIGHT
                    }

                    // Each axis data entry needs a matching "yaxis" entry at the same index.
                    val yAxisJSON = yAxisArrayList[idx]

                    // LINEAR is set before yAxisCompleteSetup for bullets. ORDINAL is set after it
                    // for heat maps, so that type wins over anything the setup assigns.
                    if (chartType.isBullet) config._dataType = ZDataType.LINEAR
                    yAxisCompleteSetup(config, axisData, yAxisJSON, plotConfig)
                    if (chartType.isHeatMapFamily) {
                        config._dataType = ZDataType.ORDINAL
                    }
                    // Each threshold becomes a blue, 1-wide limit line with black text and a
                    // rectangle marker. Its text size follows the axis tick font.
                    if (axisData.thresholds.size > 0) {
                        for (threshold in axisData.thresholds) {
                            val limitLine = LimitLine(threshold.value, threshold.label)
                            limitLine.lineColor = Colors.Blue
                            limitLine.lineWidth = 1f
                            limitLine.textSizeInDp = config.axisTickFontSizeInDp
                            limitLine.markerProperties.apply {
                                fillAlpha = 1.0
                                // The marker fill copies the line colour, and the cast requires
                                // that colour to be an RgbColor.
                                fillColor = limitLine.lineColor as RgbColor
                            }

                            limitLine.textColor = Colors.Black
                            limitLine.markerProperties.type = MarkerShape.MarkerType.CUSTOM
                            limitLine.markerProperties.customMarkerRenderer = RectMarker()
                            config.addLimitLine(limitLine)
                        }
                    }
                    idx++
                    yConfigList.add(config)
                }
            }
        }
    }
}
