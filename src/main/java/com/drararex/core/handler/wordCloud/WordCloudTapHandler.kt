/*
 * Handles taps on word-cloud words by highlighting the tapped TextShape's Entry, or by zooming
 * first when the word is not wholly inside the chart's content rectangle. With one data set the
 * tapped entry is selected; with several, the whole data set that owns it is selected. In the
 * direct path the selection toggles, so tapping the current selection again clears it. execute
 * stores the word-cloud plot object and the tapped entry, and
 * getSelectedShapeFromCurrentPlotSeries later reads both to find the matching shape, so it returns
 * null until execute has run on a non-null shape.
 */
package com.drararex.core.handler.wordCloud

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.handler.ZoomTapHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.TextShape
import com.drararex.core.shape.WordCloudPlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

open class WordCloudTapHandler : ZoomTapHandler(), ChartEventHandler {
    /**
     * Set by execute from the chart's WORD_CLOUD plot object; while it is null,
     * getSelectedShapeFromCurrentPlotSeries returns null.
     */
    private var dWordCloudPlotObject: WordCloudPlotObject? = null
    /**
     * Entry of the last tapped word, compared by equality when the series' shapes are searched.
     */
    private var selectedEntry: Entry? = null

    fun doHighlight(chart: ZChart, textShape: TextShape) {
        val clickedEntry = textShape.data as Entry
        val chartData = chart.data
        if (chartData == null) {
            return
        }
        val dataSet = chartData.getDataSetForEntry(clickedEntry)
        if (dataSet == null) {
            return
        }
        val dataSets = chart.data!!.dataSets!!
        // A single data set means entry-level selection: tapping word A with nothing selected
        // selects [A], tapping A again clears it, and tapping B then switches to [B].
        if (dataSets.size == 1) {
            val entriesToSelect = arrayListOf(clickedEntry)
            chart.lastSelectedEntries?.let {
                if (!it.equals(entriesToSelect)) {
                    return@doHighlight chart.selectEntryAndHighlight(entriesToSelect)
                }

                // Reached only when the previous selection equals the new one, so a second tap on
                // the same word deselects it.
                chart.selectEntryAndHighlight(null)
            } ?: run {
                return@doHighlight chart.selectEntryAndHighlight(entriesToSelect)
            }
        } else {
            // With several data sets the same toggle applies to the whole data set of the tapped
            // word.
            chart.lastSelectedDataSet?.let {
                if (!it.equals(dataSet)) {
                    return@doHighlight chart.selectDataSetAndHighlight(dataSet)
                }

                chart.selectDataSetAndHighlight(null)
            } ?: run {
                return@doHighlight chart.selectDataSetAndHighlight(dataSet)
            }
        }
    }

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        if (shape == null) {
            return
        }

        val zTextShape = shape as TextShape
        val clickedEntry = zTextShape.data as Entry
        dWordCloudPlotObject =
            chart.plotObjects[ChartType.WORD_CLOUD] as WordCloudPlotObject
        val series = dWordCloudPlotObject!!.wordCloudSeries
        series ?: return
        // Recorded before the visibility check, so both the zoom path and the direct path leave it
        // set.
        selectedEntry = clickedEntry
        val selectedBound = zTextShape.bound
        val viewPortHandler = chart.viewPortHandler
        // Any edge outside the content rectangle sends the tap to the zoom path, so a word whose
        // right edge is past contentRight() is zoomed to even if the rest of it is visible.
        if (selectedBound.left < viewPortHandler.contentLeft() ||
            selectedBound.right > viewPortHandler.contentRight() ||
            selectedBound.top < viewPortHandler.contentTop() ||
            selectedBound.bottom > viewPortHandler.contentBottom()
        ) {
            // not fully shown in contentRect, can not do highlight
            val chartData = chart.data
            chartData ?: return
            var dataSet = chartData.getDataSetForEntry(clickedEntry)
            dataSet ?: return
            var currentSelectedEntries: MutableList<Entry> = mutableListOf<Entry>()
            // do zoomTo Animation
            // to check if series select zoom or entry select zoom
            // for series to highlight the entire dataset
            // an entry to selection and highlight
            val dataSets = chart.data!!.dataSets!!
            // The zoom path does not toggle: it always selects, and the entry list stays empty
            // when the data set itself is selected.
            val isSeriesSelect = dataSets.size > 1
            if (!isSeriesSelect) {
                currentSelectedEntries.add(clickedEntry)
            }

            val finalCurrentSelectedEntries = currentSelectedEntries
            val finalDataSet = dataSet
            animateZoomTo(
                chart,
                zTextShape,
                object : ZAnimatorListenerAdapter() {
                    // Reapplies the same selection on every frame of the zoom animation.
                    override fun onAnimationUpdate(animator: ZAnimator) {
                        if (isSeriesSelect) {
                            chart.selectDataSetAndHighlight(finalDataSet)
                        } else {
                            chart.selectEntryAndHighlight(
                                finalCurrentSelectedEntries
                            )
                        }
                    }
                }
            )
        } else {
            // fully visible, highlight directly
            doHighlight(chart, zTextShape)
            // Only the direct path requests a redraw itself.
            chart.invalidate()
        }
    }

    override fun getSelectedShapeFromCurrentPlotSeries(): AbstractShape? {
        dWordCloudPlotObject ?: return null
        val series = dWordCloudPlotObject!!.wordCloudSeries
        series ?: return null
        val shapeList = series.shapeList
        // A linear scan that returns the first shape whose Entry equals the stored one; each shape
        // is cast to TextShape, so any other shape type throws ClassCastException.
        for (shape in shapeList) {
            val zTextShape = shape as TextShape
            val data = zTextShape.data
            if (data != null && data == selectedEntry) {
                return shape
            }
        }
        return null
    }
}
