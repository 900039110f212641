/*
 * Shows a range slider's tracker and, when a thumb marker is configured, two thumbs, all tagged
 * with the layout ids that VSliderMeasurePolicy looks for. Every drag handler receives the same
 * slider state and the same two offset states, so they all work on one shared slider position. The
 * tracker is given the span between the two offsets. Each thumb reads its own offset inside the
 * offset lambda, which moves it along y when vertical and along x otherwise.
 */
package com.drararex.compose

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.IntOffset
import com.drararex.core.data.property.RangeKt.SortedRange

internal class RangeSliderContents(
    private val rangeSliderData: MutableState<RangeSlider>,
    private val thumb1XOffset: MutableIntState,
    private val thumb2XOffset: MutableIntState,
    private val isVertical: Boolean,
) {
    @Composable
    operator fun invoke() {
        Tracker(
            Modifier
                .layoutId("tracker")
                .pointerInput(Unit) {
                    sliderTrackerDrag(isVertical, rangeSliderData, thumb1XOffset, thumb2XOffset)
                }
                .pointerInput(Unit) {
                    sliderRangeDrag(isVertical, thumb2XOffset, thumb1XOffset, rangeSliderData)
                },
            SortedRange(thumb1XOffset.value.toDouble(), thumb2XOffset.value.toDouble()),
            rangeSliderData.value,
            isVertical
        )

        // With no thumb marker configured the method returns here, so only the tracker is shown
        // and no thumb handlers are attached.
        val marker = rangeSliderData.value.sliderConfig.thumbViewMarkerProperty ?: return
        Thumb(
            Modifier
                .layoutId("thumb_1")
                .offset {
                    // Reading the state inside the offset lambda defers the read to placement, so
                    // a changed offset moves the thumb without rebuilding its content.
                    if (isVertical) {
                        IntOffset(0, thumb1XOffset.value.toInt())
                    } else {
                        IntOffset(thumb1XOffset.value.toInt(), 0)
                    }
                }
                .pointerInput(Unit) {
                    sliderThumb1Drag(isVertical, rangeSliderData, thumb1XOffset, thumb2XOffset)
                },
            marker
        )

        // The same marker object is passed to both thumbs.
        Thumb(
            Modifier
                .layoutId("thumb_2")
                .offset {
                    if (isVertical) {
                        IntOffset(0, thumb2XOffset.value.toInt())
                    } else {
                        IntOffset(thumb2XOffset.value.toInt(), 0)
                    }
                }
                .pointerInput(Unit) {
                    sliderThumb2Drag(isVertical, rangeSliderData, thumb1XOffset, thumb2XOffset)
                },
            marker
        )
    }
}
