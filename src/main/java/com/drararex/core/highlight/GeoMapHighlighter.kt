/*
 * Maps a touch point on a geo heat map to a Highlight, and a Highlight back to its Entry.
 * getHighlight walks the shapes of the GEO_HEATMAP plot object and rebuilds each shape's path as
 * polygon rings. The first ring that contains the point yields a Highlight whose x is the region
 * key from GeoMapHelper.getKey. getEntryForHighlight scans the visible entries for the one whose
 * key equals that x. lastSelected keeps the latest hit, and getHighlight clears it on a miss, a
 * missing series or an exception.
 */
package com.drararex.core.highlight

import com.drararex.core.configs.AxisConfig
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.GeoMapPlotOptions
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.GeoMapPlotObject
import com.drararex.core.utils.Logger
import com.drararex.core.utils.PolyUtils.Point
import com.drararex.core.utils.PolyUtils.Polygon
import com.drararex.core.utils.helpers.GeoMapHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class GeoMapHighlighter(val zChart: ZChart) : IHighlighter {
    /**
     * Written only by getHighlight, so getLastHighlighted always reflects the outcome of the
     * latest touch test.
     */
    var lastSelected: Highlight? = null
    override fun getEntryForHighlight(highlight: Highlight): Entry? {
        // The cast throws if the GEO_HEATMAP options are absent or of another type, and nothing in
        // this method catches it.
        val plotOptions = zChart.plotConfig.plotOptions[ChartType.GEO_HEATMAP] as GeoMapPlotOptions
        val seriesList: List<DataSet> = zChart.data?.dataSets ?: ArrayList<DataSet>()
        val dataSets = ChartData.getVisibleDataSetByType(seriesList, ChartType.GEO_HEATMAP)
        for (dataSet in dataSets) {
            // The !! throws if a visible data set has null values.
            for (entry in dataSet.values!!.iterator()) {
                entry.let {
                    if (!it.isVisible)
                        // Leaves only this entry's let block, so a hidden entry is skipped and can
                        // never match.
                        return@let
                    val key = GeoMapHelper.getKey(zChart.dataInfo, it, plotOptions)
                    // highlight.x holds the key that getHighlight stored, so the lookup works
                    // while dataInfo and plotOptions give the same keys.
                    if (key != null && key == highlight.x)
                        return entry
                }
            }
        }
        return null
    }

    override fun getLastHighlighted(): Highlight? = lastSelected

    override fun getHighlight(x: Float, y: Float): Highlight? {
        try {
            // Any failed cast from here on is caught below and ends in a null result. A null
            // series clears lastSelected and returns at once.
            val geoMapPlotSeries = ((zChart.plotObjects)[ChartType.GEO_HEATMAP] as GeoMapPlotObject).geoMapPlotSeries
                    ?: return null.also { lastSelected = null }

            val shapeList = geoMapPlotSeries.shapeList
            val plotOptions = zChart.plotConfig.plotOptions[ChartType.GEO_HEATMAP] as GeoMapPlotOptions
            for (shape in shapeList) {
                val dataPathShape = shape as DataPathShape
                // Shapes that carry no Entry are skipped.
                val entry = dataPathShape.data as? Entry ?: continue
                // One builder serves every ring of this shape and is reset after each ring that
                // misses.
                val polygonBuilder = Polygon.Builder()
                // A close or move command ends the current ring: test it, then start the next one
                for (pathObj in dataPathShape.listOfPath) {
                    if (pathObj is DataPathShape.ClosePathObject || pathObj is DataPathShape.MovePathObject) {
                        polygonBuilder.close()
                        // For M(0,0) L(10,0) L(10,10) Z, the first move tests a builder that has
                        // no vertices yet and then seeds (0,0). The close then tests the triangle.
                        if (polygonBuilder.isPointInPolygon(Point(x, y))) {
                            val dataSet = zChart.data?.getDataSetForEntry(entry)
                                    ?: continue
                            val key = GeoMapHelper.getKey(zChart.dataInfo, entry, plotOptions)
                                    ?: continue
                            // Built from the region key, the entry's y value, the raw touch point
                            // and the data set's index in the chart data.
                            val highlight = Highlight(key, zChart.dataInfo.getY(entry), null, x, y, 0f, zChart.data!!.getIndexOfDataSet(dataSet), 0, 0, AxisConfig.ZAxisOrient.LEFT)
                            lastSelected = highlight
                            return lastSelected
                        } else {
                            polygonBuilder.reset()
                            // A move contributes the next ring's first vertex. A close whose
                            // coordinates are NaN adds nothing.
                            if (!pathObj.x.isNaN() && !pathObj.y.isNaN()) {
                                polygonBuilder.addVertex(Point(pathObj.x, pathObj.y))
                            }
                        }
                    } else if (!pathObj.x.isNaN() && !pathObj.y.isNaN()) {
                        polygonBuilder.addVertex(Point(pathObj.x, pathObj.y))

                    }
                }

                // The last ring may end without a close or move, so it is tested here after the
                // path ends.
                polygonBuilder.close()
                if (polygonBuilder.isPointInPolygon(Point(x, y))) {
                    // Here continue moves on to the next shape.
                    val dataSet = zChart.data?.getDataSetForEntry(entry) ?: continue
                    val key = GeoMapHelper.getKey(zChart.dataInfo, entry, plotOptions)
                            ?: continue
                    val highlight = Highlight(key, zChart.dataInfo.getY(entry), null, x, y, 0f, zChart.data!!.getIndexOfDataSet(dataSet), 0, 0, AxisConfig.ZAxisOrient.LEFT)
                    lastSelected = highlight
                    return lastSelected
                } else {
                    polygonBuilder.reset()
                }
            }
        } catch (e: Exception) {
            // The error is logged and not rethrown, so control falls through and clears
            // lastSelected.
            Logger.error("error in GeoHighlighter", e.toString())
        }
        lastSelected = null
        return null
    }

}
