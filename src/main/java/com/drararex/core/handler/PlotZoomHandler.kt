/*
 * Passes a pinch gesture to the chart's zoom around a focus point that is fixed when the gesture
 * begins.
 */
package com.drararex.core.handler

import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.PinchEventRecognizer
import com.drararex.core.shape.IShape
import com.drararex.core.utils.MPPointF
import com.drararex.core.viz.ZChart

class PlotZoomHandler : ChartEventHandler {
	private val focus = MPPointF()

	override fun execute(
		shape: IShape?,
		chart: ZChart,
		recognizer: EventRecognizer?
	) {
		if (recognizer != null) {
			val pinchEventRecognizer = recognizer as PinchEventRecognizer
			// The focus is the midpoint of the two pointers at BEGIN, so x values of 100 and 300
			// give 200; later updates reuse it.
			if (recognizer.state === GestureState.BEGIN) {
				focus.x = (recognizer.getX(0) + recognizer.getX(1)).toFloat() / 2f
				focus.y = (recognizer.getY(0) + recognizer.getY(1)).toFloat() / 2f
			}
			// Direction is 1 only when the horizontal span is larger, so equal spans give 2.
			val direction = if (pinchEventRecognizer.spanX > pinchEventRecognizer.spanY) 1 else 2
			chart.performZoom(pinchEventRecognizer, focus, direction)
		}
	}
}
