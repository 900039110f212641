/*
 * Builds the drawable shapes for bar-range and box-plot series. For each point it makes a bar
 * spanning its "from" and "to" values, plus optional median lines, whisker lines and value labels.
 * generatePlotSeries places the x position through the x scale, and through the bar subgroup scale
 * when bars are grouped, and the values through the data set's y-axis scale; it swaps the two for
 * rotated charts. Bars and their range labels go into the returned PlotSeries, while whiskers,
 * median and whisker labels, and box-plot medians are stored on the chart's plot object. The label
 * helpers pick an anchor inside or outside a rect from the value's sign and the axis reversal, and
 * they share scratch objects kept on this singleton, so each caller fills RECT just before every
 * call.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.viz.px
import com.drararex.core.data.DataSet
import com.drararex.core.data.datasetoption.AxisChartDataSetOption
import com.drararex.core.data.plotoption.BarRangePlotOption
import com.drararex.core.data.plotoption.BoxPlotOptions
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.BarRangePlotObject
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.BoxPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.TextShape
import com.drararex.core.shape.WhiskerShape
import com.drararex.core.utils.FSize
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.Utils
import com.drararex.core.utils.ViewPortHandler
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.getColumnIndex
import com.drararex.core.viz.getPx
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.viz.isNullOrNan
import kotlin.math.abs

/**
 * Holds no per-chart state; the only fields are the three scratch objects at the bottom, which
 * every call overwrites.
 */
object BarRangeShapeGenerator {


    /**
     * Always builds with ChartType.BAR_RANGE; box plots reach generatePlotSeries with
     * ChartType.BOXPLOT through another caller.
     */
    fun generatePlotShapes(chart: ZChart) {
        val plotObject = chart.plotObjects[ChartType.BAR_RANGE] as BarRangePlotObject
        plotObject.barRangePlotSeries = generatePlotSeries(chart, ChartType.BAR_RANGE)
    }

