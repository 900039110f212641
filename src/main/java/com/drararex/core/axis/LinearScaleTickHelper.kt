/*
 * Turns an axis's domain into evenly spaced numeric tick values and picks the tick interval and
 * label rotation that fit the chart's content area. computeSize runs the layout: it measures
 * labels, reads the current domain and the space available, then writes interval,
 * currentRotationAngle and the rounded label sizes onto the axis. computeAxisValues then reads
 * that interval to fill axisEntries, entryCount and mDecimals, so the size pass must run first.
 * getInterval rounds a raw step to a readable value for both passes.
 */
package com.drararex.core.axis

import com.drararex.core.components.AxisBase
import com.drararex.core.components.ZAxis
import com.drararex.core.configs.AxisConfig
import com.drararex.core.scale.ZScaleType
import com.drararex.core.utils.FSize
import com.drararex.core.utils.Utils
import com.drararex.core.viz.ZChart

class LinearScaleTickHelper : IAxisTickHelper {
  override fun computeAxisValues(chart:ZChart, axis: ZAxis, values: List<Any?>) {
    // values[0] is the lower domain bound and values[1] the upper one; both must be Double or the
    // casts throw.
    var n = (values[0] as Double)
    val f = (values[1] as Double)
    axis.axisEntries.clear()
    val interval = axis.interval
    val range = Math.abs(f - n)
    // A zero interval, an empty or reversed-to-equal range, or an infinite range yields no ticks
    // at all rather than a division or an endless loop below.
    if (interval == 0.0 || range <= 0.0 || java.lang.Double.isInfinite(range)) {
      axis.axisEntries = ArrayList<Any>()
      axis.entryCount = 0
      return
    }

    // When every x value is equal, one tick at that value is shown instead of a spread that would
    // be centred on a single point.
    if(axis == chart.xAxis && axis.dataMin == axis.dataMax){
      //If all data is same then dont try to get it spread
      axis.axisEntries = mutableListOf(axis.dataMax)
      axis.entryCount = 1
      return
    }
    // First and last snap inward to multiples of the interval; for n=3, f=17, interval=5 this
    // gives 5 and 15, so the loop counts 5, 10 and 15 for three ticks.
    var first: Double = if (interval == 0.0) 0.0 else Math.ceil(n / interval) * interval
    // nextUp nudges last just above the floored multiple so the final tick survives floating-point
    // error in the loop's repeated additions.
    val last = if (interval == 0.0) 0.0 else Utils.nextUp(Math.floor(f / interval) * interval)
    var count = 0
    // If the interval is too small to change first at its magnitude, the loop would never advance,
    // so the count stays zero.
    if (interval != 0.0 && first + interval != first) {
      count = 0
      var i = first
      while (i <= last) {
        ++count
        i += interval
      }
    }
    axis.entryCount = count
    // Entries were cleared above, so any positive count replaces the list with a new empty one
    // before filling.
    if (axis.axisEntries.size < count) axis.axisEntries = ArrayList<Any>()
    if (first + interval != first) {
      for (k in 0 until count) {
        // Negative zero is stored as positive zero so the tick value at the origin is not signed.
        if (first == -0.0) first = 0.0
        axis.axisEntries.add(first)
        first += interval
      }
    }
    // Decimals follow the interval's magnitude: 0.25 gives ceil(0.60)=1 decimal, 0.05 gives
    // ceil(1.30)=2, and any interval of 1 or more gives none.
    if (interval < 1) axis.mDecimals = Math.ceil(-Math.log10(interval)).toInt() else axis.mDecimals = 0
  }

  override fun computeSize(chart:ZChart, axis: ZAxis, textWidth:Float, textHeight: Float) {
    val isXAxis = (axis == chart.xAxis)
    val sizeHolder = FSize.getInstance(textWidth,textHeight)
    val labelWidth = sizeHolder.width
    val labelHeight = sizeHolder.height
    // Custom ticks are always laid out unrotated.
    val labelRotationAngleRadians = if(!axis.configs.customTick) (axis.configs.labelRotationAngle) else 0f
    var labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight, labelRotationAngleRadians)
    axis.labelWidth = Math.rint(labelWidth.toDouble()).toFloat()
    axis.labelHeight = Math.rint(labelHeight.toDouble()).toFloat()
    axis.labelRotatedWidth = Math.rint(labelRotatedSize.width.toDouble()).toFloat()
    axis.labelRotatedHeight = Math.rint(labelRotatedSize.height.toDouble()).toFloat()

