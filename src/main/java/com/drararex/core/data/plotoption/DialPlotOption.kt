package com.drararex.core.data.plotoption

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.NeedleMarker
import com.drararex.core.shape.RectMarker
import com.drararex.core.utils.DashEffectValues
import com.drararex.core.utils.DoubleRange
import com.drararex.core.utils.FSize
import com.drararex.core.utils.FloatRange

class DialPlotOption : PolarPlotBase() {

    // Dial

    var isCurvedEdgeDial = false
    var levelMarkerSpaceInPx: Int = 0
    var levelMarkerColors = mutableListOf<Color>(Colors.gray)

    /**
     * The padding as a percent from the dial chords where the outer edge of the dial would be.
     */
    var dialOuterPaddingPercent = 0f

    /**
     * The padding as a percent from the dial chords where the inner edge of the dial would be.
     */
    var dialInnerPaddingPercent = 0f

    /**
     * Padding around the chart
     */
    @DoubleRange(from = 0.0, to = 1.0)
    var padding = 0.0

    // Needle dataIndex
    @FloatRange(from = 0.0f, to = 0.0f)
    var needleLengthPercent = 0.85f
    @FloatRange(from = 0.0f, to = 0.0f)
    var needleHeightPercent = 0.1f
    /**
     * -1 is the default for both indexes and lies outside any valid list index.
     */
    var levelMarkerDataIndex: Int = -1
    var targetMarkerDataIndex: Int = -1

    // Min Max
    var isMinMaxLabelEnabled = false

    // Target
    var isTargetValueEnabled = false
    var isTargetIndicatorLineEnabled = false
    var isTargetLabelEnabled = false

    // Target Indicator Line
    var targetIndicatorLineWidth = 1f
    var targetIndicatorLineColor: Color = Colors.black
    var targetIndicatorDashPathEffect: DashEffectValues? = null

    /**
     * Returns gray when the list is empty or the lookup misses. Otherwise the index wraps, so with
     * three colors index 4 gives the color at position 1.
     */
    fun getLevelMarkerColor(index: Int): Color {
        // This check must come first, because an empty list would make the modulo below divide by
        // zero.
        if (levelMarkerColors.isEmpty()) return Colors.gray

        // A negative index gives a negative remainder, getOrNull returns null for it, and the
        // result is gray.
        return levelMarkerColors.getOrNull(index % (levelMarkerColors.size)) ?: Colors.gray
    }

    // ./Dial

    // TARGET VALUE LABEL
    var targetLabelTextSize = 20f
    var targetLabelTextColor: Color = Colors.black
    var targetLabelFont: Any? = null

    // TARGET SHAPE
    var targetShapeProperty: MarkerProperties = MarkerProperties()

    // NEEDLE
    var isNeedleEnabled = true
    var needleShapeProperty: MarkerProperties = MarkerProperties()

    // MIN MAX LABEL
    var minSpaceBetweenMinMaxLabels: Float = 20.0f
    var minMaxTextSizeInDp: Float = 10f
    var minMaxTextColor: Color = Colors.gray
    var minMaxFont: Any? = null
    var minMaxLabelXOffsetPx: Float = 10f

    var drawValueCircle = true

    // ./Min Max

    init {
        // The dial starts with a 180-degree angle and a 180-degree rotation instead of the base
        // class values.
        setMaxAngle(180f)
        setRotationAngle(180f)

        // NEEDLE SETUP
        needleShapeProperty.customMarkerRenderer = NeedleMarker()
        // The needle uses the NeedleMarker renderer set above, because its type is CUSTOM.
        needleShapeProperty.type = MarkerShape.MarkerType.CUSTOM

        // TARGET SETUP
        targetShapeProperty.type = MarkerShape.MarkerType.CUSTOM
        // The target uses the same CUSTOM pattern with a rectangle renderer. Both are set in init,
        // so they are ready before first use.
        targetShapeProperty.customMarkerRenderer = RectMarker()
        // The default target rectangle is 150 by 30.
        targetShapeProperty.size =
            FSize(150f, 30f) // default
    }
}