   /**
    * Preconditions: chart.data must be non-null, chart.plotObjects[type] must be a
    * BarRangePlotObject and plotOptions[type] a BarRangePlotOption; for BOXPLOT they must be
    * BoxPlotObject and BoxPlotOptions, or the casts throw. The lists are filled during one pass
    * and then stored, so the returned series and the plot object always describe the same pass.
    */
   fun generatePlotSeries(chart : ZChart, type: ChartType) : PlotSeries {
       val  plotSeries = PlotSeries()
       val barRangePlotObject = chart.plotObjects[type] as BarRangePlotObject
       var isBoxPlot = false

       val barRangePlotOption = chart.plotConfig.plotOptions[type] as BarRangePlotOption

        isBoxPlot = type == ChartType.BOXPLOT
        val  boxPlotOptions : BoxPlotOptions?  = if(isBoxPlot) barRangePlotOption as BoxPlotOptions else null
       val chartData = chart.data!!
       val dataSets = chartData.getDataSetByType(type)

       val barRangeShapes = mutableListOf<IShape>()
       val medianShapes = mutableListOf<LineShape>()
       val medianValueLabelShapes = mutableListOf<TextShape>()
       val whiskersShapes = mutableListOf<WhiskerShape>()
       val rangeValueLabelShapes = mutableListOf<IShape>()

       // Only the first non-empty visible set in this list gets in. The body then walks every data
       // set by index and returns at the end of that pass, so later entries of this list are never
       // visited. When no set qualifies, empty lists are stored for the shapes, subShapes,
       // whiskers, labels and medians.
       dataSets.forEach { set ->
          if(set.isNotEmptyAndVisible) {
              // Once a qualifying set exists, the x axis and its scale must exist; the !! throws
              // otherwise.
              val xAxis = chart.xAxis!!
              val xScale = xAxis.zScale!!


                  val  bw = barRangePlotOption.fBarWidth
                val isHorizontalChart : Boolean =  chart.plotConfig.isRotated
                val finalYDataValues = chart.finalYDataValues
                  // Gap in pixels between a value label and the edge or line it is placed against.
                  val  valueOffsetPlus: Float = 5.0.px
                  val viewPortHandler = chart.viewPortHandler


              val isWhiskersEnabled = barRangePlotOption.isWhiskersEnabled
              val whiskersDataIndex = barRangePlotOption.whiskersDataIndex
              var isShowWhiskers = isWhiskersEnabled && whiskersDataIndex >= 0
              val whiskerShowOnOverlay = barRangePlotOption.whiskerShowOn == BarRangePlotOption.ShowType.OVERLAY

              if (whiskerShowOnOverlay && !isShowWhiskers) {
                  isShowWhiskers = false
              }
                  val drawValueAboveBar = barRangePlotOption.isDrawValueAboveBar
                  // Declared outside the per-point loop because grouped bars overwrite it with the
                  // subgroup bandwidth.
                  var barBandwidth = (xScale.getBandwidth()).toFloat()
                  // Example: a bandwidth of 40 with fBarWidth 0.6 and fBarSpace 0.2 gives 40 × 0.8
                  // = 32.
                  val barBandwidthPlusSpace = barBandwidth * (barRangePlotOption.fBarWidth + barRangePlotOption.fBarSpace)
                  // Continuing the example with whiskersBandWidth 0.5: 32 × 0.25 = 8, so each
                  // whisker cap spans 16 px, centred on the bar. It is taken from the x-scale
                  // bandwidth, not from the subgroup bandwidth.
                  val whiskersHalfBandWidth = barBandwidthPlusSpace * (barRangePlotOption.whiskersBandWidth / 2)

                  // One shared rect is reused for every label below. Each use sets all four edges
                  // right before the helper call, because the previous label left its own values
                  // in it.
                  val RECT = LABEL_RECT
                  // When true, whiskers connect to medianRangeCoordinate instead of the bar's
                  // "from"/"to" ends.
                  val whiskerShowOverlay = isShowWhiskers && barRangePlotOption.whiskerShowOn == BarRangePlotOption.ShowType.OVERLAY


              val dataSetCount = chart.data!!.dataSetCount
              // Walks sets by their index in the whole data, because finalYDataValues is keyed by
              // that same index at the lookup below.
              for (dataSetIndex in 0 until dataSetCount) {
                  val dataSet = chart.data!!.getDataSetByIndex(dataSetIndex)!!
                  // Skips sets of another chart type, empty or hidden sets, and sets whose axis
                  // index has no y axis.
                  if (dataSet.chartType != type || dataSet.isEmptyOrHidden() || chart.getYAxis(getAxisIndex(dataSet)) == null) continue
                      val drawCharValueBoolean = dataSet.isDrawValuesEnabled

                      val axis = chart.getYAxis(getAxisIndex(dataSet))!!
                      val isAxisReverse = axis.configs.reverse


                      if (!dataSet.isVisible) continue


                      val yAxis = chart.getYAxis(getAxisIndex(dataSet)) ?: continue
                      val yScale = yAxis.zScale!!
                      val baseLineValue = yAxis.baseValue

                      // Indexed by y-axis index and then by data-set index. The axis level must
                      // exist (!!), and a set with no computed values is skipped.
                      val finalYValues = finalYDataValues[getAxisIndex(dataSet)]!![dataSetIndex] ?: continue

                      // Without a y column there is no formatter for labels, so the whole set is
                      // skipped.
                      val column = chart.metaInfo.getYColumn(getAxisIndex(dataSet), getColumnIndex(dataSet))

                      if (column == null) {
                          continue
                      }


                      val format = column.currentFormatter.getDataLabelsFormat()

                      // Optional per-set renderer, attached to each bar just before it is added.
                      val shapeRenderer = (dataSet.dataSetOption as? AxisChartDataSetOption)?.shapeRenderer


                      val xSet = finalYValues.keys
                      // Keys are x indices into the data set. Each maps to the computed x, "from"
                      // and "to" values for that point.
                      xSet.forEach { xIndex ->

                          val single = finalYValues[xIndex]!!
                          // Negative indices are skipped before getEntryForIndex is called; for
                          // other indices the entry must exist (!!).
                          if (xIndex < 0) {
                              return@forEach
                          }

                          val entry = dataSet.getEntryForIndex(xIndex)!!


                          if(isNullOrNan(single.x))
                              return@forEach

                          // Band start in pixels along the category axis, which is vertical when
                          // the chart is rotated.
                          var xPosition = xScale.getBandStart(single.x).toFloat()

                          // With more than one bar group, each set is shifted to its subgroup's
                          // slot inside the band and narrowed to the subgroup's bandwidth.
                          if (chart.data!!.currentBarGroup.size > 1)  {
                              val subGroupNumber = dataSet.groupNo

                              xPosition += chart.barSubGroupScale!!.getBandStart(subGroupNumber).toFloat()
                              barBandwidth = chart.barSubGroupScale!!.getBandwidth().toFloat()
                          }

                          var endBarSeriesPosition = xPosition + barBandwidth

                          // Swaps the two ends without a temporary when the bandwidth is negative.
                          // Example: x 100 and end 60 give temp 160, end 100 and x 60, so barWidth
                          // below is 40.
                          if(xPosition > endBarSeriesPosition){
                              val temp = xPosition + endBarSeriesPosition
                              endBarSeriesPosition = temp - endBarSeriesPosition
                              xPosition = temp - endBarSeriesPosition
                          }
                          val barWidth = endBarSeriesPosition-xPosition

                          val shape = BarShape()

                          val isResultValueTo = isNullOrNan(single.to)


                          // Starts at 0 for every point. The box-plot median or the bar-range
                          // whisker midpoint may replace it, and overlay whiskers read it.
                          var medianRangeCoordinate = 0f
                          // Both branches below assign these two values, because the whiskers
                          // connect to them even when no bar geometry is built.
                          val toRange: Float
                          val fromRange: Float

                          // Bar geometry and range labels are built only when both "to" and "from"
                          // are present.
                          if(!isResultValueTo && !isNullOrNan(single.from)) {

                              toRange = yScale.getRange(single.to).toFloat()
                              fromRange = yScale.getRange(single.from).toFloat()

                              val maxRange: Float
                              val minRange: Float
                              // Orders the two pixel ends so that minRange ≤ maxRange. Example:
                              // from 50 and to 200 give temp 250, maxRange 200 and minRange 50, so
                              // barHeight is 150.
                              if (fromRange < toRange) {
                                  val temp = fromRange + toRange
                                  maxRange = temp - fromRange
                                  minRange = temp - maxRange
                              } else {
                                  maxRange = fromRange
                                  minRange = toRange
                              }

                              val barHeight = maxRange - minRange

                              val startPoint = if (barWidth < 0f) xPosition + barWidth else xPosition
                              val endPoint = if (barWidth < 0f) xPosition else xPosition + barWidth


                              //condition check before rendering anything to canvas
                              val outBoundsFromStartToEnd = if (isHorizontalChart) {
                                  !viewPortHandler.isInBoundsTop(endPoint) || !viewPortHandler.isInBoundsBottom(startPoint)
                              } else {
                                  !viewPortHandler.isInBoundsLeft(endPoint) || !viewPortHandler.isInBoundsRight(startPoint)
                              }
                              // Returning here drops the whole point: no bar, median, whisker or
                              // label is produced for it.
                              if (outBoundsFromStartToEnd) {
                                  return@forEach
                              }


                              // In a rotated chart the value axis is horizontal, so the value
                              // extent becomes x and width and the band becomes y and height.
                              if (isHorizontalChart) {
                                  shape.x = minRange
                                  shape.y = xPosition
                                  shape.width = barHeight
                                  shape.height = barWidth
                              } else {
                                  shape.x = xPosition
                                  shape.y = minRange
                                  shape.width = barWidth
                                  shape.height = barHeight
                              }

                              shape.label = "bar"
                              shape.data = entry


                              // Colour is resolved per entry, so points of one set can differ.
                              shape.color = chart.getColor(dataSet, entry).toRgb()


                              // Range labels are made only when the set enables value drawing.
                              // Median and whisker labels below follow their own options.
                              if (drawCharValueBoolean) {

                                  // Difference mode: one label showing |to − from|, used only when
                                  // the y axis is not a category scale.
                                  if (barRangePlotOption.isDrawRangeDifferenceValue && yAxis.isCategoryScale().not()) {
                                      //value handling on special case
                                         val calculatedRangeValue =
                                             abs(single.to.getAsDoubleOrNan() - single.from.getAsDoubleOrNan())
                                         // Example: to 80 and from 30 give calculatedRangeValue
                                         // 50, formatted as a linear data value.
                                         val positive = format.formatValue(
                                             entry = entry,
                                             value = calculatedRangeValue,
                                             axisType = ValueFormat.DATA_TYPE,
                                             type = ZDataType.LINEAR
                                         )

                                         // These edges put the rect's centre at the bar's centre:
                                         // for a rotated chart left is the horizontal middle, and
                                         // otherwise the lines below set bottom to the vertical
                                         // middle. generateCenterLabelForBar anchors on left or
                                         // bottom, so the label sits mid-bar.
                                         RECT.left = shape.x + shape.width / 2
                                         RECT.top = shape.y
                                         RECT.right = shape.x + shape.width
                                         RECT.bottom = shape.y + shape.height

                                         if (!isHorizontalChart) {

                                             RECT.bottom = shape.y + shape.height / 2
                                             RECT.left = shape.x
                                         }

                                         // The resulting text shape goes with the range labels
                                         // into the series' subShapes.
                                         val rangeValue = generateCenterLabelForBar(
                                             onTop = isAxisReverse,
                                             isHorizontalChart = isHorizontalChart,
                                             rect = RECT,
                                             value = calculatedRangeValue,
                                             label = positive!!,
                                             viewPortHandler = viewPortHandler,
                                             set = dataSet
                                         )

                                         rangeValueLabelShapes.add(rangeValue)

                                     } else {

                                     // Two-label mode: one label for "to" and one for "from". Each
                                     // is skipped when its formatter returns null.
                                     val positiveValue = single.to
                                     val positive = format.formatValue(
                                         entry = entry,
                                         value = positiveValue,
                                         axisType = ValueFormat.DATA_TYPE,
                                         type = ZDataType.LINEAR
                                     )
                                     if (positive != null) {
                                         RECT.left = shape.x
                                         RECT.top = shape.y
                                         RECT.right = shape.x + shape.width
                                         RECT.bottom = shape.y + shape.height
                                         // moveToRight = true lets this label move outside the bar
                                         // when it does not fit. The raw "to" value is passed, and
                                         // the helpers read its sign only if it is a Double.
                                         val positiveRange =  generateLabelForBar(
                                             onTop =  isAxisReverse,
                                             isHorizontalChart = isHorizontalChart,
                                             rect = RECT,
                                             yValue = positiveValue,
                                             label = positive,
                                             valuesOffset = valueOffsetPlus,
                                             placeAboveBar = drawValueAboveBar,
                                             moveToRight = true,
                                             viewPortHandler = viewPortHandler,
                                             set = dataSet
                                         )
                                         rangeValueLabelShapes.add(positiveRange)
                                     }

                                     val negativeValue = single.from
                                     val negative = format.formatValue(
                                         entry = entry,
                                         value = negativeValue,
                                         axisType = ValueFormat.DATA_TYPE,
                                         type = ZDataType.LINEAR
                                     )
                                     if (negative != null) {

                                         // The rect is filled inverted: left holds the right edge
                                         // and top holds the bottom edge. The same top/left rules
                                         // in the label helpers therefore land the "from" label at
                                         // the opposite end of the bar from the "to" label.
                                         // placeAboveBar is negated for the same reason. Its
                                         // "inside" place already lies beyond the bar, so it does
                                         // not move when it does not fit.
                                         RECT.right = shape.x
                                         RECT.bottom = shape.y
                                         RECT.left = shape.x + shape.width
                                         RECT.top = shape.y + shape.height

                                         val barRangeValue =  generateLabelForBar(
                                             onTop = isAxisReverse,
                                             isHorizontalChart = isHorizontalChart,
                                             rect = RECT,
                                             yValue = negativeValue,
                                             label = negative,
                                             valuesOffset = valueOffsetPlus,
                                             placeAboveBar = !drawValueAboveBar,
                                             moveToRight = false,
                                             viewPortHandler = viewPortHandler,
                                             set = dataSet
                                         )
                                         rangeValueLabelShapes.add(barRangeValue)
                                     }
                                     }
                                 }

                          }else{

                              // A missing end falls back to the axis base value. Only toRange and
                              // fromRange are computed here, for the whiskers; the bar keeps its
                              // default geometry but is still added at the end.
                              val newXPosition = if(isNullOrNan(single.to)) baseLineValue else single.to
                              val newXPositionFrom = if(isNullOrNan(single.from)) baseLineValue else single.from

                              toRange = (yScale.getRange(newXPosition).toFloat())
                              fromRange = (yScale.getRange(newXPositionFrom).toFloat())
                          }

                          // Only box plots carry medians; for a bar range this block is skipped.
                          if(boxPlotOptions != null) {

                              val showMedian = boxPlotOptions.isMedianEnabled && boxPlotOptions.medianDataIndex >= 0
                              val medianValue : Any?
                              if(showMedian.not() && whiskerShowOverlay.not()) {
                                  medianValue = 0.0
                                  medianRangeCoordinate = 0f
                              } else {
                                  // getOrNull yields null when medianDataIndex is outside the
                                  // entry's values; the median line and label below are then
                                  // skipped.
                                  medianValue = entry.values.getOrNull(boxPlotOptions.medianDataIndex)
                                  medianRangeCoordinate = yScale.getRange(medianValue).toFloat()
                              }

                              if(showMedian && medianValue != null) {
                                  //draw Median line only if median is to be shown
                                     val medianLineShape = LineShape();
                                  medianLineShape.style = AbstractShape.Style.STROKE
                                  // The median line spans the full bar width across the band, at
                                  // the median's pixel on the value axis. It is vertical in a
                                  // rotated chart and horizontal otherwise.
                                  if (isHorizontalChart) {
                                      medianLineShape.startY = xPosition
                                      medianLineShape.endY = endBarSeriesPosition
                                      medianLineShape.startX = medianRangeCoordinate
                                      medianLineShape.endX = medianRangeCoordinate
                                  } else {
                                      medianLineShape.startX = xPosition
                                      medianLineShape.endX = endBarSeriesPosition
                                      medianLineShape.startY = medianRangeCoordinate
                                      medianLineShape.endY = medianRangeCoordinate
                                  }
                                  medianLineShape.strokeWidth = boxPlotOptions.medianStrokeWidth.toFloat()
                                  medianLineShape.color = boxPlotOptions.medianColor.toRgb()
                                  medianLineShape.data = entry
                                  medianShapes.add(medianLineShape)

                                  val medianValueText = format.formatValue(
                                      entry = entry,
                                      value = medianValue,
                                      axisType = ValueFormat.MEDIAN_TYPE,
                                      type = ZDataType.LINEAR
                                  )

                                  // The rect is the median line itself, so the label is placed
                                  // against the line.
                                  if (boxPlotOptions.drawMedianValueEnabled && medianValueText != null) {
                                      RECT.left = medianLineShape.startX
                                      RECT.top = medianLineShape.startY
                                      RECT.right = medianLineShape.endX
                                      RECT.bottom = medianLineShape.endY
                                      // placeAboveBar = true always takes the outside path, so the
                                      // label sits beside the line on the side chosen by the
                                      // value's sign. It is collected with the whisker labels, not
                                      // with the range labels.
                                      val median = generateLabelForBar(
                                          onTop = isAxisReverse,
                                          isHorizontalChart = isHorizontalChart,
                                          rect = RECT,
                                          yValue = medianValue,
                                          label = medianValueText,
                                          valuesOffset = valueOffsetPlus,
                                          placeAboveBar = true,
                                          moveToRight = false,
                                          viewPortHandler = viewPortHandler,
                                          set = dataSet
                                      )
                                      medianValueLabelShapes.add(median)
                                  }
                              }
                          }

                          //Whiskers Calculation
                          val center = (xPosition + endBarSeriesPosition) / 2f
                          //get whisker bar range
                          val whiskerMin : Any? = if(isShowWhiskers) getMinWhiskerValue(entry.values.getOrNull(barRangePlotOption.whiskersDataIndex)) else 0.0
                          // Both whisker values come from the one entry value at
                          // whiskersDataIndex: index 0 is the minimum and index 1 is the maximum.
                          // With whiskers off, both are 0.0 and neither is drawn.
                          val whiskerMax : Any? = if(isShowWhiskers) getMaxWhiskerValue(entry.values.getOrNull(barRangePlotOption.whiskersDataIndex)) else 0.0
                          // whiskers of a bar range connect at the midpoint of the whisker range
                          if(type == ChartType.BAR_RANGE && yAxis.isCategoryScale().not()) {
                              // Example: whiskers 10 and 90 give a connection value of 50, mapped
                              // to pixels. This replaces any earlier medianRangeCoordinate for bar
                              // ranges.
                              val whiskerConnectedToValue =  (whiskerMin.getAsDoubleOrNan() + whiskerMax.getAsDoubleOrNan() ) /2
                              medianRangeCoordinate = yScale.getRange(whiskerConnectedToValue).toFloat()
                          }
                          // A null minimum, from a short or non-collection value, skips only this
                          // whisker.
                          if (isShowWhiskers && whiskerMin != null ) {
                              val line = WhiskerShape()
                              val floatWhiskerValue = yScale.getRange(whiskerMin).toFloat()
                              line.startX = if (isHorizontalChart) floatWhiskerValue else center - whiskersHalfBandWidth
                              line.endX = if (isHorizontalChart) floatWhiskerValue else center + whiskersHalfBandWidth
                              line.startY = if (!isHorizontalChart) floatWhiskerValue else center - whiskersHalfBandWidth
                              line.endY = if (!isHorizontalChart) floatWhiskerValue
                              else center + whiskersHalfBandWidth

                              // Along the value axis the whisker joins the midpoint (overlay) or
                              // the bar's "from" end; across the band it joins the bar centre.
                              line.connectToX = if (isHorizontalChart) {
                                  if (whiskerShowOverlay) medianRangeCoordinate else fromRange
                              } else center

                              line.connectToY = if (!isHorizontalChart) {
                                  if (whiskerShowOverlay) medianRangeCoordinate else fromRange
                              } else center

                              line.color = barRangePlotOption.whiskersColor.toRgb()
                              line.strokeWidth = barRangePlotOption.whiskersStrokeWidth.toFloat()
                              line.data = entry
                              line.label = "min_whisker_line"
                              whiskersShapes.add(line)

                              val whiskerMinText =
                                  format.formatValue(entry, whiskerMin, ValueFormat.WHISKER_TYPE, type = ZDataType.LINEAR)
                              // Whisker labels need both the option and a non-null formatted text.
                              if (barRangePlotOption.drawWhiskersValueEnabled && whiskerMinText != null) {
                                      RECT.left = line.startX
                                      RECT.top = line.startY
                                      RECT.right = line.endX
                                      RECT.bottom = line.endY
                                      // The minimum's label is placed outside only when the
                                      // minimum is not greater than the axis base; otherwise it
                                      // takes the inside path without moving.
                                      val minWhisker = generateLabelForBar(
                                          onTop = isAxisReverse,
                                          isHorizontalChart = isHorizontalChart,
                                          rect = RECT,
                                          yValue = whiskerMin,
                                          label = whiskerMinText,
                                          valuesOffset = valueOffsetPlus,
                                          placeAboveBar = !yAxis.isGreaterThanBase(whiskerMin),
                                          moveToRight = false,
                                          viewPortHandler = viewPortHandler,
                                          set = dataSet
                                      )
                                      medianValueLabelShapes.add(minWhisker)
                              }

                          }
                          // The maximum whisker mirrors the minimum but connects to the "to" end
                          // when it is not an overlay.
                          if (isShowWhiskers && whiskerMax != null) {
                              val line = WhiskerShape()
                              val floatWhiskerValue = yScale.getRange(whiskerMax).toFloat()
                              line.startX = if (isHorizontalChart) floatWhiskerValue else center - whiskersHalfBandWidth
                              line.endX = if (isHorizontalChart) floatWhiskerValue else center + whiskersHalfBandWidth
                              line.startY = if (!isHorizontalChart) floatWhiskerValue else center - whiskersHalfBandWidth
                              line.endY = if (!isHorizontalChart) floatWhiskerValue
                              else center + whiskersHalfBandWidth

                              line.connectToX = if (isHorizontalChart) {
                                  if (whiskerShowOverlay) medianRangeCoordinate else toRange
                              } else center

                              line.connectToY = if (!isHorizontalChart) {
                                  if (whiskerShowOverlay) medianRangeCoordinate else toRange
                              } else center

                              line.color = barRangePlotOption.whiskersColor.toRgb()
                              line.strokeWidth = barRangePlotOption.whiskersStrokeWidth.toFloat()
                              line.data = entry
                              line.label = "max_whisker_horizontal_line"
                              whiskersShapes.add(line)

                              val whiskerMaxText =
                                  format.formatValue(entry, whiskerMax, ValueFormat.WHISKER_TYPE, type = ZDataType.LINEAR)
                              if (barRangePlotOption.drawWhiskersValueEnabled && whiskerMaxText != null) {

                                      RECT.left = line.startX
                                      RECT.top = line.startY
                                      RECT.right = line.endX
                                      RECT.bottom = line.endY

                                      // The condition is the opposite of the minimum's: the label
                                      // goes outside when the maximum is greater than the axis
                                      // base.
                                      val maxWhisker = generateLabelForBar(
                                          onTop = isAxisReverse,
                                          isHorizontalChart = isHorizontalChart,
                                          rect = RECT,
                                          yValue = whiskerMax,
                                          label = whiskerMaxText,
                                          valuesOffset = valueOffsetPlus,
                                          placeAboveBar = yAxis.isGreaterThanBase(whiskerMax),
                                          moveToRight = false,
                                          viewPortHandler = viewPortHandler,
                                          set = dataSet
                                      )
                                      medianValueLabelShapes.add(maxWhisker)
                              }
                          }
                          // When the set has no renderer, the bar keeps its own default.
                          if(shapeRenderer != null){
                              shape.shapeRenderer = shapeRenderer
                          }
                          // Every point not skipped earlier adds exactly one bar, including points
                          // missing "from" or "to".
                          barRangeShapes.add(shape)
                      }
              }
              // Stores the results and returns after the first qualifying set's pass; the outer
              // forEach does not continue.
              plotSeries.shapeList = barRangeShapes
              plotSeries.subShapes = rangeValueLabelShapes
              barRangePlotObject.whiskersShapes = whiskersShapes
              barRangePlotObject.componentLabelShapes = medianValueLabelShapes

              if (type == ChartType.BOXPLOT) {
                  (barRangePlotObject as BoxPlotObject).medianShapes = medianShapes
              }
              return plotSeries
          }

       }

       // Reached only when no set qualified, so every stored list is empty.
       plotSeries.shapeList = barRangeShapes
       plotSeries.subShapes = rangeValueLabelShapes
       barRangePlotObject.whiskersShapes = whiskersShapes
       barRangePlotObject.componentLabelShapes = medianValueLabelShapes
       if (type == ChartType.BOXPLOT) {
           (barRangePlotObject as BoxPlotObject).medianShapes = medianShapes
       }
       return plotSeries
   }

