/*
 * Shows the shapes added for a bar-range or box plot when the animation starts. It then asks the
 * chart to redraw on every frame, so that changes made by the other listeners on the same animator
 * appear on screen.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.shape.BarRangePlotObject
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.BoxPlotObject
import com.drararex.core.shape.LineShape
import com.drararex.core.shape.WhiskerShape
import com.drararex.core.viz.ZChart

class IncludeHeightEndListener(
  private val addedShapes: ArrayList<BarShape>,
  private val plotObject: BarRangePlotObject,
  private val addedWhiskerShapes: List<WhiskerShape>,
  private val boxPlotObject: BoxPlotObject,
  private val addedMedianShapes: List<LineShape>,
  private val chart: ZChart
): ZAnimatorListenerAdapter() {

  override fun onAnimationEnd(animator: ZAnimator) {}

  override fun onAnimationStart(animator: ZAnimator) {
    addedShapes.forEach { it.isEnabled = true }

    // The added whiskers are enabled only when whiskersShapes already holds entries. If that list
    // is empty, they stay disabled.
    if (plotObject.whiskersShapes.isNotEmpty()) {
      addedWhiskerShapes.forEach { it.isEnabled = true }
    }

    // The median test reads boxPlotObject, a separate parameter, and only after plotObject passes
    // the type check. When plotObject is not a BoxPlotObject, the added medians stay disabled.
    if (plotObject is BoxPlotObject) {
      if (boxPlotObject.medianShapes.isNotEmpty()) {
        addedMedianShapes.forEach { it.isEnabled = true }
      }
    }
  }

  override fun onAnimationUpdate(animator: ZAnimator) {
    // Redraws the chart on every update, after any shape fields set during that frame.
    chart.invalidate()
  }
}
