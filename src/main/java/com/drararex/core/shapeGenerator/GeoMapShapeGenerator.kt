/*
 * Builds the drawable shapes for the geo heatmap plot and stores them on the chart's GEO_HEATMAP
 * plot object. generatePlotShapes calls generatePlotSeries, which wraps the list produced by
 * generateFeatureShapesForData in a PlotSeries. That method first creates one styled, highlighted
 * shape for each visible entry whose map feature has paths and lies inside the content rect. It
 * then adds the features left without a visible entry, filled with the missing-area color. The
 * highlighter's atStart runs once, before any shape is highlighted or de-highlighted.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.color.RgbColor
import com.drararex.core.data.ChartData
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.GeoMapPlotOptions
import com.drararex.core.js.plot.geo.GeoMapDataManager
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.GeoMapPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.utils.Logger
import com.drararex.core.utils.helpers.GeoMapHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart


object GeoMapShapeGenerator {
    /**
     * Returns the entry shapes first, followed by the missing-area shapes. It assumes that
     * chart.data, its dataSets and both plot scales are non-null; if any is null, the !! throws.
     */
    private fun generateFeatureShapesForData(
        chart: ZChart,
        geoMapDataManager: GeoMapDataManager
    ): List<DataPathShape> {
        val dataPathShapeList = mutableListOf<DataPathShape>()
        val geoMapPlotOptions = getGeoMapPlotOptions(chart)
        val dataSets = chart.data!!.dataSets!!
        val visibleDataset = ChartData.getVisibleDataSetByType(dataSets, ChartType.GEO_HEATMAP)
        val currentChartContentRect = chart.viewPortHandler.getContentRect()
        val xScale = chart.plotScaleX!!
        val yScale = chart.plotScaleY!!
        val featuresMap = geoMapDataManager.featureShapeMap
        val mapBounds = geoMapDataManager.featureBoundMap
        // features without a visible entry are drawn afterwards with the missing-area color
        val notRenderedFeature = geoMapDataManager.featureKeys.toMutableSet()
        val highlighter =
            chart.getPlotHighlighter(ChartType.GEO_HEATMAP)
        highlighter?.atStart()
        val lastSelectedDataSet = chart.lastSelectedDataSet
        // When both a data set and entries are selected, the data-set level wins, because the
        // entry-level branch below is only an else-if.
        val doHighlighteAtDatasetLevel = lastSelectedDataSet != null && highlighter != null && highlighter.isEnabled
        val lastSelectedEntries = chart.lastSelectedEntries
        val doHighlighteAtEntryLevel = lastSelectedEntries != null && highlighter != null && highlighter.isEnabled
        for (dataSet in visibleDataset) {
            val shapeRenderer = dataSet.dataSetOption?.shapeRenderer
            val entryIterator = dataSet.values!!.iterator()
            while (entryIterator.hasNext()) {
                // Every value is cast to Entry, so a data set holding another value type throws
                // ClassCastException here.
                val entry = entryIterator.next() as Entry
                if (!entry.isVisible) {
                    continue
                }
                val key = GeoMapHelper.getKey(chart.dataInfo, entry, geoMapPlotOptions)
                // The key is removed before the shape and bounds checks. A feature with a visible
                // entry is therefore never drawn in the missing-area color, even when its own
                // shape is skipped as empty or off-screen.
                notRenderedFeature.remove(key)
                val shape = featuresMap[key]
                if (shape == null || shape.listOfPath.isEmpty() ) {
                    Logger.info("GEOMAPSHAPEGEN", "DATAPATHSHAPE IS EMPTY FOR RENDERING FOR KEY $key")
                    continue
                }
                val keyBound = mapBounds[key] ?: continue
                // Culls features lying wholly outside the content rect by mapping each bound edge
                // through the scales and comparing it with the opposite rect edge. For example, a
                // content left of 100 and a mapped bound.right of 80 give 100 > 80, so the feature
                // is skipped.
                if (currentChartContentRect.left > xScale.getRange(keyBound.right) ||
                    currentChartContentRect.top > yScale.getRange(keyBound.bottom) ||
                    currentChartContentRect.right < xScale.getRange(keyBound.left) ||
                    currentChartContentRect.bottom < yScale.getRange(keyBound.top)
                ) {
                    continue
                }

                // Style, colors, data and highlight are set on the shape returned here, not on the
                // shape stored in featuresMap.
                val translatedShape = GeoMapHelper.cloneAndTranslate(shape, xScale, yScale)
                translatedShape.style = AbstractShape.Style.FILL_AND_STROKE
                translatedShape.strokeWidth = geoMapPlotOptions.strokeWidth
                translatedShape.strokeColor = geoMapPlotOptions.strokeColor
                // The cast to RgbColor throws if getColor returns any other color type.
                translatedShape.color = chart.getColor(dataSet, entry) as RgbColor
                translatedShape.data = entry

                if (shapeRenderer != null) {
                    translatedShape.shapeRenderer = shapeRenderer
                }
                // Shapes in the selected data set (or selected entries) are highlighted and all
                // others are de-highlighted. Nothing changes when the highlighter is missing or
                // disabled.
                if(doHighlighteAtDatasetLevel) {
                    if(lastSelectedDataSet == dataSet) {
                        highlighter!!.highlightDataset(translatedShape)
                    }else {
                        highlighter!!.deHighlightDataset(translatedShape)
                    }
                }else if (doHighlighteAtEntryLevel) {
                    if (lastSelectedEntries!!.contains(entry)) {
                        highlighter!!.highlightEntry(translatedShape)
                    }else {
                        highlighter!!.deHighlightEntry(translatedShape)
                    }
                }
                dataPathShapeList.add(translatedShape)
            }
        }
        // Handles features with no visible entry, applying the same empty-path, missing-bounds and
        // off-screen checks as the entry loop.
        for (featureCode in notRenderedFeature) {
            val shapeFeatureCode = featuresMap[featureCode]
            if (shapeFeatureCode == null || shapeFeatureCode.listOfPath.isEmpty() ) {
                Logger.info("GEOMAPSHAPEGEN", "DATAPATHSHAPE IS EMPTY FOR RENDERING FOR KEY $featureCode")
                continue
            }
            val bound = mapBounds[featureCode] ?: continue
            if (currentChartContentRect.left > xScale.getRange(bound.right) ||
                currentChartContentRect.top > yScale.getRange(bound.bottom) ||
                currentChartContentRect.right < xScale.getRange(bound.left) ||
                currentChartContentRect.bottom < yScale.getRange(bound.top)
            ) {
                continue
            }
            val translatedShape = GeoMapHelper.cloneAndTranslate(shapeFeatureCode, xScale, yScale)
            translatedShape.style = AbstractShape.Style.FILL_AND_STROKE
            translatedShape.strokeWidth = geoMapPlotOptions.strokeWidth
            translatedShape.strokeColor = geoMapPlotOptions.strokeColor
            // These shapes carry no entry data and no data-set shape renderer.
            translatedShape.color = geoMapPlotOptions.missingAreaFillColor as RgbColor
            // A missing-area shape can never match a selection, so it is only de-highlighted.
            if(doHighlighteAtDatasetLevel) {
                highlighter!!.deHighlightDataset(translatedShape)
            }else if (doHighlighteAtEntryLevel) {
                highlighter!!.deHighlightEntry(translatedShape)
            }
            dataPathShapeList.add(translatedShape)
        }
        return dataPathShapeList
    }

    private fun getGeoMapPlotOptions(chart: ZChart): GeoMapPlotOptions {
        // Throws if the GEO_HEATMAP options are absent or of another type, since the cast is
        // non-nullable.
        return chart.plotConfig.plotOptions[ChartType.GEO_HEATMAP] as GeoMapPlotOptions
    }

    fun generatePlotSeries(
        chart: ZChart,
        geoMapDataManager: GeoMapDataManager
    ): PlotSeries {
        val plotSeries = PlotSeries()
        val shapeList: MutableList<IShape> = ArrayList()
        shapeList.addAll(generateFeatureShapesForData(chart, geoMapDataManager))
        plotSeries.shapeList = shapeList
        return plotSeries
    }

    /**
     * It creates the plot series object
     * creates the data path shape for every entry in the data
     */
    fun generatePlotShapes(
        chart: ZChart,
        geoMapDataManager: GeoMapDataManager
    ) {
        // Replaces any earlier series on the plot object, so each call rebuilds every shape from
        // the current data, scales and selection.
        val geoMapPlotObject = chart.plotObjects[ChartType.GEO_HEATMAP] as GeoMapPlotObject
        geoMapPlotObject.geoMapPlotSeries = generatePlotSeries(chart, geoMapDataManager)
    }
}