    val min = AxisHelper.getCurrentAxisMinDomain(chart, axis) as Double
    val max = AxisHelper.getCurrentAxisMaxDomain(chart, axis) as Double
    val range = Math.abs(max - min)
    val allDataIsSame = isXAxis && (axis.dataMin == axis.dataMax)

    var maxWidth = labelWidth

    // Truncation only applies when it is enabled, ticks are not custom, a maximum width is set and
    // the measured label exceeds it.
    if (axis.configs.isTruncateTick  && !axis.configs.customTick && !axis.configs.maxTickWidth.isNaN()
      && sizeHolder.width > axis.configs.maxTickWidth) {
      // 0.017453292f converts degrees to radians
      if (isXAxis && chart.plotConfig.isRotated
        || (!isXAxis && !chart.plotConfig.isRotated)) {
        // axis is vertical

        maxWidth = axis.configs.maxTickWidth

        // With rotation, the allowed text width becomes (maxWidth - labelHeight*cos)/sin, so the
        // rotated label's extent along the axis stays within maxWidth.
        if (labelRotationAngleRadians != 0f && axis.labelRotatedWidth > maxWidth) {
          // width is reduced based on rotation angle
          maxWidth = ((axis.labelHeight * Math.cos((0.017453292f * labelRotationAngleRadians).toDouble()).toFloat() - maxWidth)
            * -1f / Math.sin((0.017453292f * labelRotationAngleRadians).toDouble()).toFloat())
        }
      } else {
        // axis is horizontal
        maxWidth = axis.configs.maxTickWidth
        if (labelRotationAngleRadians != 0f && axis.labelRotatedHeight > maxWidth) {
          maxWidth = (maxWidth - Math.abs(axis.labelHeight * Math.cos((labelRotationAngleRadians * 0.017453292f).toDouble()).toFloat()))
            .toFloat() / Math.sin((labelRotationAngleRadians * 0.017453292f).toDouble()).toFloat()
        }
      }
      // The shortened width replaces the measured one, and the rotated size is recomputed from it
      // for the fit checks below.
      sizeHolder.width = maxWidth
      labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(sizeHolder, labelRotationAngleRadians)
    }

    // On a vertical axis labels stack by height against the content height; on a horizontal one
    // they line up by width against the content width.
    var axisSize = if (isXAxis && chart.plotConfig.isRotated
      || (!isXAxis && !chart.plotConfig.isRotated))
      sizeHolder.height.toDouble()
    else
      sizeHolder.width.toDouble()
    val rotatedAxisSize = if (isXAxis && chart.plotConfig.isRotated
      || !isXAxis && !chart.plotConfig.isRotated)
      labelRotatedSize.height.toDouble()
    else
      labelRotatedSize.width.toDouble()

    val availableSpace = if (isXAxis && chart.plotConfig.isRotated
      || !isXAxis && !chart.plotConfig.isRotated)
      chart.viewPortHandler.contentHeight().toDouble()
    else
      chart.viewPortHandler.contentWidth().toDouble()

