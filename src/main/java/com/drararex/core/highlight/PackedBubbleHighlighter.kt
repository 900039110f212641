/*
 * Hit-tests the packed bubble chart's shapes to turn touches into highlights and highlights into
 * entries. Each lookup walks the PACKED_BUBBLE plot object's shape list in order, tests each
 * shape's bounds with the shared BOUND rectangle, and stops at the first match. Only getHighlight
 * records its result in lastSelected, which getLastHighlighted reports.
 */
package com.drararex.core.highlight

import com.drararex.core.configs.AxisConfig
import com.drararex.core.data.Entry
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.PackedBubblePlotObject
import com.drararex.core.utils.RectBound
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class PackedBubbleHighlighter(var chart: ZChart) : IHighlighter {

    var lastSelected: Highlight? = null

    /**
     * Only childless entries can match, so a point inside a parent bubble resolves to a leaf
     * bubble or to nothing.
     */
    override fun getEntryForHighlight(highlight: Highlight): Entry? {
        if (chart != null) {
            // Without a packed bubble plot object, shapes stays null and the method returns null.
            val shapes = if (chart.plotObjects.containsKey(ChartType.PACKED_BUBBLE)) {
                (chart.plotObjects[ChartType.PACKED_BUBBLE] as PackedBubblePlotObject).packedBubbleSeries?.shapeList
            } else {
                null
            }
            shapes?.forEach {
                val markerShape: MarkerShape = it as MarkerShape
                val data = markerShape.data as Entry?
                if (data != null) {
                    val leafNodes = data.childEntries.size == 0
                    if (leafNodes) {
                        // All four sides are overwritten for each shape, so nothing from an
                        // earlier shape or call affects the test.
                        BOUND.left = markerShape.left
                        BOUND.right = markerShape.right
                        BOUND.top = markerShape.top
                        BOUND.bottom = markerShape.bottom
                        if (BOUND.contains(highlight.xPx, highlight.yPx)) {
                            return data
                        }
                    }
                }
            }
        }
        return null
    }


    /**
     * Any exception, such as the failed cast when the chart has no packed bubble plot object, goes
     * to the empty catch and ends with lastSelected cleared and null returned.
     */
    override fun getHighlight(touchX: Float, touchY: Float): Highlight? {
        try {
            val plotObject = chart?.plotObjects?.get(ChartType.PACKED_BUBBLE) as PackedBubblePlotObject
            plotObject.packedBubbleSeries.shapeList.forEach {
                val markerShape = it as MarkerShape
                val data = markerShape.data
                val entry: Entry? = if (data is Entry) data else null
                if (entry != null) {
                    val leafNodes = entry.childEntries.size == 0
                    if (leafNodes) {
                        BOUND.left = markerShape.left
                        BOUND.right = markerShape.right
                        BOUND.top = markerShape.top
                        BOUND.bottom = markerShape.bottom
                        if (BOUND.contains(touchX, touchY)) {
                            // A leaf with no owning data set throws on !!, and the catch treats
                            // that as a miss.
                            val dataSet = chart.data!!.getDataSetForChildEntry(entry)!!
                            val dataSetIndex = chart.data!!.getIndexOfDataSet(dataSet)
                            lastSelected = Highlight(chart.dataInfo.getX(entry), chart.dataInfo.getY(entry), null, touchX, touchY, 0F, dataSetIndex, 0, 0, AxisConfig.ZAxisOrient.LEFT)
                            return lastSelected
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
        lastSelected = null
        return null
    }

    /**
     * Unlike the touch lookups, this matches by equality without a leaf check, uses the bubble
     * center as the pixel position and leaves lastSelected untouched.
     */
    fun getHighlightForEntry(entry: Entry): Highlight? {
        try {
            val plotObject = chart?.plotObjects?.get(ChartType.PACKED_BUBBLE) as PackedBubblePlotObject
            plotObject.packedBubbleSeries.shapeList.forEach {
                val markerShape = it as MarkerShape
                val data = markerShape.data
                val entry1: Entry? =data as? Entry
                   if(entry1==entry){
                            val dataSet = chart.data!!.getDataSetForChildEntry(entry1)!!
                            val dataSetIndex = chart.data!!.getIndexOfDataSet(dataSet)
                            return Highlight(chart.dataInfo.getX(entry1), chart.dataInfo.getY(entry1), null, markerShape.centerX, markerShape.centerY, 0F, dataSetIndex, 0, 0, AxisConfig.ZAxisOrient.LEFT)
                    }
            }
        } catch (e: Exception) {

        }
        return null
    }


    override fun getLastHighlighted(): Highlight? = lastSelected
    /**
     * Scratch rectangle reused by every lookup instead of allocating one per shape.
     */
    private val BOUND = RectBound()
}
