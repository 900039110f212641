package com.drararex.core.configs

import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.formatter.DefaultRangeSliderLabelFormatter
import com.drararex.core.formatter.RangeSliderActionListener
import com.drararex.core.formatter.RangeSliderLabelFormatter
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.DefaultThumbMarker
import com.drararex.core.shape.DefaultUnHighlightMarker
import com.drararex.core.shape.MarkerShape
import com.drararex.core.viz.getPx

class RangeSliderConfig {
    var rangeSliderActionListener: RangeSliderActionListener? = null // range slider action listener

     var thumbViewMarkerProperty : MarkerProperties? // this will draw thumb view markers
     var unHighlightMarkerProperty : MarkerProperties? // this will draw marker for the unhighlighted range
     var highlightMarkerProperty : MarkerProperties? = null // this will draw marker for the highlighted range

     /**
      * tracker metrics/properties
      */
     var trackerLengthPercent = 0.9f
     /**
      * Fractions, not percentages: 0.25 means 25 percent.
      */
     var trackerHeightPercent = 0.25f

     /**
      * thumb view metrics/properties
      */
     var thumbWidthPercentage = 0.1f
     /**
      * Converted to pixels once, when this config is created.
      */
     var thumbWidthMax = getPx(40f)

     var labelFont: Any? = Any()
     var labelSizeInDP = 10f
     var labelColor: RgbColor = Colors.black

     /**
      * Never read as null: the getter replaces a null with a new DefaultRangeSliderLabelFormatter,
      * so assigning null restores the default on the next read.
      */
     var rangeSliderLabelFormatter: RangeSliderLabelFormatter? = null // formatter for rangeslider label
        get() {
            if (field == null){
                field = DefaultRangeSliderLabelFormatter()
            }
            return field
        }

    var isDrawLabels = true // decides whether labels are drawn onto thumb views
    var isVertical = false // by default range slider is horizontal
    var isShowMinMaxLabels = false
    var drawBaseTrackerShape : Boolean = true

    /**
     * Each config builds its own MarkerProperties, so editing one slider's markers does not change
     * another's.
     */
    init {
        thumbViewMarkerProperty = MarkerProperties().also {
            it.style = AbstractShape.Style.FILL
            it.fillColor = Colors.lightgray
            it.fillAlpha = 1.0
            // The CUSTOM type is paired with the customMarkerRenderer set on the next line.
            it.type = MarkerShape.MarkerType.CUSTOM
            it.customMarkerRenderer = DefaultThumbMarker()
        }
        unHighlightMarkerProperty = MarkerProperties().also {
            it.style = AbstractShape.Style.FILL
            it.fillColor = Colors.lightgray
            it.fillAlpha = 1.0
            it.type = MarkerShape.MarkerType.CUSTOM
            it.customMarkerRenderer = DefaultUnHighlightMarker()
        }
    }
}
