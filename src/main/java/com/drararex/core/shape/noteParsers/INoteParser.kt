/*
 * Base class for note parsers. Each instance starts with marker properties preset to a fully
 * opaque white fill, a black stroke and a 30 by 30 px size. Subclasses then adjust the chart's
 * marker and label shapes in prepare.
 */
package com.drararex.core.shape.noteParsers

import com.drararex.core.viz.px
import com.drararex.core.color.Colors
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.FSize
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getPx

abstract class INoteParser {
  var noteMarkerProperties: MarkerProperties = MarkerProperties()

  init {

    noteMarkerProperties.apply {
      fillColor = Colors.white
      fillAlpha = 1.0
      strokeColor = Colors.black
      style = AbstractShape.Style.FILL_AND_STROKE
      // The width is 1 passed through px and then cut to a whole number.
      strokeWidth = 1.toDouble().px.toInt()
      size = FSize.getInstance(30.toDouble().px, 30.toDouble().px)
    }
  }

  abstract fun prepare(chart: ZChart, markerShape: MarkerShape, labelShape: TextShape, shape: AbstractShape?)
}
