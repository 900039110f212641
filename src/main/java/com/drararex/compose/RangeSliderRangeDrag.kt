/*
 * Lets a tap on the slider move the selected range. The tap position is turned into a shift amount
 * relative to the current thumbs and then handed to trackerDrag together with the shared
 * RangeSlider and both thumb offsets.
 */
package com.drararex.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

internal suspend fun PointerInputScope.sliderRangeDrag(
    isVertical: Boolean,
    thumb2XOffset: MutableIntState,
    thumb1XOffset: MutableIntState,
    rangeSliderData: MutableState<RangeSlider>
) {

    // Only taps are handled here. Drags on the same area are left to the other gesture handlers.
    detectTapGestures(
        onTap = {
            dragRangeTracker(
                isVertical = isVertical,
                thumb2XOffset = thumb2XOffset,
                thumb1XOffset = thumb1XOffset,
                rangeSliderData = rangeSliderData,
                renderState = it
            )
        }
    )
}

// Shifts the selected range so that its centre lands on the tapped position.
internal fun dragRangeTracker(
    isVertical: Boolean,
    thumb2XOffset: MutableIntState,
    thumb1XOffset: MutableIntState,
    rangeSliderData: MutableState<RangeSlider>,
    renderState: Offset
) {
    // Half the distance between the thumbs, taken with abs so it works whichever thumb is further
    // along.
    val rangeGap = (abs(thumb2XOffset.intValue - thumb1XOffset.intValue) / 2)
    val minOfThumb = minOf(thumb1XOffset.intValue, thumb2XOffset.intValue)

    // With thumbs at 200 and 400 and a tap at 500, the gap is 100 and the minimum is 200, so the
    // shift is 200 and the range centre moves from 300 to 500.
    trackerDrag(
        rangeSliderData.value,
        thumb1XOffset.intValue,
        thumb2XOffset.intValue,
        rangeSliderData.value.trackerLength,
        renderState.getDragAmount(isVertical) - rangeGap - minOfThumb
    )

}
