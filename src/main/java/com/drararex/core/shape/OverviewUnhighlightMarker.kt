/*
 * Redraws the chart's bar, line-area and area-range series inside the marker's rectangle, using
 * the marker's colors. onShapesPrepared gathers the shapes from the plot objects. drawShape draws
 * nothing until that has run with at least one shape.
 */
package com.drararex.core.shape

import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.PreRenderCallBack
import com.drararex.core.viz.ZChart

class OverviewUnhighlightMarker : IShapeRenderer, PreRenderCallBack {
    var shapes: MutableList<IShape> = mutableListOf()

    override fun drawShape(shape: IShape) {
        shape as MarkerShape
        val c = CanvasPresenter.plotCanvas ?: return
        CanvasPresenter.paint ?: return
        if (shapes.isEmpty()) return
        c.save()
        // The clip limits the recolored copy to the marker bounds, and save and restore remove the
        // clip afterward.
        c.clipRect(shape.x, shape.y, shape.x + shape.boundSize.width, shape.y + shape.boundSize.height)
        shapes.forEach {
            it as AbstractShape
            // Colors and alphas are written onto the series' own shape objects and one level of
            // their subShapes, so those objects keep the marker's colors after this draw.
            it.color = shape.color
            it.strokeColor = shape.strokeColor
            it.alpha = shape.alpha
            it.strokeAlpha = shape.strokeAlpha
            it.subShapes?.forEach { subShape ->
                subShape as AbstractShape
                subShape.color = shape.color
                subShape.strokeColor = shape.strokeColor
                subShape.alpha = shape.alpha
                subShape.strokeAlpha = shape.strokeAlpha
            }
            it.draw()
        }
        c.restore()
    }

    override fun onPreDraw(chart: ZChart) {
        //ignore
    }

    override fun onPostDraw(chart: ZChart) {
    }

    override fun onShapesPrepared(chart: ZChart, plotObjects: MutableMap<ChartType, IPlotObject>) {
        // Clearing first stops shapes from piling up when shapes are prepared again.
        shapes.clear()
        plotObjects.values.forEach {
            when (it) {
                is BarPlotObject -> {
                    shapes.addAll(it.barSeries.shapeList)
                }
                is LineAreaPlotObject -> {
                    shapes.addAll(it.lineSeries.shapeList)
                }
                else -> {
                    it as AreaRangePlotObject
                    shapes.addAll(it.areaRangeSeries.shapeList)
                }
            }
        }
    }
}