    /**
     * Places a label centred on the rect's centre line: the anchor is at bottom and centreX for
     * upright charts and at left and centreY for rotated ones, with a (0.5, 0.5) offset. Both
     * inner branches give the same anchor, so onTop and the value's sign do not change the
     * position.
     */
    fun generateCenterLabelForBar(onTop: Boolean, isHorizontalChart: Boolean, rect: RectBound, value: Double, label: String, viewPortHandler: ViewPortHandler, set: DataSet) : TextShape {
        val valueBound = LABEL_BOUND
        Utils.getSizeOfRotatedRectangleByDegrees(valueBound.width(), valueBound.height(), 0f, LABEL_SIZE)
        val anchorX: Float
        val anchorY: Float
        val offset: MPPointF
        when {
            !isHorizontalChart -> {
                when {
                    (!onTop && value > 0.0) || (onTop && value < 0.0) -> {
                        anchorY = rect.bottom
                        offset = MPPointF(0.5f, 0.5f)
                    }

                    else -> {
                        anchorY = rect.bottom
                        offset = MPPointF(0.5f, 0.5f)
                    }
                }
                anchorX = rect.centerX()
            }
            else -> {
                when {
                    (!onTop && value > 0.0) || (onTop && value < 0.0) -> {
                        anchorX = rect.left
                        offset = MPPointF(0.5f, 0.5f)
                    }

                    else -> {
                        anchorX = rect.left
                        offset = MPPointF(0.5f, 0.5f)
                    }
                }
                anchorY = rect.centerY()
            }
        }
        // Passes the bar's thickness across the band: width for upright charts and height for
        // rotated ones.
        val scaledWidth = if(isHorizontalChart) rect.height() else rect.width()
        return PackedBubbleShapeGenerator.generateShapeForTextAt(label, anchorX, anchorY, offset, 0f, scaledWidth, set)

    }



