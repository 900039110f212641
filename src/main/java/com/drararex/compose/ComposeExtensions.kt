/*
 * Attaches chart gesture handling to Compose modifiers: each public extension checks the matching
 * listener on the chart's plotConfig and, when it is enabled and has a handler, installs a
 * pointerInput block keyed on the chart. Those blocks turn Compose gesture detector callbacks into
 * private ZChart steps that fill a reusable recognizer with state, deltas and touch points,
 * hit-test the touch with getShapeByTouchPoint and pass the result to the listener's handler. Pan
 * steps share two flags and a velocity tracker across begin, update and finish, and pinch input
 * comes from a custom transform detector that also reports an END state.
 */
package com.drararex.compose

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.util.VelocityTracker
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.LongPressEventRecognizer
import com.drararex.core.recognizer.PinchEventRecognizer
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.recognizer.TapEventRecognizer
import com.drararex.core.viz.ZChart
import kotlin.math.PI
import kotlin.math.abs

/**
 * Listener checks run when the modifier is built, so enabling a listener later has no effect until
 * this is called again; a gesture whose listener is off leaves the modifier unchanged.
 */
fun Modifier.addZChartGestures(chart: ZChart): Modifier {
    return this
        .addTapGesture(chart)
        .addLongPressGesture(chart)
        .addPanGesture(chart)
        .addPinchGesture(chart)
}

fun Modifier.onChartAttached(
    chart: ZChart,
    block: ((ZChart) -> Unit)?
): Modifier {
    return if (block != null) {
        then(composed {
            // Remembered with the chart as key, so a new chart instance starts with a false flag
            // and gets block run for it, while recompositions with the same chart keep the flag.
            var isFirstAttached by remember(chart) { mutableStateOf(false) }

            // The block runs inside a coroutine launched after composition, at most once per
            // remembered flag, and again only when the chart key changes.
            LaunchedEffect(chart) {
                if (!isFirstAttached) {
                    block(chart)
                    isFirstAttached = true
                }
            }
            // The composed factory returns its receiver, so this element adds only the effect and
            // no other modifier behaviour.
            this
        })
    } else {
        this
    }
}

fun Modifier.addTapGesture(chart: ZChart): Modifier {
    // Created once per call outside pointerInput, so the same recognizer object is reused by every
    // tap while this modifier is in use.
    val recognizer = TapEventRecognizer()
    if (chart.plotConfig.tapEventListener.isEnable && chart.plotConfig.tapEventListener.handler != null) {
        // Keying on the chart restarts the detector when a different chart is passed.
        return this.pointerInput(chart) {
            detectTapGestures {
                chart.onTap(recognizer, it)
            }
        }
    }
    return this
}

fun Modifier.addLongPressGesture(chart: ZChart): Modifier {
    if (chart.plotConfig.longPressEventListener.isEnable && chart.plotConfig.longPressEventListener.handler != null) {
        val recognizer = LongPressEventRecognizer()
        return this.pointerInput(chart) {
            // Dragging starts only after a long press; both end and cancel lead to
            // onLongPressFinish, so the handler gets an END either way.
            detectDragGesturesAfterLongPress(
                onDragStart = { chart.onLongPressBegin(recognizer, it) },
                onDrag = { pointerInputChange: PointerInputChange, dragAmount: Offset ->
                    chart.onLongPressUpdate(
                        recognizer,
                        pointerInputChange,
                        dragAmount
                    )
                },
                onDragEnd = { chart.onLongPressFinish(recognizer) },
                onDragCancel = { chart.onLongPressFinish(recognizer) },
            )
        }
    }
    return this
}

fun Modifier.addPanGesture(chart: ZChart): Modifier {
    if (chart.plotConfig.scrollEventListener.isEnable && chart.plotConfig.scrollEventListener.handler != null) {
        val recognizer = ScrollEventRecognizer()

        // These locals sit outside pointerInput and are shared by all drag callbacks of this
        // modifier; onDragStart resets them so values from the previous drag do not carry into the
        // next.
        var allowDrag = false
        var isListenerAvailable = false
        // Filled only by onPanUpdate and read by onPanFinish to compute the fling velocity.
        val velocityTracker = VelocityTracker()
        return this.pointerInput(chart) {
            // onDragEnd and onDragCancel hand isListenerAvailable to onPanFinish's allowDrag
            // parameter, so an END is reported whenever onPanBegin accepted the drag, even if no
            // update followed.
            detectDragGestures(
                onDragStart = {
                    allowDrag = false
                    isListenerAvailable = false
                    velocityTracker.resetTracking()
                    isListenerAvailable = chart.onPanBegin(recognizer, it)
                },
                onDrag = { pointerInputChange: PointerInputChange, dragAmount: Offset ->
                    chart.onPanUpdate(
                        allowDrag,
                        isListenerAvailable,
                        velocityTracker,
                        recognizer,
                        pointerInputChange,
                        dragAmount
                    )
                    // The first drag event after a start is consumed without being reported
                    allowDrag = true
                    pointerInputChange.consume()
                },
                onDragEnd = { chart.onPanFinish(isListenerAvailable, velocityTracker, recognizer) },
                onDragCancel = { chart.onPanFinish(isListenerAvailable, velocityTracker, recognizer) },
            )
        }
    }
    return this
}

