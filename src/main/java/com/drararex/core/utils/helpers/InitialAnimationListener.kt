package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.BarRangePlotObject
import com.drararex.core.shape.LineAreaPlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

/**
 * Line/area plots: non-fill sub-shapes stay off until the intro animation ends.
 * Bar-range plots: hides labels and sub-shapes for the first animation and shows them again when it ends.
 */
class InitialAnimationListener private constructor(
    private val linePlotObject: LineAreaPlotObject?,
    private val barRangePlotObject: BarRangePlotObject?,
    private val chart: ZChart,
    private val chartType: ChartType?
) : ZAnimatorListenerAdapter() {

    constructor(plotObject: LineAreaPlotObject, chart: ZChart) : this(plotObject, null, chart, null)

    constructor(plotObject: BarRangePlotObject,
                chart: ZChart,
                chartType: ChartType) : this(null, plotObject, chart, chartType)

    override fun onAnimationEnd(animator: ZAnimator) {
        linePlotObject?.let { plotObject ->
            plotObject.lineSeries.drawSubShapes(true)
            LineAreaHelper.setEnableForSubShapeExceptFill(plotObject.lineSeries.shapeList, true)
            chart.invalidate()
        }
        barRangePlotObject?.let { plotObject ->
            plotObject.drawComponentLabelShapes(true)
            BoxPlotHelper.getPlotSeries(chart.plotObjects, chartType!!).drawSubShapes(true)
        }
    }

    override fun onAnimationStart(animator: ZAnimator) {
        linePlotObject?.let { plotObject ->
            plotObject.lineSeries.drawSeriesSubShapes(false)
            LineAreaHelper.setEnableForSubShapeExceptFill(plotObject.lineSeries.shapeList, false)
        }
        barRangePlotObject?.let { plotObject ->
            plotObject.drawComponentLabelShapes(false)
            BoxPlotHelper.getPlotSeries(chart.plotObjects, chartType!!).drawSubShapes(false)
        }
    }

    /**
     * Redraws the chart on every frame so the intro animation shows as it runs; this listener
     * itself changes no shape values.
     */
    override fun onAnimationUpdate(animator: ZAnimator) {
        chart.invalidate()
    }
}
