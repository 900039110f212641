/*
 * Picks an axis scale type from the axis data type, the chart types drawn on it and whether it is
 * the category axis. getScaleTypeForAxis starts from getScaleType's plain mapping, then overrides
 * it with BAND or POINT, testing the chart list through the contains helpers; no state is kept.
 */
package com.drararex.core.scale

import com.drararex.core.viz.ChartType

object ScaleHelper {
    /**
     * Any data type other than LINEAR, ORDINAL and DATETIME falls back to ORDINAL.
     */
    fun getScaleType(zDataType: ZDataType): ZScaleType {
        return when (zDataType) {
            ZDataType.LINEAR -> ZScaleType.LINEAR
            ZDataType.ORDINAL -> ZScaleType.ORDINAL
            ZDataType.DATETIME -> ZScaleType.DATETIME
            else -> ZScaleType.ORDINAL
        }
    }

    fun containsChartType(
        chartTypes: List<ChartType>,
        chartType: ChartType
    ): Boolean {
        return chartTypes.contains(chartType)
    }

    /**
     * Bar-like means BAR, BOXPLOT, BAR_RANGE, WATERFALL or HEAT_MAP; one of them in the list is
     * enough.
     */
    fun containsBarType(
        chartTypes: List<ChartType>
    ): Boolean {
        return containsChartType(chartTypes, ChartType.BAR) || containsChartType(
            chartTypes,
            ChartType.BOXPLOT
        ) || containsChartType(chartTypes, ChartType.BAR_RANGE) || containsChartType(
            chartTypes,
            ChartType.WATERFALL
        ) || containsChartType(chartTypes, ChartType.HEAT_MAP)
    }

    fun isPointChart(
        chartTypes: List<ChartType>
    ): Boolean {
        return containsChartType(
            chartTypes,
            ChartType.SCATTER
        ) || containsChartType(
            chartTypes, ChartType.BUBBLE
        ) || containsChartType(
            chartTypes,
            ChartType.BUBBLE_PIE
        )
    }

    fun getScaleTypeForAxis(
        zDataType: ZDataType,
        chartTypes: List<ChartType>,
        isCategory: Boolean
    ): ZScaleType {
        var zScaleType = getScaleType(zDataType)
        // Because && binds tighter than ||, a heat map forces BAND on any axis; e.g.
        // isCategory=false with [HEAT_MAP] returns BAND.
        if (isCategory && containsBarType(chartTypes) || containsChartType(
                chartTypes,
                ChartType.HEAT_MAP
            )
        ) {
            return ZScaleType.BAND
        }
        // Ordinal categories on scatter, bubble, line or area charts sit on points rather than
        // bands.
        if (isCategory && zDataType == ZDataType.ORDINAL && (isPointChart(chartTypes) || containsChartType(
                chartTypes,
                ChartType.LINE
            ) || containsChartType(chartTypes, ChartType.AREA) || containsChartType(
                chartTypes,
                ChartType.AREA_RANGE
            ))
        ) {
            zScaleType = ZScaleType.POINT
        }
        // Past the BAND check, an ordinal value axis becomes POINT whatever the chart types.
        return if (!isCategory && zDataType == ZDataType.ORDINAL) {
            ZScaleType.POINT
        } else zScaleType
    }
}