fun Modifier.addPinchGesture(chart: ZChart): Modifier {
    if (chart.plotConfig.pinchEventListener.isEnable && chart.plotConfig.pinchEventListener.handler != null) {
        val recognizer = PinchEventRecognizer()
        return this.pointerInput(chart) {
            // panZoomLock is true, so rotation is ignored unless it passes the touch slop first;
            // the pan value is dropped because pinch handling uses only scale, spans, pointers and
            // state.
            detectTransformGesturesWithEnd(true) { _, gestureScale, spanX, spanY, pointerChanges, state ->
                chart.onPinch(recognizer, gestureScale, spanX, spanY, pointerChanges, state)
            }
        }
    }
    return this
}

private fun ZChart.onPinch(
    gestureRecognizer: PinchEventRecognizer,
    gestureScale: Float,
    spanX: Float,
    spanY: Float,
    pointerChanges: List<PointerInputChange>,
    gestureState: GestureState
) {
    // Cleared before the listener check so the recognizer never keeps points from an earlier
    // event; the END call passes an empty change list and so leaves it empty.
    gestureRecognizer.clearTouchPoints()
    if (plotConfig.pinchEventListener.handler == null || !plotConfig.pinchEventListener.isEnable) return
    pointerChanges.forEach {
        gestureRecognizer.addTouchPoint(
            it.position.x,
            it.position.y
        )
    }
    gestureRecognizer.state = gestureState
    gestureRecognizer.spanX = spanX
    gestureRecognizer.spanY = spanY
    // gestureScale is the per-event zoom factor from the detector, not a running total; for
    // example two events each growing the spread by ten percent arrive as 1.1 twice, not 1.1 then
    // 1.21.
    gestureRecognizer.scale = gestureScale
    plotConfig.pinchEventListener.handler!!.execute(
        null,
        this,
        gestureRecognizer
    )
}

private fun ZChart.onPanFinish(
    allowDrag: Boolean,
    velocityTracker: VelocityTracker,
    recognizer: ScrollEventRecognizer
) {
    // Receives isListenerAvailable from the pan modifier, so END is sent only when onPanBegin
    // reported a BEGIN.
    if (allowDrag) {
        // Velocity is built only from positions added in onPanUpdate, so the first drag event
        // after a start, which is never reported, is not part of it.
        val velocity = velocityTracker.calculateVelocity()


        recognizer.apply {
            velocityX = velocity.x
            velocityY = velocity.y
            recognizer.distanceX = 0f
            recognizer.distanceY = 0f
            state = GestureState.END
        }

        // No position is known at the end, so the handler gets null as the selected shape and zero
        // distances.
        plotConfig.scrollEventListener.handler?.execute(
            null,
            this,
            recognizer
        )
    }

}

private fun ZChart.onPanUpdate(
    allowDrag: Boolean,
    isListenerAvailable: Boolean,
    velocityTracker: VelocityTracker,
    scrollGestureRecognizer: ScrollEventRecognizer,
    pointerChanges: PointerInputChange,
    dragAmount: Offset
) {
    // Both flags must hold: isListenerAvailable comes from onPanBegin, and allowDrag is false for
    // the first drag event after a start.
    if (isListenerAvailable && allowDrag) {
        velocityTracker.addPointerInputChange(pointerChanges)
        val selectedShape = getShapeByTouchPoint(
            pointerChanges.position.x,
            pointerChanges.position.y
        )

        scrollGestureRecognizer.apply {
            state = GestureState.UPDATE
            // Distance is the delta since the previous drag event, not since the start; moving
            // from x 100 to x 112 gives distanceX 12.
            distanceX = dragAmount.x
            distanceY = dragAmount.y
            clearTouchPoints()
            addTouchPoint(
                pointerChanges.position.x,
                pointerChanges.position.y
            )
        }
        plotConfig.scrollEventListener.handler?.execute(
            selectedShape,
            this,
            scrollGestureRecognizer,
        )
    }
}