    /**
     * Dispatches on placeAboveBar only: true goes to generateLabelOutside, and false goes to
     * generateLabelInside, which may still fall back to outside.
     */
    fun generateLabelForBar(onTop: Boolean, isHorizontalChart: Boolean, rect: RectBound, yValue: Any, label: String, valuesOffset: Float, placeAboveBar: Boolean, moveToRight: Boolean, viewPortHandler: ViewPortHandler, set: DataSet) : TextShape {
        return when(placeAboveBar){
            true -> generateLabelOutside(onTop, isHorizontalChart, rect, yValue, label, valuesOffset, viewPortHandler, set)
            else -> generateLabelInside(onTop, isHorizontalChart, rect, yValue, label, valuesOffset, moveToRight, viewPortHandler, set)
        }
    }

    /**
     * Anchors the label inside the rect, offset by valuesOffset from the edge picked by the
     * value's sign and onTop. When moveToRight is set and the text does not fit, it delegates to
     * generateLabelOutside.
     */
    private fun generateLabelInside(onTop: Boolean, isHorizontalChart: Boolean, rect: RectBound, value: Any?, label: String, valuesOffset: Float, moveToRight: Boolean , viewPortHandler: ViewPortHandler, dataSet: DataSet): TextShape {

        // Only a Double carries a sign. Any other value, including null or another number type,
        // counts as 0 and takes the else branches below.
        val calcWidth = (value as? Double) ?: 0.0
        val valuePxLength = valuesOffset
        val valueBound = LABEL_BOUND
        // The label's own text size, so a label that does not fit in the bar moves outside.
        valueBound.set(0f, 0f, PlatformUtils.getTextWidth(label, dataSet.valueTextSize.px, dataSet.valueFont, null),
            PlatformUtils.getTextHeight(label, dataSet.valueTextSize.px, dataSet.valueFont, null))

        // With a 0° rotation this copies the measured width and height into LABEL_SIZE for the fit
        // test.
        Utils.getSizeOfRotatedRectangleByDegrees(valueBound.width(), valueBound.height(), 0f, LABEL_SIZE)

        // fall back to an outside label when the text does not fit into the bar
        if (moveToRight) {
            if (!isHorizontalChart) {
                // Example for an upright chart: a 20 px bar with 12 px text and a 5 px gap fits
                // (17 < 20), but a 15 px bar sends the label outside. Rotated charts compare the
                // bar's width with the text width instead.
                if (abs(rect.height().toDouble()) < LABEL_SIZE.height + valuePxLength) {
                    return generateLabelOutside(onTop, isHorizontalChart, rect, calcWidth, label, valuePxLength, viewPortHandler, dataSet)
                }
            } else if (abs(rect.width().toDouble()) < LABEL_SIZE.width + valuePxLength) {
                return generateLabelOutside(onTop, isHorizontalChart, rect, calcWidth, label, valuePxLength, viewPortHandler, dataSet)
            }
        }

        val anchorX: Float
        val anchorY: Float
        val offset: MPPointF
        if (!isHorizontalChart) {
            // Upright: a positive value on a normal axis, or a negative one on a reversed axis,
            // anchors below the top edge; zero and the other cases anchor above the bottom edge.
            // Example: top 100 and offset 5 give anchorY 105.
            if ((!onTop && calcWidth > 0) || (onTop && calcWidth < 0)) {
                anchorY = rect.top + valuePxLength
                offset = MPPointF(0.5f, 0f)
            } else {
                anchorY = rect.bottom - valuePxLength
                offset = MPPointF(0.5f, 1f)
            }
            anchorX = rect.centerX()
        } else {
            // The rotated test mirrors the upright one: a positive value on a reversed axis, or a
            // negative one on a normal axis, anchors right of the left edge, and other cases
            // anchor left of the right edge.
            if ((onTop && calcWidth > 0) || (!onTop && calcWidth < 0)) {
                anchorX = rect.left + valuePxLength
                offset = MPPointF(0f, 0.5f)
            } else {
                anchorX = rect.right - valuePxLength
                offset = MPPointF(1f, 0.5f)
            }
            anchorY = rect.centerY()
        }
        val scaledWidth = if(isHorizontalChart) rect.height() else rect.width()
        return PackedBubbleShapeGenerator.generateShapeForTextAt(label, anchorX, anchorY, offset, 0f, null, dataSet)
    }

