/*
 * Applies a scroll gesture to a chart that has plotScroll set, then marks the plot affected and
 * redraws it. The recognizer must be a ScrollEventRecognizer.
 */
package com.drararex.core.handler

import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

open class PlotScrollHandler : ChartEventHandler {
	override fun execute(
		shape: IShape?,
		chart: ZChart,
		recognizer: EventRecognizer?
	) {
		if (chart.plotScroll != null) {
			chart.plotScroll!!.scrollPlot(recognizer as ScrollEventRecognizer)
			chart.plotAffected()
			chart.invalidate()
		}
	}
}
