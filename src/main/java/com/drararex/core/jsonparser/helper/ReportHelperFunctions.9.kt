package com.drararex.core.jsonparser.helper

import com.drararex.core.configs.AxisConfig
import com.drararex.core.data.plotoption.GeoMapPlotOptions
import com.drararex.core.data.plotoption.PolarPlotBase
import com.drararex.core.scale.ZDataType
import com.drararex.core.viz.ChartType
import kotlin.math.PI

object ReportHelperFunctions {
    private val FRAD2DEG = 180.0 / PI

    fun updatePlotOptionsForGeoFamily(
        plotOption: GeoMapPlotOptions,
        plotOptionsData: Map<String, Any?>,
        mapData: Map<String, Any?>,
        joinBy: String,
        gradient: Boolean
    ) {
        (plotOptionsData["geoheatmap"] as? MutableMap<*, *>)?.let { heatMapData ->
            (heatMapData["strokeColor"] as? String)?.run {
                plotOption.strokeColor = ChartUtils.parseColor(this)
            }
            (heatMapData["strokeWidth"] as? Int)?.run {
                plotOption.strokeWidth = this
            }
        }
        plotOption.mapKey = getJoinByKey(joinBy)
        (mapData["scope"] as? String)?.run {
            plotOption.scope = this
        }
        (mapData["allAreas"] as? Boolean)?.run {
            plotOption.allAreas = this
        }
        (mapData["excludeAreas"] as? List<*>)?.run {
            plotOption.excludeAreas = this
        }
        (mapData["includeAreas"] as? List<*>)?.run {
            plotOption.includeAreas = this
        }
        (mapData["projection"] as? MutableMap<*, *>)?.let {
            (it["name"] as? String)?.run {
                plotOption.projection = this
            }
        }
        if (gradient) {
            plotOption.colourIndex = 3 //giving 3rd index for gradients.
        }
    }

    /**
     * common function to update plotOptions for polar charts
     */
    fun updatePolarChartPlotOptions(
        plotOptionData: Map<String, Any?>,
        plotOption: PolarPlotBase,
        chartType: ChartType
    ) {
        // A non-string innerRadius is ignored. A string with non-numeric text throws on toFloat.
        val innerRadius = plotOptionData["innerRadius"]
        (innerRadius as? String)?.let {
            //this property is a string like "20%" hence removing % to convert to float
            plotOption.innerRadiusPercent = (it.removeSuffix("%").toFloat()) / 100 //dividing by 100 to get a fraction in 0f..1f
        }

        val startAngle = plotOptionData["startAngle"]
        // startAngle is in radians and is shifted by 270°. For example, π/2 gives 90° and (270 +
        // 90) % 360 = 0. With no startAngle, DIAL starts at 180° and other types at 270°.
        plotOption.rotationAngle = (startAngle?.run {
            (270 + (startAngle.toDouble * FRAD2DEG).toFloat()) % 360
        } ?: if (chartType == ChartType.DIAL) 180f else 270f)

        val endAngle = plotOptionData["endAngle"]
        endAngle?.let {
            val endAngleDouble = endAngle.toDouble
            // The direction is only ever set to counter-clockwise here, never back.
            if (endAngleDouble < 0) {
                plotOption.isClockWiseDirection = false
            }
            // endAngle is in radians and shifted by 270°, like startAngle. With rotation 270 and
            // endAngle π/2, maxAngle is 360 and the sweep is 90. With endAngle π it is 450, so the
            // sweep is 90 + 90 = 180.
            val maxAngle = 270 + (endAngleDouble * FRAD2DEG).toFloat()
            if (maxAngle <= 360 && plotOption.isClockWiseDirection) {
                plotOption.maxAngle = maxAngle - plotOption.rotationAngle
            } else {
                plotOption.maxAngle = (maxAngle % 360) + (360 - plotOption.rotationAngle)
            }
        } ?: run {
            // Without an endAngle, only DIAL changes its sweep; other types keep their current
            // maxAngle.
            if (chartType == ChartType.DIAL) plotOption.maxAngle = 180f
        }
    }

    /**
     * if more AxisConfigs will be introduced then add them in parameter.
     */
    fun updateXYStringOrder(xConfigs: AxisConfig,yConfigs:List<AxisConfig>?,reportData: ReportDataModal){
        if (xConfigs._dataType == ZDataType.ORDINAL) {
            val xAxis = reportData.dashboardChartData.xAxis
            // Existing x categories are kept when the source list is empty.
            if (xAxis != null && !xAxis.categories.isEmpty()) {
                xConfigs.categories = mutableListOf<String>().apply {
                    xAxis.categories.forEach {
                        this@apply.add(it.toString())
                    }
                }
            }
        }

        // Y configs are matched to axisDataList by index; an index with no data is skipped.
        yConfigs?.forEachIndexed { index, yConfig ->
            if (yConfig._dataType == ZDataType.ORDINAL) {
                (reportData.dashboardChartData.axisDataList.getOrNull(index))?.let { data ->
                    (data.series.firstOrNull())?.let { series ->
                        series.dataFormatter?.let {
                            data.categoriesData?.let { list ->
                                run {
                                    // When reversed, the categories are cleared first; otherwise
                                    // the entries are appended after any existing ones.
                                    if (data.reversed == true) {
                                        yConfig.categories = mutableListOf()
                                    }
                                    list.forEach {
                                        yConfig.categories.add(it.toString())
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
