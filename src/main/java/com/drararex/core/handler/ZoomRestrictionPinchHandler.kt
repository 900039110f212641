/*
 * Zooms an axis chart by pinch while limiting horizontal zoom-in. BEGIN records the focus, clears
 * selections and reads the pixel limit. UPDATE zooms and saves the viewport scale and translation
 * when the entry spacing first reaches that limit. END animates the viewport back to the saved
 * values, then resets the state kept in the fields between phases.
 */
package com.drararex.core.handler

import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.plotoption.AxisChartPlotOption
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.PinchEventRecognizer
import com.drararex.core.shape.IShape
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.ZCMatrix
import com.drararex.core.utils.helpers.ScatterBubbleHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class ZoomRestrictionPinchHandler : ChartEventHandler {
	private var maxScaleX = 0f
	private var maxTransX = 0f

	var baseChart: ZChart? = null
	private var reScale = false
	/**
	 * Starting at Float.MAX_VALUE keeps the limit from triggering until BEGIN reads one, and a
	 * later chart with no matching type keeps the last limit read.
	 */
	private var maxDistBetweenPoints = Float.MAX_VALUE
	private val focus = MPPointF()
	private var type: ChartType? = null
	private val matrix = ZCMatrix()

	companion object {
		// Returns the first of these types, in this order, that has plot options on the chart, or
		// null; zChart must not be null.
		private fun getAxisChartType(zChart: ZChart?): ChartType? {
			val types = arrayOf(
				ChartType.SCATTER,
				ChartType.BUBBLE,
				ChartType.LINE,
				ChartType.AREA,
				ChartType.BUBBLE_PIE,
			)

			for (i in types.indices) {
				val type = types[i]
				if (zChart!!.plotConfig.plotOptions.containsKey(type)) {
					return type
				}
			}
			return null
		}
	}

	override fun execute(
		shape: IShape?,
		chart: ZChart,
		recognizer: EventRecognizer?
	) {
		val pinchEventRecognizer = recognizer as PinchEventRecognizer
		when (recognizer.state) {
			GestureState.BEGIN -> {
				if (baseChart == null || baseChart !== chart) {
					baseChart = chart
				}
				focus.x = (((recognizer.getX(0) + recognizer.getX(1)) / 2).toFloat())
				focus.y = (((recognizer.getY(0) + recognizer.getY(1)) / 2).toFloat())
				baseChart!!.selectEntry(null)
				baseChart!!.highlightShapes.clear()
				baseChart!!.selectDataSet(null)

				type = getAxisChartType(baseChart)
				if (type != null) {
					val options =
						baseChart!!.plotConfig.plotOptions[type] as AxisChartPlotOption

					maxDistBetweenPoints = options.maxWidthZoomRestrictionPixel
				}
			}
			GestureState.UPDATE -> {
				type = getAxisChartType(baseChart)
				// These are read before performZoom, so the saved values come from just before the
				// zoom that crossed the limit.
				val scaleX = baseChart!!.viewPortHandler.scaleX
				val transX = baseChart!!.viewPortHandler.transX
				val direction = if (pinchEventRecognizer.spanX > pinchEventRecognizer.spanY) 1 else 2

				baseChart!!.performZoom(
					pinchEventRecognizer,
					focus,
					direction
				)

				if (direction == 1) {
					var widthBetweenEntries =
						baseChart!!.xAxis.zScale!!.getStep()
							.toFloat()

					// On a non-category axis the widest gap between visible entries replaces the
					// step, which requires type to be non-null.
					if (!baseChart!!.xAxis.isCategoryScale()) {
						widthBetweenEntries = ScatterBubbleHelper.getMaxWidthBetweenEntriesAcrossAllVisibleData(baseChart!!, type!!)
					}
					// Only the first outward update (scale at least 1) that reaches the limit
					// saves the viewport, and falling below the limit clears reScale.
					if ((widthBetweenEntries >= maxDistBetweenPoints) && (recognizer.scale >= 1f)) {
						if (!reScale) {
							reScale = true
							maxScaleX = scaleX
							maxTransX = transX
						}
					} else {
						reScale = false
					}
				}
				chart.invalidate()
			}
			GestureState.END -> {

				if (reScale) {
					val vPort = baseChart!!.viewPortHandler
					val scaleInterpolator = InterpolatorInstanciator.getInterpolator(
						vPort.scaleX,
						maxScaleX)
					val transInterpolator = InterpolatorInstanciator.getInterpolator(
						vPort.transX,
						maxTransX)

					val mAnimator: ZAnimator = FloatAnimator(0f, 1f)
					mAnimator.setListener(object : ZAnimatorListenerAdapter() {
						override fun onAnimationEnd(animation: ZAnimator) {
							baseChart!!.notifyDataSetChanged(false)
							baseChart!!.invalidate()
							baseChart!!.isTouchEnabled = true
						}

						override fun onAnimationUpdate(animation: ZAnimator) {
							// Touch stays disabled during the animation and is enabled again in
							// onAnimationEnd.
							baseChart!!.isTouchEnabled = false
							// Each frame rebuilds the matrix from x-scale and x-translation
							// interpolated between the current viewport and the saved values,
							// keeping y scale 1 and y translation 0.
							matrix.setScale(
								scaleInterpolator.interpolate(
									animation.animatedFraction)
									.toDouble(), 1.0)
							matrix.postTranslate(transInterpolator.interpolate(
								animation.animatedFraction)
								.toDouble(), 0.0)
							vPort.refreshX(
								matrix,
								baseChart,
								false)
							baseChart!!.notifyDataSetChanged(false)
							baseChart!!.invalidate()
						}
					})
					mAnimator.setDuration(0.5)
					mAnimator.start()

				}
				reScale = false
				maxScaleX = Float.MAX_VALUE
				maxTransX = Float.MAX_VALUE
			}
			else -> {}
		}
	}
}
