/*
 * Chart render hook that acts only once shapes are prepared, stretching the line of the chart's
 * second axis across the chart's horizontal bounds; both draw callbacks do nothing.
 */
package com.zoho.ma.viewpresenter.planner

import android.graphics.Canvas
import android.graphics.Paint

import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.shape.IPlotObject
import com.zoho.charts.shape.LineShape

class BudgetChartPreRenderCallback : SingleChart.PreRenderCallBack {
    override fun onPreDraw(
        zChart: ZChart?,
        canvas: Canvas?,
        paint: Paint?
    ) {
        // no-op
    }

    override fun onPostDraw(
        zChart: ZChart?,
        canvas: Canvas?,
        paint: Paint?
    ) {
        // no-op
    }

    override fun onShapesPrepared(zChart: ZChart?, shapeList: HashMap<ZChart.ChartType, IPlotObject>?) {
        // Index 1 selects the second entry in the chart's axes list, and its axis line is handled
        // as a LineShape.
        val lineShape =
            zChart?.axisObjectGroup?.axesList?.get(1)?.axisLine as LineShape
        // The line's start and end are set from the chart's left and right edges.
        lineShape.setStartX(zChart!!.left.toFloat())
        lineShape.setEndX(zChart.right.toFloat())
    }
}
