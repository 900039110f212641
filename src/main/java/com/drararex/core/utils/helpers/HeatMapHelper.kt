/*
 * Highlights heat map cells and plays the opening fade-in for the HEAT_MAP series. Highlighting
 * wraps a pass over the series shapes in atStart/atEnd and then redraws. The animation groups bars
 * by x value and walks the x axis categories in order. Each column fades in after the one before
 * it, and every column ends at the full duration.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.data.Entry
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.HeatMapPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import kotlin.math.max

object HeatMapHelper {
  fun highlightEntries(chart: ZChart, entry: List<Entry?>?) {
    val plotHighlighter = chart.getPlotHighlighter(ChartType.HEAT_MAP)
    if (plotHighlighter != null) {
      plotHighlighter.atStart()
      val plotObject = chart.plotObjects[ChartType.HEAT_MAP]
      var shapes: MutableList<IShape>? = null
      val heatMapPlotObject = if (plotObject is HeatMapPlotObject) plotObject as HeatMapPlotObject? else null
      if (heatMapPlotObject != null) {
        val heatMapSeries = heatMapPlotObject.heatMapSeries
        if (heatMapSeries != null) {
          shapes = heatMapSeries.shapeList
        }
      }
      if (shapes != null) {
        for (shape in shapes) {
          val lineShape = shape as DataAbstractShape
          // A null list highlights every cell. A non-null list highlights only cells whose data
          // matches an entry, so an empty list dehighlights all of them.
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

  fun performInitialAnimation(chart: ZChart, listener: ZAnimatorListener?, duration: Double) {
    // A zero-size chart, or one without a heat map plot object, is left unanimated.
    if (chart.height == 0.0 || chart.width == 0.0) {
      return
    }
    val dataObject = chart.plotObjects[ChartType.HEAT_MAP] as? HeatMapPlotObject ?: return

    val heatMapSeries = dataObject.heatMapSeries
    val packShapes = mutableMapOf<Any,MutableList<BarShape>>()
    // group the shapes by their x value
    heatMapSeries.shapeList.forEach { shape ->
      val s1 = shape as BarShape
      val e1 = s1.data as Entry
      val xVal: Any? = chart.dataInfo.getX(e1)
      // Every bar's data must be an Entry with a non-null x value; the cast or the assertion
      // throws otherwise.
      val list = packShapes.getOrPut(xVal!!) { mutableListOf() }
      list.add(s1)
    }


    // calculate the time for animation for each sub batch
    val eachBatchDelayUnit = duration / max(1.0, packShapes.size.toDouble())
    // perform animation for each
    val finalListToAnimate = mutableListOf<ZAnimator>()
    var i = 0

    chart.xAxis.currentCategories.forEach { category ->
      val batchForCategory = packShapes[category]
      if(batchForCategory.isNullOrEmpty()) {
        return@forEach
      }

      // i advances only for categories that have bars. With a 250 step, the third filled column
      // starts at 500 and runs for 500, ending at 1000 like the others.
      val timeForEachAnimation = (i++ * eachBatchDelayUnit).toDouble()
      val timeReservedForEachAnimation = (duration - timeForEachAnimation)

      //disable view initially
      batchForCategory.forEach { bar -> bar.isEnabled = false }
      // create alpha animators for the batch
      val animatorList = CommonHelper.getInterpolateAlphaAnimation(batchForCategory, 0.0, 1.0)
      animatorList.forEach { animator ->
        animator.setDelay(timeForEachAnimation)
        animator.duration = timeReservedForEachAnimation
        animator.listener = object : ZAnimatorListenerAdapter() {
          override fun onAnimationStart(animator: ZAnimator) {
            super.onAnimationStart(animator)
            batchForCategory.forEach { bar -> bar.isEnabled = true }
          }

          override fun onAnimationUpdate(animator: ZAnimator) {
            chart.invalidate()
          }
        }
      }

      finalListToAnimate.addAll(animatorList)
    }

    val animatorParent = ZAnimatorSet()
    animatorParent.animators = finalListToAnimate
    animatorParent.duration = duration
    // Touch and sub-shape drawing are turned off while the whole set runs and are restored at the
    // end.
    animatorParent.listener = object : ZAnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: ZAnimator) {
        super.onAnimationEnd(animation)
        chart.isTouchEnabled = true
        heatMapSeries.drawSubShapes(true)
        chart.invalidate()
      }

      override fun onAnimationStart(animation: ZAnimator) {
        super.onAnimationStart(animation)
        chart.isTouchEnabled = false
        heatMapSeries.drawSubShapes(false)
      }
    }
    if (listener != null) {
      animatorParent.listener = listener
    }
    animatorParent.start()
  }
}
