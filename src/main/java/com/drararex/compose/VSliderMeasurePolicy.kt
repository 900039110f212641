/*
 * Lays out a vertical range slider. The tracker is sized from percentages of the available box and
 * centred in it. Both thumbs span the full width at a height taken from the available height.
 * Children are matched by layout id; any other child is measured with the incoming constraints but
 * never placed. Measuring also writes the tracker length into the slider data and calls
 * updateThumbValues, so the thumb values follow the current layout size.
 */
package com.drararex.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

internal class VSliderMeasurePolicy(private val rangeSliderData: RangeSlider) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // In vertical mode the configured height percent sets the tracker's thickness across x;
        // e.g. a maxWidth of 200 at 0.1 gives 20.
        val trackerWidth = (constraints.maxWidth * rangeSliderData.sliderConfig.trackerHeightPercent).toInt()
        // For example, a maxHeight of 500 at 0.8 gives a tracker 400 tall.
        val trackerHeight = (constraints.maxHeight * rangeSliderData.sliderConfig.trackerLengthPercent).toInt()

        // For example, 500 at 0.05 gives a thumb height of 25.
        val thumbSize = (constraints.maxHeight * rangeSliderData.sliderConfig.thumbWidthPercentage).toInt()
        val placeables = measurables.map { measurable ->
            val placeable: Placeable = when (measurable.layoutId) {
                "tracker" -> measurable.measure(
                    Constraints(
                        trackerWidth,
                        trackerWidth,
                        trackerHeight,
                        trackerHeight
                    )
                )
                "thumb_1", "thumb_2" -> measurable.measure(
                    Constraints(
                        constraints.maxWidth,
                        constraints.maxWidth,
                        thumbSize,
                        thumbSize
                    )
                )

                else -> measurable.measure(constraints)
            }
            // The id is kept with each placeable so placement can pick its position by role.
            measurable.layoutId to placeable
        }

        // With the numbers above the tracker is centred at x = (200 - 20) / 2 = 90 and y = (500 -
        // 400) / 2 = 50.
        val trackerOffsetX = (constraints.maxWidth - trackerWidth) / 2
        val trackerOffsetY = (constraints.maxHeight - trackerHeight) / 2
        // Stores the tracker's pixel length along its long axis on the shared slider data.
        rangeSliderData.trackerLength = trackerHeight
        rangeSliderData.updateThumbValues()
        return layout(constraints.maxWidth, constraints.maxHeight, emptyMap()) {
            placeChildren(placeables, trackerOffsetX, trackerOffsetY, thumbSize)
        }
    }

    private fun Placeable.PlacementScope.placeChildren(
        placeables: List<Pair<Any?, Placeable>>,
        trackerOffsetX: Int,
        trackerOffsetY: Int,
        thumbSize: Int,
    ) {
        // Placeables with unknown ids fall through the when and stay unplaced.
        placeables.forEach { (layoutId, placeable) ->
            when (layoutId) {
                "tracker" -> {
                    placeable.place(trackerOffsetX, trackerOffsetY)
                }
                "thumb_1", "thumb_2" -> {
                    // Both thumbs start half a thumb above the tracker top, e.g. 50 - 25 / 2 = 38.
                    // A thumb with zero offset therefore centres on the tracker start, and its
                    // offset modifier shifts it down from there.
                    placeable.place(0, trackerOffsetY-(thumbSize /2))
                }
            }
        }
    }
}
