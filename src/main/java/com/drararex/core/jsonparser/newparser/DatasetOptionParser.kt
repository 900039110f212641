/*
 * Builds a per-dataset option object from a map of plot settings and stores it on the DataSet,
 * choosing the option class from set.chartType. prepareSetOption is the entry point: each private
 * helper creates or receives a fresh option, fills it from the map and assigns it to
 * set.dataSetOption. The line, area, radar and bubble-style helpers first seed the fill and stroke
 * colors from set.color, then let a marker map override them through setMarkerOptions, which bar
 * target markers also use. Chart types with no branch leave the dataset's option untouched.
 */
package com.drararex.core.jsonparser.newparser

import com.drararex.core.data.DataSet
import com.drararex.core.data.datasetoption.AreaRadarDataSetOption
import com.drararex.core.data.datasetoption.AxisChartDataSetOption
import com.drararex.core.data.datasetoption.BarDataSetOption
import com.drararex.core.data.datasetoption.BubbleDataSetOption
import com.drararex.core.data.datasetoption.LineDataSetOption
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.data.datasetoption.PackedBubbleDataSetOption
import com.drararex.core.data.datasetoption.ScatterDataSetOption
import com.drararex.core.data.datasetoption.WaterfallDataSetOption
import com.drararex.core.jsonparser.helper.ChartUtils.parseColor
import com.drararex.core.viz.ChartType

object DatasetOptionParser {

    private fun prepareAreaRadarDataSetOption(map: Map<String, Any?>, set: DataSet) {
        val aRDSOption = AreaRadarDataSetOption()
        // The line helper fills the shared line fields and already assigns aRDSOption to the set.
        // The area fields below change that same object, and the final assignment repeats it.
        prepareLineDataSetOption(map, set, aRDSOption)

        // Filling is forced on for area, radar and area range sets, whatever the map says.
        aRDSOption.drawFilled = true
        (map["fillColor"] as? String)?.let {
            aRDSOption.areaFillColor = it.parseColor()
        }
        (map["fillOpacity"] as? Number)?.let {
            // The opacity number is stored as given, with no scaling or clamping here.
            aRDSOption.areaFillAlpha = it.toDouble()
        }

        set.dataSetOption = aRDSOption
    }

    private fun prepareBarDataSetOption(map: Map<String, Any?>, set: DataSet) {
        val barSOption = BarDataSetOption()

        (map["levelMarker"] as? MutableMap<String, Any>)?.let { levelM ->
            (levelM["color"] as? MutableList<String>)?.let {
                // A list of color strings is parsed as a whole. Because let returns Unit, the
                // single-string branch runs only when the value is not a list, and it wraps the
                // one color in a list. If neither form is present, the default colors stay.
                barSOption.levelMarkerColors = parseColor(it)
            } ?: (levelM["color"] as? String)?.let {
                barSOption.levelMarkerColors = mutableListOf(it.parseColor())
            }
        }

        (map["targetMarker"] as? MutableMap<String, Any>)?.let {
            // Target marker settings are written into the option's existing targetMarkerProperties
            // object.
            setMarkerOptions(it, barSOption.targetMarkerProperties)
        }

        set.dataSetOption = barSOption
    }

    private fun prepareBubbleDataSetOption(map: Map<String, Any?>, set: DataSet, DSOption: AxisChartDataSetOption) {
        // Fill and stroke start as the dataset color, so a marker map without color keys keeps it.
        // The caller picks the option subclass: bubble, packed bubble or scatter.
        DSOption.shapeProperties.fillColor = set.color
        DSOption.shapeProperties.strokeColor = set.color

        (map["marker"] as? MutableMap<String, Any>)?.let {
            setMarkerOptions(it, DSOption.shapeProperties)
        }

        set.dataSetOption = DSOption
    }

