/*
 * Lays out a horizontal range slider by matching each child's layoutId: the tracker gets an exact
 * box sized as fractions of the incoming max size, the thumbs get a fixed width and the full
 * height, and any other child gets the parent constraints unchanged. Once the children are
 * measured, the tracker width is stored in the shared RangeSlider and its updateThumbValues
 * callback runs. The layout then takes the full max size and places the children with the tracker
 * centred. Because the width is stored before the callback, the callback sees the width just
 * measured in this pass.
 */
package com.drararex.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

internal class HSliderMeasurePolicy(private val rangeSliderData: RangeSlider) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints) =
        with(measurables) {
            // The config values act as fractions, and toInt truncates the product: maxWidth 1000
            // with 0.8 gives 800, and with 0.805 also gives 805 rather than rounding.
            val trackerWidth =
                (constraints.maxWidth * rangeSliderData.sliderConfig.trackerLengthPercent).toInt()

            val trackerHeight =
                (constraints.maxHeight * rangeSliderData.sliderConfig.trackerHeightPercent).toInt()

            // The thumb width comes from the slider's width, not its height, so wider sliders get
            // wider thumbs.
            val thumbWidth =
                (constraints.maxWidth * rangeSliderData.sliderConfig.thumbWidthPercentage).toInt()

            val placeables: List<Pair<Any?, Placeable>> =
                this.map { measurable ->
                    when (measurable.layoutId) {
                        "tracker" -> {
                            // Min and max are equal in both axes, so the tracker cannot choose its
                            // own size and is exactly trackerWidth by trackerHeight.
                            Pair(
                                measurable.layoutId,
                                measurable.measure(
                                    Constraints(
                                        trackerWidth,
                                        trackerWidth,
                                        trackerHeight,
                                        trackerHeight
                                    )
                                )
                            )
                        }

                        "thumb_1", "thumb_2" -> {
                            // Each thumb is forced to thumbWidth and to the slider's full height,
                            // so it is placed at y 0 rather than centred like the tracker.
                            Pair(
                                measurable.layoutId,
                                measurable.measure(
                                    Constraints(
                                        thumbWidth,
                                        thumbWidth,
                                        constraints.maxHeight,
                                        constraints.maxHeight
                                    )
                                )
                            )
                        }

                        else -> {
                            Pair(
                                measurable.layoutId,
                                measurable.measure(constraints)
                            )
                        }
                    }
                }

            val policyHeight = constraints.maxHeight
            // These offsets centre the tracker: maxWidth 1000 and trackerWidth 800 give startX
            // 100, and the same halving applies vertically.
            val startX = (constraints.maxWidth - trackerWidth) / 2
            val startY = (constraints.maxHeight - trackerHeight) / 2
            rangeSliderData.trackerLength = trackerWidth
            rangeSliderData.updateThumbValues.invoke()
            layout(constraints.maxWidth, policyHeight) {
                // Both thumbs get the same position, centred on the tracker's left edge: startX
                // 100 and thumbWidth 40 place each at x 60.
                placeChildren(placeables, startX, startY, thumbWidth, this@layout)
            }
        }

    companion object {
        // Only the tracker and the thumbs are placed; other children are measured but not placed.
        private fun placeChildren(
            placeables: List<Pair<Any?, Placeable>>,
            startX: Int,
            startY: Int,
            thumbWidth: Int,
            placementScope: Placeable.PlacementScope
        ) {
            for (item in placeables) {
                with(placementScope) {
                    // The match is on the layoutId stored with each placeable, so any child whose
                    // id is not one of these three falls through without a place call.
                    when (item.first) {
                        "tracker" -> item.second.place(startX, startY)
                        "thumb_1", "thumb_2" -> item.second.place(
                            startX - (thumbWidth / 2),
                            0
                        )
                    }
                }
            }
        }
    }
}