/**
 * Adds one sample, timestamped with the change's uptime, to the tracker that onPanFinish reads.
 */
private fun VelocityTracker.addPointerInputChange(
    pointerChanges: PointerInputChange,
) {

    this.addPosition(
        pointerChanges.uptimeMillis,
        pointerChanges.position
    )

}

/**
 * Returns whether the handler was called with BEGIN; the caller stores it to gate later UPDATE and
 * END reports.
 */
private fun ZChart.onPanBegin(
    scrollGestureRecognizer: ScrollEventRecognizer,
    offset: Offset
): Boolean {
    var allowDrag = false
    if (plotConfig.scrollEventListener.isEnable
        && plotConfig.scrollEventListener.handler != null
    ) {
        allowDrag = true
        // stopScroll is called before hit-testing and notifying the handler of the new drag.
        stopScroll()
        val selectedShape = getShapeByTouchPoint(
            offset.x,
            offset.y
        )

        scrollGestureRecognizer.apply {
            state = GestureState.BEGIN
            distanceX = 0f
            distanceY = 0f
            clearTouchPoints()
            addTouchPoint(
                offset.x,
                offset.y
            )
        }

        plotConfig.scrollEventListener.handler!!.execute(
            selectedShape,
            this,
            scrollGestureRecognizer
        )

    }
    return allowDrag
}


private fun ZChart.onLongPressFinish(longPressRecognizer: LongPressEventRecognizer) {

    if (plotConfig.longPressEventListener.isEnable
        && plotConfig.longPressEventListener.handler != null
    ) {
        // The finish step has no position, so the handler receives null as the selected shape
        // along with zero distances.
        val selectedShape = null
        longPressRecognizer.apply {
            distanceX = 0f
            distanceY = 0f
            state = GestureState.END
        }
        plotConfig.longPressEventListener.handler!!.execute(
            selectedShape,
            this,
            longPressRecognizer
        )
    }

}

private fun ZChart.onLongPressUpdate(
    longPressRecognizer: LongPressEventRecognizer,
    pointerChanges: PointerInputChange,
    dragAmount: Offset
) {
    if (plotConfig.longPressEventListener.isEnable
        && plotConfig.longPressEventListener.handler != null
    ) {
        // Marking the change consumed lets other detectors that check consumption skip this drag
        // motion.
        pointerChanges.consume()
        val selectedShape = getShapeByTouchPoint(
            pointerChanges.position.x,
            pointerChanges.position.y
        )
        longPressRecognizer.apply {
            distanceX = dragAmount.x
            distanceY = dragAmount.y
            state = GestureState.UPDATE
            clearTouchPoints()
            addTouchPoint(
                pointerChanges.position.x,
                pointerChanges.position.y
            )
        }
        plotConfig.longPressEventListener.handler!!.execute(
            selectedShape,
            this,
            longPressRecognizer
        )

    }
}

private fun ZChart.onLongPressBegin(
    longPressRecognizer: LongPressEventRecognizer,
    offset: Offset
) {
    if (plotConfig.longPressEventListener.isEnable
        && plotConfig.longPressEventListener.handler != null
    ) {
        // As with pan begin, stopScroll is called before the handler sees the long press.
        stopScroll()
        val selectedShape = getShapeByTouchPoint(
            offset.x,
            offset.y
        )
        longPressRecognizer.apply {
            state = GestureState.BEGIN
            distanceX = 0f
            distanceY = 0f
            clearTouchPoints()
            addTouchPoint(
                offset.x,
                offset.y
            )
        }
        plotConfig.longPressEventListener.handler!!.execute(
            selectedShape,
            this,
            longPressRecognizer
        )
    }
}

private fun ZChart.onTap(recognizer: TapEventRecognizer, offset: Offset) {
    // Cleared before the check so a recognizer reused across taps holds only the current point.
    recognizer.clearTouchPoints()
    if (plotConfig.tapEventListener.isEnable && plotConfig.tapEventListener.handler != null) {
        stopScroll()
        val selectedShape = getShapeByTouchPoint(
            offset.x,
            offset.y
        )
        recognizer.addTouchPoint(
            offset.x,
            offset.y
        )
        plotConfig.tapEventListener.handler!!.execute(selectedShape, this, recognizer)
    }
}