    private fun prepareLineDataSetOption(
        map: Map<String, Any?>,
        set: DataSet,
        LDSOption: LineDataSetOption = LineDataSetOption()
    ) {
        LDSOption.shapeProperties.fillColor = set.color
        LDSOption.shapeProperties.strokeColor = set.color

        (map["marker"] as? MutableMap<String, Any>)?.let {
            setMarkerOptions(it, LDSOption.shapeProperties)
        }
        (map["mode"] as? String)?.let {
            // Both step variants map to STEPPED and both cardinal variants to MONOTONE; any other
            // string falls back to LINEAR.
            val mode =
                when (it) {
                    "linear" -> LineDataSetOption.Mode.LINEAR
                    "monotone" -> LineDataSetOption.Mode.MONOTONE
                    "stepAfter" -> LineDataSetOption.Mode.STEPPED
                    "stepBefore" -> LineDataSetOption.Mode.STEPPED
                    "cardinal" -> LineDataSetOption.Mode.MONOTONE
                    "cardinalClosed" -> LineDataSetOption.Mode.MONOTONE
                    else -> LineDataSetOption.Mode.LINEAR
                }
            LDSOption.mode = mode
        }
        (map["strokeWidth"] as? Number)?.let {
            // The stroke width is truncated, so 2.7 becomes 2.
            LDSOption.lineWidth = it.toInt()
        }

        set.dataSetOption = LDSOption
    }

    private fun prepareWaterFallDataSetOption(map: Map<String, Any?>, set: DataSet) {
        // A category color is set only when its nested map has a non-null color. The hard cast
        // means a non-string color throws ClassCastException instead of being skipped.
        val WFOption = WaterfallDataSetOption()

        (map["fallingCategories"] as? MutableMap<String, Any>)?.let {
            it["color"]?.let { colorAny ->
                WFOption.fallingCategoriesColor = (colorAny as String).parseColor()
            }
        }
        (map["risingCategories"] as? MutableMap<String, Any>)?.let {
            it["color"]?.let { colorAny ->
                WFOption.risingCategoriesColor = (colorAny as String).parseColor()
            }
        }
        (map["cascadeCategories"] as? MutableMap<String, Any>)?.let {
            it["color"]?.let { colorAny ->
                WFOption.cascadeCategoriesColor = (colorAny as String).parseColor()
            }
        }

        set.dataSetOption = WFOption
    }

    fun prepareSetOption(plotOptionData: Map<String, Any?>, set: DataSet) {
        // Each handled type replaces the set's option with a new object, so values from an earlier
        // option are not carried over.
        when (set.chartType) {
            ChartType.BAR -> prepareBarDataSetOption(plotOptionData, set)
            ChartType.WATERFALL -> prepareWaterFallDataSetOption(plotOptionData, set)
            ChartType.LINE -> prepareLineDataSetOption(plotOptionData, set)
            ChartType.AREA, ChartType.RADAR, ChartType.AREA_RANGE ->
                prepareAreaRadarDataSetOption(plotOptionData, set)
            ChartType.BUBBLE ->
                prepareBubbleDataSetOption(plotOptionData, set, BubbleDataSetOption())
            ChartType.PACKED_BUBBLE ->
                prepareBubbleDataSetOption(plotOptionData, set, PackedBubbleDataSetOption())
            ChartType.SCATTER ->
                prepareBubbleDataSetOption(plotOptionData, set, ScatterDataSetOption())
            else -> {}
        }
    }

    fun setMarkerOptions(markerData: Map<String, Any?>, markerProperties: MarkerProperties) {
        (markerData["outerStrokeWidth"] as? Number)?.let {
            // The outer-prefixed keys map onto the plain stroke and fill fields. The stroke width
            // is truncated to an Int, and the opacities are stored unchanged as doubles.
            markerProperties.strokeWidth = it.toInt()
        }
        (markerData["outerStrokeColor"] as? String)?.let {
            markerProperties.strokeColor = it.parseColor()
        }
        (markerData["outerFillColor"] as? String)?.let {
            markerProperties.fillColor = it.parseColor()
        }
        (markerData["outerFillOpacity"] as? Number)?.let {
            markerProperties.fillAlpha = it.toDouble()
        }
        (markerData["outerStrokeOpacity"] as? Number)?.let {
            markerProperties.strokeAlpha = it.toDouble()
        }
    }
}
