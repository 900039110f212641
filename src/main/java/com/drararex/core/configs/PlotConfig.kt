package com.drararex.core.configs

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.data.Notes
import com.drararex.core.data.plotoption.IPlotOptions
import com.drararex.core.handler.ChartEventListener
import com.drararex.core.highlight.IShapeHighlighter
import com.drararex.core.listener.ChartActionListener
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.PreRenderCallBack
import com.drararex.core.viz.RangeUpdateListener

/**
 * Plot-wide settings. legendData stays the same object for the life of the config; only its fields
 * change.
 */
class PlotConfig {

    var preRenderCallBack : PreRenderCallBack? = null
    var rangeUpdateListener : RangeUpdateListener? = null

    var chartActionListener : ChartActionListener? = null // callback functions implementations

    // draw ordering
    var drawOrder: List<ChartType>? = null // this will specify the order of drawing all charts present into a View.

    // extra offsets
    var extraTopOffset = 0f // extra offset applied from above
    /**
     * Like extraTopOffset, this defaults to 0, so no extra space is added unless it is set.
     */
    var extraBottomOffset = 0f // extra offset applied from the bottom
    var extraLeftOffset = 0f // extra offset applied from the left
    var extraRightOffset = 0f // extra offset applied from the right

    // touch enabled
    var isTouchEnabled = true // if you want to enable / disable touch operations

    // charts rotation enabled
    var isRotated = false // rotate all charts

    // plot option map
    var updatePlotShapesOnPlotChanges : Boolean = true
    /**
     * Typed as a read-only Map, so change it by assigning a new map. It holds one options object
     * per ChartType.
     */
    var plotOptions: MutableMap<ChartType, IPlotOptions> = mutableMapOf()

    //these serve for any individual highlights
    val highlighters = hashMapOf<ChartType, IShapeHighlighter>()

    // notes displays
    var notes: Notes? = null

    // No Data text
    var noDataText = "No chart data available." // this will be drawn when there no data available for charts
    var noDataTextColor: Color = Colors.black
    /**
     * Given in dp, not pixels.
     */
    var noDataTextSizeInDp = 15f

    /**
     * Independent of isScaleYEnabled, so scaling can be limited to one axis.
     */
    var isScaleXEnabled: Boolean = true // Specify if you want to enable scaling on x-axis or not ?

    var isScaleYEnabled: Boolean = true // Specify if you want to enable scaling on y-axis or not ?

    // legend
    val legendData = LegendConfig()

    // highlight options i.e. when user for example tap on specific shapes/elements on the chart view
    var maxHighlightDistance = Float.MAX_VALUE // maximum distance for a shape to be considered for the highlight

    // event listeners
    val tapEventListener = ChartEventListener()
    /**
     * Each gesture has its own ChartEventListener instance, so registering for one gesture leaves
     * the others untouched.
     */
    val doubleTapEventListener = ChartEventListener()
    val scrollEventListener= ChartEventListener()
    val longPressEventListener = ChartEventListener()
    val pinchEventListener = ChartEventListener()

    // minimum offset for the charts; offset specifies how much space is required to plot
    // the chart along with axis labels, title, legend, description etc available on sides of the chart
    var minOffset = 15f
}
