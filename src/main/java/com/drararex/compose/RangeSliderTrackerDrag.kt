/*
 * Lets a drag on the tracker move the whole selected range. Each drag event is passed straight to
 * trackerDrag with the shared RangeSlider, both thumb offsets and the tracker length stored by the
 * measure policy.
 */
package com.drararex.compose

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Only onDrag is supplied, so nothing runs at drag start or end, and every event of the gesture is
 * forwarded the same way.
 */
internal suspend fun PointerInputScope.sliderTrackerDrag(
    isVertical: Boolean,
    rangeSliderData: MutableState<RangeSlider>,
    thumb1XOffset: MutableIntState,
    thumb2XOffset: MutableIntState
) = detectDragGestures(
    onDrag = { change, dragAmount ->
        dragTracker(
            isVertical = isVertical,
            rangeSliderData = rangeSliderData,
            thumb1XOffset = thumb1XOffset,
            thumb2XOffset = thumb2XOffset,
            layoutMeasurer = change,
            renderState = dragAmount
        )
    }
)

internal fun dragTracker(
    isVertical: Boolean,
    rangeSliderData: MutableState<RangeSlider>,
    thumb1XOffset: MutableIntState,
    thumb2XOffset: MutableIntState,
    layoutMeasurer: PointerInputChange,
    renderState: Offset
) {

    // The drag delta is used as given, with no offset added, unlike the tap handler, which
    // converts an absolute tap position into a shift first.
    trackerDrag(
        rangeSliderData.value,
        thumb1XOffset.intValue,
        thumb2XOffset.intValue,
        rangeSliderData.value.trackerLength,
        renderState.getDragAmount(isVertical)
    )

}
