/*
 * Moves thumb 2 with drag gestures, with the same two-mode handling as the thumb 1 handler. At
 * each drag start the mode flag is cleared, and drag events go to thumbDrag2 with thumb 2's
 * offset. While that keeps succeeding, updateThumbValues and then callRangeListener run on the
 * shared RangeSlider. After the first failed move, the flag is set and the rest of that drag is
 * sent to trackerDrag with both thumb offsets, so pushing the thumb past where it can go carries
 * the whole range instead.
 */
package com.drararex.compose

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref.BooleanRef

internal suspend fun PointerInputScope.sliderThumb2Drag(
    isVertical: Boolean,
    rangeSliderData: MutableState<RangeSlider>,
    thumb1XOffset: MutableIntState,
    thumb2XOffset: MutableIntState
) {

    // Set once the thumb can no longer move; the rest of the drag then moves the whole range.
    val moveFlag = BooleanRef()
    // The same BooleanRef is reused across every drag gesture handled by this call, so clearing it
    // in onDragStart is what returns each new gesture to thumb mode.
    detectDragGestures(
        onDragStart = {
            moveFlag.resetMoveFlag(it)
        }, onDrag = { change, dragAmount ->
            moveFlag.dragThumb2(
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

internal fun BooleanRef.dragThumb2(
    isVertical: Boolean,
    rangeSliderData: MutableState<RangeSlider>,
    thumb1XOffset: MutableIntState,
    thumb2XOffset: MutableIntState,
    layoutMeasurer: PointerInputChange,
    renderState: Offset
) {
    when (this.element) {
        true -> {
            // In range mode both offsets and the measured tracker length go to trackerDrag, and no
            // thumb-value update or listener call is made here.
            trackerDrag(
                rangeSliderData.value,
                thumb1XOffset.intValue,
                thumb2XOffset.intValue,
                rangeSliderData.value.trackerLength,
                renderState.getDragAmount(isVertical)
            )
        }

        false -> {
            // The drag amount is given along the slider's axis, chosen by isVertical, so one
            // handler serves both orientations.
            val isDragged = thumbDrag2(
                rangeSliderData.value,
                thumb2XOffset.intValue,
                rangeSliderData.value.trackerLength,
                renderState.getDragAmount(isVertical)
            )
            // updateThumbValues runs before the listener, so the listener is called after the
            // thumb values are recomputed.
            if (isDragged) {
                rangeSliderData.value.updateThumbValues.invoke()
                rangeSliderData.value.callRangeListener()
            }
            else {
                // Once set, the flag stays true until the next onDragStart, even if the thumb
                // could move again later in the same drag.
                this@dragThumb2.element = true
            }
        }
    }
}
