/*
 * Hit-tests a touch on a dial chart. The touch must first fall in the ring between the dial's
 * inner and outer radius, both computed from the dial plot option and the content rectangle. Each
 * enabled dial shape is then tested for containment. The entry of a containing shape becomes a
 * highlight on the first dial data set.
 */
package com.drararex.core.highlight

import com.drararex.core.configs.AxisConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.DialPlotOption
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.DialPlotObject
import com.drararex.core.utils.helpers.DialHelper
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.utils.PixelRect
class DialHighlighter(chart: ZChart) : PieRadarHighlighter(chart) {
    /**
     * Always null; touches are resolved only through getHighlight.
     */
    override fun getClosestHighlight(index: Int, x: Float, y: Float): Highlight? {
        return null
    }

    override fun getHighlight(x: Float, y: Float): Highlight? {
        val dialPlotOption: DialPlotOption =
            mChart.plotConfig.plotOptions[ChartType.DIAL] as DialPlotOption
        val touchDistance = PieHelper.distanceToCenter(mChart, x, y)
        val width = (mChart.viewPortHandler.getContentRect() as PixelRect).width
        val height = (mChart.viewPortHandler.getContentRect() as PixelRect).height
        val radius = DialHelper.getRadius(dialPlotOption, width, height).toFloat()
        val innerRadius = DialHelper.getInnerRadius(dialPlotOption, width, height).toFloat()
        // Example: with an inner radius of 40 and a radius of 100, touches 30 or 120 pixels from
        // the centre are rejected without testing shapes.
        if (touchDistance > radius || touchDistance < innerRadius) {
            return null
        }

        var entry: Entry? = null
        val dialObject: DialPlotObject =
            mChart.plotObjects[ChartType.DIAL] as DialPlotObject

        val dialSeries = dialObject.dialSeries
        if (dialSeries != null) {
            // There is no break, so when several shapes contain the point, the last one in the
            // list decides the entry.
            for (item in dialSeries.shapeList) {
                val shape = item as AbstractShape
                if (shape.isEnabled) {
                    if (shape.contains(x, y)) {
                        entry = shape.data as Entry
                    }
                }
            }
        }


        if (entry == null) {
            return null
        }

        val dataSets: List<DataSet?>? =
            mChart.data?.getDataSetByType(ChartType.DIAL)
        var dataSet: DataSet? = null
        if (dataSets != null) {
            dataSet = dataSets[0]
        }
        if (dataSet == null) {
            return null
        }
        // The pixel position is the touch point itself, dataIndex is always 0 and the axis is
        // fixed to LEFT.
        return Highlight(
            mChart.dataInfo.getX(entry),
            mChart.dataInfo.getY(entry), xPx = x, yPx = y,
            dataSetIndex = mChart.data!!.getIndexOfDataSet(dataSet),
            dataIndex = 0, axis = AxisConfig.ZAxisOrient.LEFT
        )
    }

}
