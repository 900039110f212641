/*
 * Lays out bubble pie charts. BubblePieHelper groups the entries into points, and each point
 * becomes a pie centred at its scaled x and y. The pie's diameter comes from the point's size
 * value, mapped from the visible size range onto the option's pixel range, and PieGenerator splits
 * the pie into arc slices. Where enabled, a data label is added just outside each slice.
 * PIE_GENERATOR and TEXT_SIZE are shared object state that change on every call, so a label must
 * be measured into TEXT_SIZE right before generateDataLabel reads it.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.viz.px
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.BubblePiePlotOption
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.jsonparser.utils.JsonObjectUtils
import com.drararex.core.layout.PieGenerator
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.BubblePiePlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.FSize
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.Logger
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.helpers.BubblePieHelper
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.getColumnIndex
import com.drararex.core.viz.getPx
import kotlin.math.cos
import kotlin.math.sin

object BubblePieShapeGenerator {
  /**
   * Shared across calls and reconfigured by setupPieGenerator before every render.
   */
  private val PIE_GENERATOR = PieGenerator<Entry>()
  /**
   * Scratch holder for the current label's measured size; generateDataLabel reads the width
   * written here.
   */
  private val TEXT_SIZE = FSize.getInstance(0F, 0F)

  /**
   * Work starts only if at least one BUBBLE_PIE data set is non-empty and visible, but all of them
   * are passed on for grouping. Any exception is logged, and the series is returned with the
   * slices gathered up to that point and no sub-shapes.
   */
  private fun generatePlotSeries(chart: ZChart): PlotSeries {
    val series = PlotSeries()
    val shapeList = arrayListOf<IShape>()
    val subShapes = arrayListOf<IShape>()
    val dataSets = chart.data?.getDataSetByType(ChartType.BUBBLE_PIE)
    dataSets?.firstOrNull { it.isNotEmptyAndVisible }?.let {
      try {
        val option = chart.plotConfig.plotOptions[ChartType.BUBBLE_PIE] as BubblePiePlotOption
        val sizeIdx = option.sizeIndex
        val pieValIdx = option.pieValIndex
        val minSize = getMinSize(chart.data!!.getDataSetByType(ChartType.BUBBLE_PIE), sizeIdx)
        val maxSize = getMaxSize(chart.data!!.getDataSetByType(ChartType.BUBBLE_PIE), sizeIdx)
        // zSizeInterpolator covers the visible size range and sizeInterpolator the option's pixel
        // range. Chaining getPercentage and interpolate turns a size value into a pixel diameter.
        val zSizeInterpolator = InterpolatorInstanciator.getInterpolator(minSize, maxSize)
        val sizeInterpolator = InterpolatorInstanciator.getInterpolator(
          option.minimumShapeSizeInPixel,
          option.maximumShapeSizeInPixel
        )
        val bubblePiePoints = BubblePieHelper.groupBubblePieLayout(chart.dataInfo, dataSets, sizeIdx, pieValIdx)
        val xScale = chart.xAxis!!.zScale!!
        val padding = JsonObjectUtils.convertDpToPixel(5F)

        for (bubblePieParam in bubblePiePoints) {
          val yAxis = chart.getYAxis(bubblePieParam.yAxisIndex)!!
          val yScale = yAxis.zScale!!
          val cx = xScale.getRange(bubblePieParam.x)
          val cy = yScale.getRange(bubblePieParam.y)
          // A point with no size value is drawn at the size given by percentage 0.
          val size = if (bubblePieParam.size.isNaN()) {
            sizeInterpolator.interpolate(0.0).toFloat()
          } else {
            sizeInterpolator.interpolate(zSizeInterpolator.getPercentage(bubblePieParam.size)).toFloat()
          }
          PIE_GENERATOR.apply {
            setupPieGenerator(this, option)
          }.render(
            bubblePieParam.pieValues.keys.toTypedArray()
          ).apply {
            val startShape = arrayListOf<IShape>()
            val shape = MPPointF.getInstance(0.5F, 0.5F)
            val isRotated = chart.plotConfig.isRotated
            // innerRadius is a fraction of the diameter, and both radii below are halved. For
            // example, size 40 with innerRadiusPercent 0.5 gives radius 20 and inner radius 10.
            val innerRadius = option.innerRadiusPercent * size
            forEach { param ->
              val arcShape = ArcShape()
              var dataSet: DataSet? = null
              arcShape.apply {
                // The slice is stored by its end angle and its span, so start 90 and end 150 give
                // sliceAngle 60. startAngle turns the whole pie by the option's rotation.
                absoluteAngle = param.endAngle.toFloat()
                sliceAngle = (param.endAngle - param.startAngle).toFloat()
                centerX = cx.toFloat()
                centerY = cy.toFloat()
                radius = size / 2
                innerArcRadius = (innerRadius / 2)
                color = chart.getColor(param.data!!).toRgb()
                this.value = param.value!!
                startAngle = option.rotationAngle.toFloat()
                data = param.data
                // Each slice looks up its own data set, so that set's renderer and label settings
                // apply to it.
                dataSet = chart.data!!.getDataSetForEntry(param.data!!)
                dataSet?.dataSetOption?.shapeRenderer?.let { shapeRenderer = it }
                isInnerArcEnabled = innerRadius > 0
                sliceSpace = 0
                gradient = option.gradient

              }.also {
                startShape.add(it)
              }

              // Labels are made only for data sets with value drawing enabled and only when a Y
              // column exists for their axis and column index.
              dataSet?.takeIf {
                it.isDrawValuesEnabled
              }?.apply currentDataSet@{
                val val_offset_x = valueOffset.x.toDouble().px
                val val_offset_y = valueOffset.y.toDouble().px
                chart.metaInfo.getYColumn(
                  getAxisIndex(),
                  getColumnIndex(),
                )?.let { yColumn ->
                  yColumn.currentFormatter.getDataLabelsFormat().formatValue(
                    arcShape.data as Entry,
                    bubblePieParam.y,
                    ValueFormat.DATA_TYPE,
                    yAxis.dataType
                  ).apply {
                    // The measured size feeds both the fit check below and the horizontal shift in
                    // generateDataLabel.
                    TEXT_SIZE.width = PlatformUtils.getTextWidth(this, valueTextSize.px, valueFont, chart.canvas)
                    TEXT_SIZE.height = PlatformUtils.getTextHeight(this, valueTextSize.px, valueFont, chart.canvas)
                    // Labels only go where they fit inside the bubble, unless long labels are allowed
                    if (option.showLongDataLabels || TEXT_SIZE.width < size && TEXT_SIZE.height < size) {
                      generateDataLabel(
                        this,
                        arcShape,
                        this@currentDataSet,
                        shape,
                        padding,
                        val_offset_x,
                        val_offset_y,
                        isRotated
                      ).apply {
                        subShapes.add(this)
                      }
                    }
                  }
                }

              }
            }
            // Slices are added only after the whole pie is built, which keeps each pie's slices
            // together in order.
            shapeList.addAll(startShape)
          }


        }
        series.shapeList = shapeList
        series.subShapes = subShapes
      } catch (e: Exception) {
        Logger.error("Bubble pie", "Error on creating shapes for bubble pie in generator")
      }
      return series.apply { this.shapeList = shapeList }
    }
    return series.apply { this.shapeList = shapeList }
  }

  /**
   * Places a label just outside the arc at its mid angle, padding beyond the radius. The angle is
   * in degrees and is scaled to radians for cos and sin. It relies on TEXT_SIZE holding this
   * label's size.
   */
  fun generateDataLabel(
    formattedLabel: String,
    arcShape: ArcShape,
    currentDataSet: DataSet,
    anchor: MPPointF,
    padding: Float,
    val_offset_x: Float,
    val_offset_y: Float,
    rotated: Boolean
  ): TextShape {
    val position = PieHelper.getMidAngle(arcShape)
    val x = arcShape.radius + padding
    val globx = arcShape.centerX + x * cos((0.017453292F * position).toDouble()).toFloat()
    val globy = arcShape.centerY + x * sin((0.017453292F * position).toDouble()).toFloat()
    // On the right half (mid angle at most 90 or at least 270) the label centre moves right by
    // half its width, and otherwise it moves left, so the text grows away from the bubble. For
    // example, radius 20, padding 5 and mid angle 0 give x = centerX + 25 + width / 2.
    val val_x = when {
      position <= 90f || position >= 270f -> {
        globx + TEXT_SIZE.width / 2
      }
      else -> globx - TEXT_SIZE.width / 2
    }


    return BubbleShapeGenerator.generateLabels(
      rotated,
      val_offset_x,
      val_offset_y,
      val_x,
      globy,
      anchor,
      formattedLabel,
      currentDataSet,
    )

  }

  /**
   * Replaces the chart's bubble pie series with a newly built one.
   */
  fun generatePlotShapes(chart: ZChart) {
    val shapes = chart.plotObjects[ChartType.BUBBLE_PIE] as BubblePiePlotObject
    shapes.bubblePieSeries = generatePlotSeries(chart)
  }


  /**
   * Takes the largest readable value at sizeIndex over visible entries of visible data sets.
   * Missing or NaN values are skipped, and the result is -Double.MAX_VALUE if nothing qualifies.
   */
  fun getMaxSize(sets: List<DataSet>, sizeIndex: Int): Double {
    var max = -Double.MAX_VALUE

    for (dataset in sets) {

      if (!dataset.isVisible) {
        continue
      }

      for (e in dataset.entryIterator) {
        if (!e.isVisible) {
          continue
        }
        e.values.getOrNull(sizeIndex).getAsDoubleOrNan().takeIf { !it.isNaN() }?.let {
          if (it > max) {
            max = it
          }
        }
      }
    }

    return max
  }

  fun getMinSize(sets: List<DataSet>, sizeIndex: Int): Double {
    // Despite its name, max holds the running minimum. It stays Double.MAX_VALUE when no visible
    // entry has a readable size.
    var max = Double.MAX_VALUE

    for (dataset in sets) {

      if (!dataset.isVisible) {
        continue
      }
      for (e in dataset.entryIterator) {
        if (!e.isVisible) {
          continue
        }
        e.values.getOrNull(sizeIndex).getAsDoubleOrNan().takeIf { !it.isNaN() }?.let {
          if (it < max) {
            max = it
          }
        }
      }
    }

    return max
  }

  /**
   * Each slice's weight is read at pieValIndex, and a missing value becomes NaN. Every pie spans 0
   * to maxAngle, so a maxAngle below a full turn leaves the pie partial.
   */
  fun setupPieGenerator(generator: PieGenerator<Entry>, plotOption: BubblePiePlotOption) {
    generator.value = { entry -> entry.values.getOrNull(plotOption.pieValIndex).getAsDoubleOrNan() }
    generator.startAngle = { _ -> 0.0 }
    generator.endAngle = { _ -> plotOption.maxAngle.toDouble() }
  }


}
