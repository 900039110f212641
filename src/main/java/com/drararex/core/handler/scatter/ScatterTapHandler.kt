/*
 * Toggles the selection of scatter entries on a tap. A tap within minSeriesSelectionDistPx of the
 * tapped marker's centre selects that entry alone, and a tap farther away selects every entry for
 * its x value. Tapping again to produce the same selection clears it. Taps that hit no marker are
 * ignored.
 */
package com.drararex.core.handler.scatter

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.Utils
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

class ScatterTapHandler(var minSeriesSelectionDistPx: Float) : ChartEventHandler {

	private var type: ChartType? = null

	override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
		recognizer as EventRecognizer
		shape?:return

		shape as MarkerShape
		val entry = shape.data as Entry
		type = if (chart.plotConfig.plotOptions.containsKey(ChartType.SCATTER)) ChartType.SCATTER else ChartType.BUBBLE

		val selectedEntries = mutableListOf<Entry>()
		// For example, with a threshold of 20, a tap 12 px from the centre selects one entry, and
		// a tap 25 px away selects the whole x group.
		if (Utils.getDistBetweenPoints(shape.centerX.toDouble(), shape.centerY.toDouble(), recognizer.x, recognizer.y) < this.minSeriesSelectionDistPx ) {
			selectedEntries.add(entry)
		}else{
			selectedEntries.addAll(chart.dataInfo.getEntriesForX(entry))
		}
		// The lists are compared by their contents, so repeating a tap clears the highlight.
		if (chart.lastSelectedEntries != null && chart.lastSelectedEntries == selectedEntries) {
			chart.selectEntryAndHighlight(null)
		} else {
			chart.selectEntryAndHighlight( selectedEntries)
		}
		chart.invalidate()

	}

}