    if (availableSpace > 0) {
      val maxTicks = axis.configs.tickCount
      when (axis.configs.labelCountType) {
        AxisConfig.LabelCountType.AUTO -> {
          if (availableSpace > 0.0)
            if (allDataIsSame) {
              axis.labelRotatedWidth = axis.labelWidth
              axis.labelRotatedHeight = axis.labelHeight

              // With identical x data the interval is the value itself, floored at 1.
              axis.interval = Math.max(axis.dataMax as Double, 1.0)
              axis.currentRotationAngle = 0f
            } else {
              val zScale = axis.zScale!!

              if (zScale.zScaleType === ZScaleType.LINEAR) {

                // These are how many unrotated and rotated labels fit; for 300 px of space and 20
                // px labels, 15 fit, then both are capped at maxTicks.
                var minTicksAutoFit = Math.floor((availableSpace / axisSize).toDouble()).toInt()
                var minTicksRotationAutoFit = Math.floor((availableSpace / rotatedAxisSize).toDouble()).toInt()
                // Limit the ticks auto fit count by 'maxTicks' property
                if (minTicksAutoFit > maxTicks) {
                  minTicksAutoFit = maxTicks.toInt()
                  minTicksRotationAutoFit = minTicksAutoFit
                }
                // Unrotated labels are preferred whenever they fit at least as many ticks as
                // rotated ones.
                if (minTicksAutoFit >= minTicksRotationAutoFit && minTicksAutoFit <= maxTicks) {
                  axis.labelRotatedWidth = axis.labelWidth
                  axis.labelRotatedHeight = axis.labelHeight

                  axis.interval = getInterval(axis, range, minTicksAutoFit.toDouble())
                  axis.currentRotationAngle = 0f
                } else if (minTicksRotationAutoFit <= maxTicks) {
                  axis.interval = getInterval(axis, range, minTicksRotationAutoFit.toDouble())
                  axis.currentRotationAngle = labelRotationAngleRadians
                } else {

                  // Unable to include all on the screen, choosing the case where information loss is less
                  val interval1 = getInterval(axis, range, maxTicks.toDouble())
                  // When neither layout fits, the maxTicks interval is kept and rotation is used
                  // only if that many unrotated labels would overflow the space.
                  val nVisible = Math.floor((range / interval1).toDouble()).toFloat()
                  if (nVisible * axisSize < availableSpace) {
                    axis.labelRotatedWidth = axis.labelWidth
                    axis.labelRotatedHeight = axis.labelHeight

                    axis.interval = interval1
                    axis.currentRotationAngle = 0f
                  } else {
                    axis.interval = interval1
                    axis.currentRotationAngle = labelRotationAngleRadians
                  }
                }
              } else {

                axis.labelRotatedWidth = axis.labelWidth
                axis.labelRotatedHeight = axis.labelHeight

                axis.interval = getInterval(axis, range, maxTicks.toDouble())
                axis.currentRotationAngle = 0f
              }
            }
        }
        AxisConfig.LabelCountType.FORCED ->
          if (allDataIsSame) {
            axis.interval = Math.max(axis.dataMax as Double, 1.0)
            axis.currentRotationAngle = 0f
          } else if (labelRotationAngleRadians > 0) {
            val zScale = axis.zScale!!

            if (zScale.zScaleType === ZScaleType.LINEAR) {
              // Spacing along the axis between rotated labels is height/sin(angle); height 10 at
              // 30 degrees gives 20.
              val mmultiplier = distBetweenRotatedRect(
                labelRotationAngleRadians,
                sizeHolder.height
              ).toDouble()
              // For example, 200 px of space at 20 px spacing fits 10 ticks; with maxTicks 8 that
              // is within maxTicks+2, so a range of 95 gets interval ceil(95/10)=10.
              val fixedCount = Math.ceil(availableSpace / mmultiplier)
              if(fixedCount <= 2 + maxTicks) {
                axis.interval = Math.ceil(range / fixedCount)
              }else{
                  axis.interval = Math.ceil(range / maxTicks)
              }

              axis.currentRotationAngle = labelRotationAngleRadians
            } else {

              axis.interval = Math.ceil(range / maxTicks)
              axis.currentRotationAngle = labelRotationAngleRadians
            }
          } else {
            axis.interval = Math.ceil(range / maxTicks)
            axis.currentRotationAngle = labelRotationAngleRadians
          }
      }
    }
    // Both size holders came from the FSize pool and go back to it.
    FSize.recycleInstance(labelRotatedSize)
    FSize.recycleInstance(sizeHolder)
  }

  companion object {
    /**
     * Returns the spacing along the axis between adjacent labels of the given height rotated by
     * the angle in degrees; it is only called with a positive angle, so the sine is non-zero.
     */
    private fun distBetweenRotatedRect(angle: Float, height:Float): Float {
      return Math.abs(height/Math.sin((angle * 0.017453292519943295).toFloat().toDouble())).toFloat()
    }

    fun getInterval(axis: AxisBase, range:Double, maxCount:Double): Double {
      val intervalCandidate = Utils.roundToNextSignificant(range/maxCount)
      // Takes the power of ten at the candidate's magnitude, truncating the logarithm toward zero;
      // a rounded candidate of 80 gives 10.
      val co10interRoot = Utils.roundToNextSignificant(Math.pow(10.0,Math.log10(intervalCandidate).toInt().toDouble()))
      // A leading digit above 6 jumps to the next power of ten, so a rounded candidate of 80
      // becomes 100.
      return if((intervalCandidate/co10interRoot).toInt() > 6){
        Math.floor(10.0 * co10interRoot)
      }else{
        // Steps at or above maximumDecimalInterval are rounded up to whole numbers, while smaller
        // ones keep their fraction.
        val magic = if (Math.abs(intervalCandidate) >= axis.configs.maximumDecimalInterval) Math.ceil(intervalCandidate)
        else intervalCandidate
        magic
      }
    }
  }
}
