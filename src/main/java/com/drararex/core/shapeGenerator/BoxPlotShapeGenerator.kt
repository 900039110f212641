/*
 * Builds the box plot series by running the bar range series generator with the BOXPLOT type, then
 * stores the result on the chart's box plot object.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.shape.BoxPlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

object BoxPlotShapeGenerator {

  fun generatePlotShapes(chart: ZChart) {

    val boxPlotObject = (chart.plotObjects[ChartType.BOXPLOT] as BoxPlotObject)
    boxPlotObject.setBoxPlotSeries(
      BarRangeShapeGenerator.generatePlotSeries(chart, ChartType.BOXPLOT))
  }
}
