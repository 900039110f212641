/*
 * Handles long presses on scatter markers by selecting and highlighting every entry for the
 * pressed marker's x value. At BEGIN it keeps the chart's current selection if there is one, and
 * otherwise selects entries for the pressed shape. At UPDATE it selects again for the shape under
 * the finger, and at END it clears the selection. The selected list and shape persist in the
 * handler between calls, so the states are expected to arrive in BEGIN, UPDATE, END order.
 */
package com.drararex.core.handler.scatter

import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.LongPressEventRecognizer
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.viz.ZChart

class ScatterLongPressHandler : ChartEventHandler {
	var selectedEntries: MutableList<Entry> = mutableListOf()
	var selectedShape: MarkerShape? = null
	private var chartBase: ZChart? = null

	override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
		// A null shape passes only at END, so lifting off every marker still clears the selection;
		// BEGIN and UPDATE cast the shape to a marker.
		if(shape==null && (recognizer as? LongPressEventRecognizer)?.state != GestureState.END)
			return

		recognizer as LongPressEventRecognizer
		when (recognizer.state) {

			GestureState.BEGIN -> {
				// get all entries for a particular x value
				if(this.chartBase==null || this.chartBase != chart){
					this.chartBase = chart
				}

				if(this.chartBase!!.lastSelectedEntries!=null){
					// An existing chart selection is kept and added to, rather than replaced by
					// the pressed shape's entries.
					selectedEntries.addAll(this@ScatterLongPressHandler.chartBase!!.lastSelectedEntries!!)
				} else {
					selectedShape = shape as MarkerShape
					selectedEntries = chart.dataInfo.getEntriesForX( selectedShape!!.data as Entry)
				}
				//always call the select on last
				this.chartBase!!.selectEntryAndHighlight(selectedEntries)

				this.chartBase!!.invalidate()
			}

			GestureState.UPDATE -> {
				selectedShape = shape as MarkerShape
				selectedEntries = chart.dataInfo.getEntriesForX( selectedShape!!.data as Entry)
				this.chartBase = chart
				// Highlighting and redrawing happen only when the new list is not equal to the
				// chart's last selection, which avoids needless redraws while the finger stays on
				// one x group.
				if( this.chartBase!!.lastSelectedEntries != selectedEntries ){
					this.chartBase!!.selectEntryAndHighlight(selectedEntries)
					this.chartBase!!.invalidate()
				}
			}

			GestureState.END -> {
				selectedEntries = mutableListOf()
				selectedShape = null
				chart.selectEntryAndHighlight(null)
				chart.invalidate()
			}

			else -> return
		}
	}

}
