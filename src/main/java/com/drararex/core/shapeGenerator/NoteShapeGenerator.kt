/*
 * Builds one marker shape per note entry and pins it either to a plotted data entry or to explicit
 * x/y values, optionally with a centred text label. Each entry's Y axis is looked up only when its
 * axis index differs from the axis used for the previous entry. For note data found in a visible
 * data set, the position comes from `chart.finalYDataValues` instead of the raw values. The marker
 * and label are then handed to the parser for the entry's batch. Null is returned when notes are
 * disabled, when there are no entries, or when anything inside the `try` throws.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.viz.px
import com.drararex.core.components.ZAxis
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.Logger
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.getPx

object NoteShapeGenerator {


    fun generateNotes(chart: ZChart): List<MarkerShape>? {
        val notes = chart.plotConfig.notes
        val isRotated = chart.plotConfig.isRotated
        val xAxis = chart.xAxis!!
        val xScale = xAxis.zScale!!
        try {
            if (notes?.isEnabled == true) {
                if (notes.noteEntries != null) {
                    val yScaleValues =  chart.finalYDataValues
                    val markerShapes = ArrayList<MarkerShape>()
                    var axis: ZAxis? = null
                    notes.noteEntries.forEach { it ->
                        var xPos = Float.NaN
                        var yPos = Float.NaN
                        var referenceShape : AbstractShape? = null

                        // The axis is cached across iterations, so consecutive entries on the same
                        // axis index reuse it without another `getYAxis` call.
                        if (axis == null || (chart.indexOf(axis!!) != it.axisIndex)) {
                            axis = chart.getYAxis(it.axisIndex)
                        }
                        if (it.noteData != null) {
                            if (it.noteData!!.isVisible) {
                                // These raw values are fallbacks, replaced below only when the
                                // entry is found in a visible data set.
                                var entryX = chart.dataInfo.getX(it.noteData!!)
                                var toX = chart.dataInfo.getY(it.noteData!!)
                                chart.data!!.let { data ->
                                    var found = false
                                    for (dsi in 0 until data.dataSetCount) {
                                        val set = chart.data!!.getDataSetByIndex(dsi)!!
                                        if (set.isVisible && set.contains(it.noteData!!)) {
                                            for (ei in 0 until set.entryCount) {
                                                val entry = set.getEntryForIndex(ei)!!
                                                // Identity comparison: a distinct entry object with
                                                // equal values does not match.
                                                if (entry === it.noteData) {
                                                    // `finalYDataValues` is indexed by axis index, then
                                                    // data set index, then entry index, so `ei` and
                                                    // `dsi` must line up with the chart's data.
                                                    val infoArray = yScaleValues[getAxisIndex(set)]!![dsi]!!
                                                    val info = infoArray[ei]!!
                                                    entryX = info.x
                                                    toX = info.to
                                                    referenceShape = chart.getShapeForObject(entry,set.chartType)
                                                    found = true
                                                    break
                                                }
                                            }
                                        }
                                        // Stops the outer scan after the first data set that holds
                                        // the entry.
                                        if (found) break
                                    }
                                }
                                // When the note data is not visible, this is skipped and both
                                // positions stay NaN, yet a marker is still created below.
                                xPos = (xScale.getRange(entryX).toFloat())
                                yPos = (axis!!.zScale!!.getRange(toX).toFloat())
                            }
                        } else {
                            // With either coordinate missing, both positions stay NaN.
                            if (it.x != null && it.y != null) {
                                xPos = (xScale.getRange(it.x!!).toFloat())
                                yPos = (axis!!.zScale!!.getRange(it.y!!).toFloat())
                            }
                        }

                        // swap x and y for rotated charts
                        if (isRotated){
                            // Swaps without a temporary, for example xPos=3 and yPos=5 give
                            // xPos=8, then yPos=3, then xPos=5.
                            xPos = xPos.plus(yPos)
                            yPos = xPos.minus(yPos)
                            xPos = xPos.minus(yPos)
                        }

                        // The parser for `it.batch` must exist; if it does not, `!!` throws, the
                        // catch logs the error, and the whole call returns null, dropping markers
                        // already built.
                        val markerShape = MarkerShapeCreator.createMarkerAtCenter(notes.noteParser[it.batch]!!.noteMarkerProperties, xPos, yPos, 0F)
                        markerShape.data = it
                        if (it.notes == null) {
                            markerShapes.add(markerShape)
                        } else {
                            // The text is measured at the pixel size so the label can be offset by
                            // half its width and height and centred on the marker position.
                            val textHeight = PlatformUtils.getTextHeight(it.notes!!, it.textSizeInDp.px, it.font,chart.canvas)
                            val textWidth = PlatformUtils.getTextWidth(it.notes!!, it.textSizeInDp.px,it.font,chart.canvas)
                            val textShape = TextShape().apply {
                                text = it.notes!!
                                fontSizeInDp = it.textSizeInDp
                                color = it.textColor
                                font = it.font
                                x = xPos -textWidth / 2
                                y = yPos - textHeight / 2
                                align = TextShape.Align.CENTER
                            }
                            markerShape.addSubShape(textShape)
                            // Runs after the text shape is attached, so the parser sees the
                            // complete marker together with the shape of the referenced data
                            // entry, if one was found.
                            notes.noteParser[it.batch]!!.prepare(chart, markerShape, textShape,referenceShape)
                            markerShapes.add(markerShape)
                        }
                    }
                    return markerShapes
                }
            }
        } catch (ex: Exception){
            // Exceptions without a message are swallowed silently.
            ex.message?.let {
                Logger.error("NoteShape Generator",it)
            }
        }

        return null
    }

}
