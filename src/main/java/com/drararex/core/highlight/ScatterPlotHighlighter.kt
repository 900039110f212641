/*
 * Restyles scatter markers by finding the data set that owns each marker's entry and reading that
 * set's shape properties. The dataset-level calls reuse the entry-level ones, and atStart and
 * atEnd do nothing.
 */
package com.drararex.core.highlight

import com.drararex.core.color.Colors
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.datasetoption.AxisChartDataSetOption
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape

open class ScatterPlotHighlighter(chartData: ChartData) : IShapeHighlighter() {
    var chartData: ChartData
    override fun atStart() {
    }

    override fun atEnd() {
    }

    /**
     * Restores the configured fill and stroke colours and alphas, undoing deHighlightEntry.
     */
    override fun highlightEntry(shape: IShape) {
        val markerShape: MarkerShape = shape as MarkerShape
        // A marker whose entry belongs to no data set is left unchanged.
        val dataset: DataSet = chartData.getDataSetForEntry(markerShape.data as Entry)?: return
        val dataSetOption: AxisChartDataSetOption =
            dataset.dataSetOption as AxisChartDataSetOption
        markerShape.color = dataSetOption.shapeProperties.fillColor
        markerShape.strokeColor = dataSetOption.shapeProperties.strokeColor
        markerShape.alpha = dataSetOption.shapeProperties.fillAlpha
        markerShape.strokeAlpha = dataSetOption.shapeProperties.strokeAlpha
    }

    /**
     * Greys both fill and stroke and scales the configured alphas: a fillAlpha of 0.8 becomes 0.24
     * and a strokeAlpha of 1.0 becomes 0.5.
     */
    override fun deHighlightEntry(shape: IShape) {
        val markerShape: MarkerShape = shape as MarkerShape
        val dataset: DataSet = chartData.getDataSetForEntry(markerShape.data as Entry)?: return
        val dataSetOption: AxisChartDataSetOption =
            dataset.dataSetOption as AxisChartDataSetOption
        markerShape.strokeColor = Colors.grey
        markerShape.color = Colors.grey
        markerShape.alpha = dataSetOption.shapeProperties.fillAlpha * 0.3
        markerShape.strokeAlpha = dataSetOption.shapeProperties.strokeAlpha * 0.5
    }

    override fun highlightDataset(shape: IShape) {
        highlightEntry(shape)
    }

    override fun deHighlightDataset(shape: IShape) {
        deHighlightEntry(shape)
    }

    init {
        this.chartData = chartData
    }
}
