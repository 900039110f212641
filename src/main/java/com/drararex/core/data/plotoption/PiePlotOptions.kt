package com.drararex.core.data.plotoption

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.MPPointF

/**
 * Open so that SunBurstPlotOption can extend it.
 */
open class PiePlotOptions : PolarPlotBase() {
    /**
     * Shared by xValuePosition and yValuePosition, which default to INSIDE_SLICE and OUTSIDE_SLICE
     * respectively.
     */
    enum class ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }


    var centerTextFont:Any? = null

    /**
     *  the space between the slices, in px.
     */
    var sliceSpaceInPx = 0

    var minAngleForSlices = 0f;

    var xValuePosition: ValuePosition = ValuePosition.INSIDE_SLICE;

    /**
     *  the color for the center hole of the piechart
     */
    var centerCircleColor: Color = Colors.white;

    /**
     * colors that indicate the line that is drawn onto the center circle
     */
    var ringColor: Color = Colors.gray;

    /**
     *  the text that appears inside the pie center
     */
    var centerText: Any = "";

    /**
     * Stored as a fraction (0.7), unlike valueLinePart1OffsetPercentage, which uses a 0 to 100
     * scale (75.0).
     */
    var centerSpanTextBoundPercent = 0.7f;

    /**
     * the alignment for the text that appears inside the pie center
     */
    var centerSpanTextAlignment: TextShape.Align = TextShape.Align.CENTER;

    /**
     * The color for the text that appears inside the pie center.
     */
    var centerTextColor: Color = Colors.black;

    /**
     * Given in dp, while sliceSpaceInPx is in px.
     */
    var centerTextSizeInDp: Float = 15f;

    /**
     * the position of the y values relative to the slices
     */
    var yValuePosition: ValuePosition = ValuePosition.OUTSIDE_SLICE;

    /**
     * the color of the lines that makes the pie slice separated
     */
    var valueLineColor: Color = Colors.black;

    /**
     * the width of the lines that makes the pie slice separated
     */
    var valueLineWidth = 1f;

    /**
     * the percentage of the slice over the pie radius where the first bend point of the lines that
     * make pie slice is located
     */
    var valueLinePart1OffsetPercentage = 75.0f;

    /**
     * the length of the first part of the lines(which is parallel to the pie radius) that makes pie
     * slice
     */
    var valueLinePart1Length = 0.3f;

    /**
     * the length of the second part of the lines(which is parallel to the x-axis) that makes pie
     * slice
     */
    var valueLinePart2Length = 0.4f;

    /**
     * a flag indicate if the length of the pie slice lines is changeable for value string too long
     * to display
     */
    var valueLineVariableLength = true;

    /**
     * the offset on the x and y axis that the center of center text have to be from the center of
     * the pie, in dp.
     */
    var centerTextOffset = MPPointF(0f, 0f);

    /**
     * a flag that indicate whether draw text in center of the pie
     */
    var isDrawCenterText = true;

    /**
     * the draw angles for each slice
     */
    var drawAngles = FloatArray(1)

    /**
     * the absolute angles of the different chart slices (where the slices end)
     */
    var absoluteAngles = FloatArray(1)

    /**
     * a flag that indicate whether draw outer rings
     */
    var isOuterRingEnabled = true;

    /**
     * a flag that indicate whether draw center circle
     */
    var isCenterCircleEnabled: Boolean = true;

    /**
     * the percentage of radius that to create the center circle
     */
    var centerCircleRadiusPercent = 0.30f;

    /**
     * a flag that indicate whether draw inner rings
     */
    var isInnerRingEnabled: Boolean = true;

    var drawEntryLabels = true;

    /**
     * These run after the PolarPlotBase initialisation, so they replace any inner radius, rotation
     * or stroke alpha set by the base class.
     */
    init {
        setInnerRadiusPercent(0f)
        setRotationAngle(270f)
        strokeAlpha = 1.0
    }

}
