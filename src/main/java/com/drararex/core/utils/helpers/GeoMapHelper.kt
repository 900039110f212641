/*
 * Supplies geo-map utilities: a lookup key for each data entry, copies of paths mapped through x
 * and y scales, bounding boxes of path shapes, and highlighting of the GEO_HEATMAP series. Both
 * highlight methods follow one pattern. Inside an atStart/atEnd pair on the chart's plot
 * highlighter, each shape of the geo map series is highlighted when its data matches the request
 * and dehighlighted otherwise. The chart is then redrawn.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.GeoMapPlotOptions
import com.drararex.core.scale.ZScale
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.GeoMapPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.utils.Logger
import com.drararex.core.utils.RectBound
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.DataInfo
import com.drararex.core.viz.ZChart

object GeoMapHelper {

  /**
   * For LATLONG or LONGLAT keys, the x and y values are joined with a hyphen, so x 12.5 and y 77.1
   * give "12.5-77.1". For other keys, the x value is used only when it is a String; otherwise the
   * result is null.
   */
  fun getKey(dataInfo: DataInfo, entry: Entry, mapConfig: GeoMapPlotOptions): String? {
    return if (mapConfig.mapKey == GeoMapPlotOptions.GeoMapKey.LATLONG || mapConfig.mapKey == GeoMapPlotOptions.GeoMapKey.LONGLAT) {
      "${dataInfo.getX(entry)}-${dataInfo.getY(entry)}"
    } else {
      dataInfo.getX(entry) as? String
    }
  }

  /**
   * Returns a new shape and does not modify the input. Each move, line, cubic and close command is
   * copied in order, with every coordinate, control points included, mapped through the matching
   * scale.
   */
  fun cloneAndTranslate(dataPathShape: DataPathShape, xTransformer: ZScale, yTransformer: ZScale): DataPathShape {
    val translatedShape = DataPathShape()
    val it = dataPathShape.listOfPath.iterator()
    while (it.hasNext()) {
      val pathObject = it.next()
      if (pathObject is DataPathShape.MovePathObject) {
        translatedShape.moveTo(xTransformer.getRange(pathObject.x).toFloat(), yTransformer.getRange(pathObject.y).toFloat())
      } else if (pathObject is DataPathShape.LinePathObject) {
        translatedShape.lineTo(xTransformer.getRange(pathObject.x).toFloat(), yTransformer.getRange(pathObject.y).toFloat())
      } else if (pathObject is DataPathShape.CubicPathObject) {
        translatedShape.cubicTo(
            xTransformer.getRange(pathObject.x).toFloat(), yTransformer.getRange(pathObject.y).toFloat(),
            xTransformer.getRange(pathObject.controlX1).toFloat(), yTransformer.getRange(pathObject.controlY1).toFloat(),
            xTransformer.getRange(pathObject.controlX2).toFloat(), yTransformer.getRange(pathObject.controlY2).toFloat())
      } else if (pathObject is DataPathShape.ClosePathObject) {
        translatedShape.close()
      } else {
        // Any other command type is logged and left out of the copy.
        Logger.info("Unhandled Path Command ", pathObject.toString())
      }
    }
    return translatedShape
  }

  /**
   * Writes into the given bound instead of returning one; an empty path, or one made only of close
   * commands, leaves it unchanged.
   */
  fun calcBound(pathShape: DataPathShape, bound: RectBound) {
    var initMinMax = true
    for (pathObject in pathShape.listOfPath) {
      if (pathObject is DataPathShape.ClosePathObject) {
        continue
      }
      // The first point seeds all four edges, so later comparisons start from a real coordinate
      // rather than whatever the bound held before.
      if (initMinMax) {
        initMinMax = false
        bound.left = pathObject.x
        bound.right = pathObject.x
        bound.top = pathObject.y
        bound.bottom = pathObject.y
        continue
      }
      // Only each command's own x and y are compared, so cubic control points do not widen the
      // bound; top keeps the smallest y and bottom the largest.
      if (pathObject.x > bound.right) {
        bound.right = pathObject.x
      } else if (pathObject.x < bound.left) {
        bound.left = pathObject.x
      }
      if (pathObject.y > bound.bottom) {
        bound.bottom = pathObject.y
      } else if (pathObject.y < bound.top) {
        bound.top = pathObject.y
      }
    }
  }

  fun highlightDataSet(chart: ZChart, set: DataSet?) {
    val values: List<Entry>? = set?.values
    val plotHighlighter = chart.getPlotHighlighter(ChartType.GEO_HEATMAP)
    if (plotHighlighter != null) {
      plotHighlighter.atStart()
      val plotObject = chart.plotObjects[ChartType.GEO_HEATMAP]
      var shapes: MutableList<IShape>? = null
      val geoMapPlotObject = if (plotObject is GeoMapPlotObject) plotObject as GeoMapPlotObject? else null
      if (geoMapPlotObject != null) {
        val geoMapPlotSeries = geoMapPlotObject.geoMapPlotSeries
        if (geoMapPlotSeries != null) {
          shapes = geoMapPlotSeries.shapeList
        }
      }
      if (shapes != null) {
        for (shape in shapes) {
          val barPolarShape = shape as DataAbstractShape
          // A null dataset highlights every shape. Otherwise a shape is highlighted only if its
          // data equals one of the dataset's values, so an empty value list dehighlights all
          // shapes.
          if (values != null && !values.any { it == barPolarShape.data }) {
            plotHighlighter.deHighlightDataset(barPolarShape)
          } else {
            plotHighlighter.highlightDataset(barPolarShape)
          }
        }
      }
      plotHighlighter.atEnd()
    }
    // The redraw happens even when no highlighter exists.
    chart.invalidate()
  }

  fun highlightEntries(chart: ZChart, entry: List<Entry?>?) {
    val plotHighlighter = chart.getPlotHighlighter(ChartType.GEO_HEATMAP)
    if (plotHighlighter != null) {
      plotHighlighter.atStart()
      val plotObject = chart.plotObjects[ChartType.GEO_HEATMAP]
      var shapes: MutableList<IShape>? = null
      val geoMapPlotObject = if (plotObject is GeoMapPlotObject) plotObject as GeoMapPlotObject? else null
      if (geoMapPlotObject != null) {
        val geoMapPlotSeries = geoMapPlotObject.geoMapPlotSeries
        if (geoMapPlotSeries != null) {
          shapes = geoMapPlotSeries.shapeList
        }
      }
      if (shapes != null) {
        for (shape in shapes) {
          val lineShape = shape as DataAbstractShape
          // A null list highlights every shape, while an empty list dehighlights them all because
          // any finds no match.
          if (entry != null && !entry.any { it == lineShape.data }) {
            plotHighlighter.deHighlightEntry(lineShape)
          } else {
            plotHighlighter.highlightEntry(lineShape)
          }
        }
      }
      plotHighlighter.atEnd()
    }
    chart.invalidate()
  }

}
