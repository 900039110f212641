/*
 * Moves thumb 1 with drag gestures and lets one drag switch from moving that thumb to moving the
 * whole range. Each drag starts in thumb mode: thumbDrag1 tries to shift thumb 1, and if it
 * succeeds the RangeSlider's updateThumbValues callback and range listener run in that order. Once
 * thumbDrag1 returns false, a flag shared with onDragStart is set. From then on, every drag event
 * goes to trackerDrag with both offsets until the next drag starts and clears the flag.
 */
package com.drararex.compose

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref.BooleanRef

internal suspend fun PointerInputScope.sliderThumb1Drag(
    isVertical: Boolean,
    rangeSliderData: MutableState<RangeSlider>,
    thumb1XOffset: MutableIntState,
    thumb2XOffset: MutableIntState
) {

    // Set once the thumb can no longer move; the rest of the drag then moves the whole range.
    val moveFlag = BooleanRef()
    // The flag is created once per call of this suspend function and reused across every gesture
    // it detects, which is why onDragStart must reset it.
    detectDragGestures(
        onDragStart = {
            moveFlag.resetMoveFlag(it)
        }, onDrag = { change, dragAmount ->
            moveFlag.dragThumb1(
                isVertical = isVertical,
                rangeSliderData = rangeSliderData,
                thumb1XOffset = thumb1XOffset,
                thumb2XOffset = thumb2XOffset,
                layoutMeasurer = change,
                renderState = dragAmount
            )
        }
    )
}

private fun BooleanRef.resetMoveFlag(renderState: Offset) {
    this@resetMoveFlag.element = false
}

internal fun BooleanRef.dragThumb1(
    isVertical: Boolean,
    rangeSliderData: MutableState<RangeSlider>,
    thumb1XOffset: MutableIntState,
    thumb2XOffset: MutableIntState,
    layoutMeasurer: PointerInputChange,
    renderState: Offset
) {
    // The flag picks the mode for each event: true moves the range, false tries the thumb.
    when (this.element) {
        true -> {
            // This branch calls neither updateThumbValues nor the range listener.
            trackerDrag(
                rangeSliderData.value,
                thumb1XOffset.intValue,
                thumb2XOffset.intValue,
                rangeSliderData.value.trackerLength,
                renderState.getDragAmount(isVertical)
            )
        }

        false -> {
            // Only thumb 1's own offset is passed in, so the check on whether it can move relies
            // on thumbDrag1 and the RangeSlider alone.
            val isDragged = thumbDrag1(
                rangeSliderData.value,
                thumb1XOffset.intValue,
                rangeSliderData.value.trackerLength,
                renderState.getDragAmount(isVertical)
            )
            if (isDragged) {
                rangeSliderData.value.updateThumbValues.invoke()
                rangeSliderData.value.callRangeListener()
            }
            else {
                // The event that failed is not replayed as a range drag; only later events in the
                // same gesture move the range.
                this@dragThumb1.element = true
            }
        }
    }
}