    /**
     * Anchors the label beyond the rect, offset by valuesOffset from the edge picked by the
     * value's sign and onTop; it never falls back.
     */
    private  fun generateLabelOutside(onTop: Boolean, isHorizontalChart: Boolean, rect: RectBound, value: Any?, label: String, valuesOffset: Float, viewPortHandler: ViewPortHandler, dataSet: DataSet): TextShape     {
        val calcWidth = (value as? Double) ?: 0.0
        val valuePxLength = valuesOffset
        val anchorX: Float
        val anchorY: Float
        val offset: MPPointF
        if (!isHorizontalChart) {
            // Unlike the inside placement, zero counts on both sides here, so a zero value on a
            // normal axis goes above the top edge. Example: top 100 and offset 5 give anchorY 95.
            if ((!onTop && calcWidth >= 0) || (onTop && calcWidth <= 0)) {
                anchorY = rect.top - valuePxLength
                offset = MPPointF(0.5f, 1f)
            } else {
                anchorY = rect.bottom + valuePxLength
                offset = MPPointF(0.5f, 0f)
            }
            anchorX = rect.centerX()
        } else {
            // Rotated: the label goes left of the left edge when the value is positive on a
            // reversed axis or negative on a normal one, and right of the right edge otherwise.
            if ((onTop && calcWidth >= 0) || (!onTop && calcWidth <= 0)) {
                anchorX = rect.left - valuePxLength
                offset = MPPointF(1f, 0.5f)
            } else {
                anchorX = rect.right + valuePxLength
                offset = MPPointF(0f, 0.5f)
            }
            anchorY = rect.centerY()
        }
        val scaledWidth = if(isHorizontalChart) rect.height() else rect.width()
        return PackedBubbleShapeGenerator.generateShapeForTextAt(label, anchorX, anchorY, offset, 0f, null, dataSet)
    }
    /**
     * Shared scratch objects: LABEL_BOUND holds the measured text bounds, LABEL_SIZE their size,
     * and LABEL_RECT the rect handed to the label helpers. They are overwritten on every call, so
     * values must be read before the next call.
     */
    private val LABEL_BOUND = RectBound()
    private val LABEL_SIZE = FSize.getInstance(.0f, .0f)
    private val LABEL_RECT = RectBound()

    /**
     * Reads the second element of an array or list whisker value. It returns null for a shorter
     * collection or any other type, which skips the max whisker. Example: [12.0, 48.0] gives 48.0.
     */
    private fun getMaxWhiskerValue(entryValue: Any?): Any? {
        if (entryValue is Array<*>) {
            val boxPlotValues = entryValue as Array<Any?>
            return boxPlotValues.getOrNull(1)
        } else if (entryValue is List<*>) {
            val boxPlotValues = entryValue as List<Any?>
            return boxPlotValues.getOrNull(1)
        }
        return null
    }

    /**
     * Reads the first element of an array or list whisker value. It returns null for an empty
     * collection or any other type, which skips the min whisker. Example: [12.0, 48.0] gives 12.0.
     */
    private fun getMinWhiskerValue(entryValue: Any?): Any? {
        if (entryValue is Array<*>) {
            val boxPlotValues = entryValue as Array<Any?>
            return boxPlotValues.getOrNull(0)
        } else if (entryValue is List<*>) {
            val boxPlotValues = entryValue as List<Any?>
            return boxPlotValues.getOrNull(0)
        }
        return null
    }
}