// region Touch helpers

suspend fun PointerInputScope.detectTransformGesturesWithEnd(
    panZoomLock: Boolean = false,
    onGesture: (pan: Offset, gestureScale: Float, spanX: Float, spanY: Float, changes: List<PointerInputChange>, state: GestureState) -> Unit
) {
    // Each gesture starts with fresh accumulators; they track motion only until the touch slop is
    // passed.
    awaitEachGesture {
        var gestureScale = 1f
        var gestureAngle = 0f
        var gesturePan = Offset.Zero
        var gestureStarted = false
        var lock = false
        var pastTouchSlop = false
        val touchSlop = viewConfiguration.touchSlop
        // requireUnconsumed = false lets the gesture start even if another handler already
        // consumed the first down.
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            // Fewer than two pointers ends the transform once it has started; before that such
            // events are skipped
            val canceled = event.changes.any { it.pressed && it.consumed.downChange } ||
                    (gestureStarted && event.changes.size < 2)
            // Only events with two or more pointers contribute; single-pointer events before the
            // start are skipped while the loop keeps waiting for a second finger.
            if (!canceled && event.changes.size >= 2) {
                val zoomChange = event.calculateZoom()
                val rotationChange = event.calculateRotation()
                val spanX: Float = getSpanX(event)
                val spanY: Float = getSpanY(event)

                val panChange = event.calculatePan()

                if (!pastTouchSlop) {
                    gestureScale *= zoomChange
                    gestureAngle += rotationChange
                    gesturePan += panChange

                    // Each motion is turned into a pixel distance to compare with touchSlop: zoom
                    // as scale change times centroid size, so scale 1.1 with size 100 gives 10;
                    // rotation as arc length, so 6 degrees at size 100 gives about 10.5.
                    val centroidSize = event.calculateCentroidSize(useCurrent = false)
                    val zoomMotion = abs(1 - gestureScale) * centroidSize
                    val rotationMotion =
                        abs(gestureAngle * PI.toFloat() * centroidSize / 180f)
                    val panMotion = gesturePan.getDistance()

                    if (zoomMotion > touchSlop ||
                        rotationMotion > touchSlop ||
                        panMotion > touchSlop
                    ) {
                        pastTouchSlop = true
                        // With panZoomLock, a gesture that crossed the slop with rotation still
                        // under it keeps rotation ignored for the rest of the gesture.
                        lock = panZoomLock && rotationMotion < touchSlop
                    }
                }

                if (pastTouchSlop) {
                    val effectiveRotation = if (lock) 0f else rotationChange
                    // Rotation is never passed to onGesture; it only decides whether an event
                    // fires, and the values sent are per-event changes, not totals.
                    if (effectiveRotation != 0f ||
                        zoomChange != 1f ||
                        panChange != Offset.Zero
                    ) {
                        // The first change after the slop is reported as BEGIN, and later ones as
                        // UPDATE.
                        if (!gestureStarted) {
                            onGesture(
                                panChange,
                                zoomChange,
                                spanX,
                                spanY,
                                event.changes,
                                GestureState.BEGIN
                            )
                            gestureStarted = true
                        } else {
                            onGesture(
                                panChange,
                                zoomChange,
                                spanX,
                                spanY,
                                event.changes,
                                GestureState.UPDATE
                            )
                        }
                    }
                    // After the slop, moved pointers are consumed so other detectors do not also
                    // handle them.
                    event.changes.forEach {
                        if (it.positionChanged()) {
                            it.consume()
                        }
                    }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })

        // END is sent only if BEGIN was, with neutral values and no pointers; it also fires when
        // the gesture ends by cancellation.
        if (gestureStarted) {
            onGesture(Offset.Zero, 1f, 0f, 0f, emptyList(), GestureState.END)
        }
    }
}

/**
 * Horizontal distance between exactly two pointers; any other count gives 0, and pointers at x 100
 * and x 250 give 150.
 */
private fun getSpanX(motionEvent: PointerEvent):Float{

    if (motionEvent.changes.size != 2) {
        return 0f
    }
    return abs(motionEvent.changes[0].position.x - motionEvent.changes[1].position.x)

}

/**
 * Same rule as getSpanX on the vertical axis, so three or more pointers also give 0.
 */
private fun getSpanY(motionEvent: PointerEvent):Float{
    if (motionEvent.changes.size != 2) {
        return 0f
    }
    return abs(motionEvent.changes[0].position.y - motionEvent.changes[1].position.y)
}

// endregion
