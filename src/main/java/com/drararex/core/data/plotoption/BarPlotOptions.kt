/*
 * Holds mutable, defaulted settings for bar charts on top of the axis chart options: bar and group
 * sizing, stacking, level and target markers, stack sum values and label placement. Callers assign
 * the public properties directly, and nothing here checks or links them. The nested enums give the
 * choices for label rotation, label position and target label alignment.
 */
package com.drararex.core.data.plotoption

import com.drararex.core.color.Color
import com.drararex.core.color.Colors

open class BarPlotOptions : AxisChartPlotOption() {
    /**
     * The fractional width and space default to 0.8 and 0.2, which sum to 1.0; the Px fields below
     * are separate pixel values that start at zero.
     */
    var fBarWidth = 0.8f
    var fBarSpace = 0.2f
    var fGroupSpace = 0f
    var stackSpacePx = 0f
    var barMaxWidPx = 0f
    var barSpacePx = 0f
    var barMinWidPx = 0f
    var groupSpacePx = 0f
    /**
     * Both marker data indices start at -1, which lies outside any zero-based index.
     */
    var levelMarkerDataIndex = -1
    var targetMarkerDataIndex = -1
    var segmentSpacePx = 3f;
    var levelMarkerWidth: Float = 0f
    var levelMarkerWidthPixel: Float = 0f
    var isPercentStack: Boolean = false
    var isStack: Boolean = false
    var stackCornerRadius: Float = 0f
    var isTargetLabelEnabled: Boolean = false
    var isLevelMarkerEnabled: Boolean = false
    var isRestrictViewPortToLevelMarkerWidth: Boolean = false
    var showStackSumValue: Boolean = false
    var stackSumValueTextSizeInDp = 15f
    var stackSumValueTextColor: Color = Colors.black
    /**
     * Typed as Any?, so no font class is required here.
     */
    var stackSumValueFont: Any? = null
    var isDrawValueAboveBar = true
    var labelRotation = LabelRotation.HORIZONTAL
    var labelPosition = LabelPosition.TOP
    var targetLabelTextSize = 10f;
    var targetLabelTextColor: Color = Colors.black
    var targetLabelXOffset = 0f;
    var targetLabelYOffset = 0f;
    var verticalTargetLabelPosition = VerticalTargetLabelPosition.CENTER;
    var horizontalTargetLabelPosition = HorizontalTargetLabelPosition.CENTER;

    enum class LabelRotation {
        VERTICAL,
        HORIZONTAL
    }

    enum class LabelPosition {
        TOP,
        CENTER,
        BOTTOM
    }

    enum class VerticalTargetLabelPosition {
        TOP,
        BOTTOM,
        CENTER
    }

    enum class HorizontalTargetLabelPosition {
        LEFT,
        RIGHT,
        CENTER

    }
}
