package com.drararex.core.data.datasetoption

import com.drararex.core.color.Color
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.RectMarker
import com.drararex.core.viz.getPx

/**
 * It is specific to bar chart.
 * Properties available in this class are target Marker properties and Level marker colors.
 */
class BarDataSetOption : AxisChartDataSetOption(){

    /**
     * Sets the background marker properties of all the target data point with default shape as RectMarker.
     */
    var targetMarkerProperties = MarkerProperties().apply {
        // CUSTOM type hands drawing to customMarkerRenderer. The getPx size of 40 by 1 makes the
        // target a wide, very thin rectangle.
        type = MarkerShape.MarkerType.CUSTOM
        customMarkerRenderer = RectMarker()
        size.width = getPx(40f)
        size.height = getPx(1f)
    }

    /**
     * Set the background of the data point level wise, It will accept list of colors.
     */
    var levelMarkerColors: List<Color> = mutableListOf()
}
